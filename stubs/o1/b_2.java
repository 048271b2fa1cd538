// Stand-in for an AdMob SDK internal (an ad request), under the name app.adloader calls.
package o1;

public class b_2 {
}
