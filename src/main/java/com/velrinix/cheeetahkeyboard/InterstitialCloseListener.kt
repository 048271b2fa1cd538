package com.velrinix.cheeetahkeyboard

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Leaves for MainActivity once the ad is dismissed, without setting the first-launch flag;
 * showing does nothing.
 */
class InterstitialCloseListener(private val activity: SlidesActivity) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
    }

    override fun onAdDismissedFullScreenContent() {
        activity.goToMain(false)
    }
}
