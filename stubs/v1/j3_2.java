// Stand-in for an AdMob SDK internal (the source of a loaded ad), under the name app.adloader
// calls.
package v1;

public class j3_2 {

    private final String id;

    public j3_2(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
