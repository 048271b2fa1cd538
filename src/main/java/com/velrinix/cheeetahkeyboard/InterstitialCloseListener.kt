package com.velrinix.cheeetahkeyboard

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Leaves for MainActivity from b without setting the first-launch flag; e does nothing.
 */
class InterstitialCloseListener(private val activity: SlidesActivity) : FullScreenContentCallback() {
    override fun e() {
    }

    override fun b() {
        activity.goToMain(false)
    }
}
