// Stand-in for AppLovin MAX's MaxAd (none is ever loaded).
package com.applovin.mediation;

public interface MaxAd {
}
