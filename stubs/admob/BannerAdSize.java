// Stand-in for the ads helper's AdMob banner sizes.
package admob;

public enum BannerAdSize {
    BANNER
}
