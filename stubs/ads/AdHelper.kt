// Stand-in for the ads helper library: no ad is ever available, so the action runs at once.
package ads

import android.app.Activity
import adnetwork.AdNetwork

object AdHelper {

    @JvmStatic
    fun showAd(activity: Activity, type: AdNetwork, showAd: () -> Unit) {
        showAd()
    }
}
