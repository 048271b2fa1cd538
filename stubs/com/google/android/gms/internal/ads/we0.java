// Stand-in for an AdMob SDK internal (the background executor), under the name app.adloader calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class we0 {

    public static final Executor b = Executors.newCachedThreadPool();

    private we0() {
    }
}
