// Stand-in for AppLovin MAX: an ad handed to listeners (none ever is here).
package com.applovin.mediation;

public interface MaxAd {
}
