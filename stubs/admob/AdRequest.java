// Stand-in for the ads helper's AdMob banner request: carries nothing.
package admob;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
