// Stand-in for AppLovin MAX: an error handed to listeners (none ever is here).
package com.applovin.mediation;

public interface MaxError {
}
