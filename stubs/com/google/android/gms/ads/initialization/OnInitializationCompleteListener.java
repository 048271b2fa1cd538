// Stand-in for the Google Mobile Ads SDK (AdMob): told when initialization ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
