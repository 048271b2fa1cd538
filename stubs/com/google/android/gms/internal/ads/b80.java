// Stand-in for an AdMob SDK internal (the ad load), under the name app.adloader calls: no ad is
// ever available, so every load ends in a "no fill" error.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.adloader.AdLoadCallback;

import o1.b_2;

public final class b80 {

    public b80(Context context, b_2 request, Object config) {
    }

    public void b(AdLoadCallback callback) {
        callback.onError("No fill.");
    }
}
