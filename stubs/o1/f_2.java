// Stand-in for an AdMob SDK internal (an ad config), under the name app.adloader calls.
package o1;

public class f_2 {

    /**
     * The settings handed to the load; there are none here.
     */
    public Object a() {
        return null;
    }
}
