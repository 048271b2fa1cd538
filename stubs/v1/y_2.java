// Stand-in for an AdMob SDK internal (the flag reader), under the name app.adloader calls.
package v1;

public final class y_2 {

    private static final y_2 INSTANCE = new y_2();

    private y_2() {
    }

    public static y_2 c() {
        return INSTANCE;
    }

    /**
     * Every flag is off.
     */
    public Object b(Object key) {
        return Boolean.FALSE;
    }
}
