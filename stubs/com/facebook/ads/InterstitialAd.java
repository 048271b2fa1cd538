// Stand-in for Facebook Audience Network: an interstitial that is never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Nothing is loaded, so nothing is shown.
     */
    public void show() {
    }
}
