// Stand-in for an AdMob SDK internal (flag set-up), under the name app.adloader calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class pr {

    /**
     * Key of the background-load flag, read through v1.y_2.
     */
    public static final String J9 = "J9";

    private pr() {
    }

    /**
     * Nothing to set up here.
     */
    public static void a(Context context) {
    }
}
