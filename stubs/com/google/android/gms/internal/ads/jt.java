// Stand-in for an AdMob SDK internal (a flag), under the name app.adloader calls.
package com.google.android.gms.internal.ads;

public final class jt {

    /**
     * Off, so loads run directly.
     */
    public static final jt k = new jt(Boolean.FALSE);

    private final Object value;

    private jt(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
