/*
 * Starts one load from a context, a request, an optional config and a callback. It either hands a
 * LoadRunnable to we0.b.execute or does the same work inline on the caller's thread. Both paths
 * build a b80 from the context, the request and the config's a() value (null when no config is
 * given), then pass the callback to its b method. An instance only wraps a j3_2 and reports that
 * object's a() value.
 */
package app.adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.we0;

import o1.b_2;
import o1.f_2;

import v1.j3_2;
import v1.y_2;

public class AdLoader {

    private final j3_2 source;

    public AdLoader(j3_2 source) {
        this.source = source;
    }

    public static void load(
            final Context context,
            final b_2 request,
            final f_2 adConfig,
            final AdLoadCallback adLoadCallback) {

        // This runs on every call, on the caller's thread, before either path is chosen.
        pr.a(context);

        // Load on the background executor when both flags are enabled, otherwise load directly
        if (((Boolean) jt.k.e()).booleanValue() &&
                (Boolean) y_2.c().b(pr.J9)) {

            we0.b.execute(new LoadRunnable(context, request, adConfig, adLoadCallback));
        } else {
            new b80(
                    context,
                    request,
                    adConfig == null ? null : adConfig.a()
            ).b(adLoadCallback);
        }
    }

    public String getSourceId() {
        return source.a();
    }
}
