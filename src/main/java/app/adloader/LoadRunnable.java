/*
 * Holds the four arguments of one AdLoader.load call, so the same b80 construction and b(callback)
 * call can run later on whichever thread executes it. A null config becomes a null third argument
 * instead of a call to a().
 */
package app.adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.b80;

import o1.b_2;
import o1.f_2;

public final class LoadRunnable implements Runnable {

    public final Context context;
    public final b_2 request;
    public final f_2 config;
    public final AdLoadCallback callback;

    public LoadRunnable(Context context, b_2 request, f_2 config, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new b80(
                context,
                this.request,
                config == null ? null : this.config.a()
        ).b(this.callback);
    }
}
