// Stand-in for Vungle SDK 6's BannerAdConfig.
package com.vungle.warren;

public class BannerAdConfig {
    private AdConfig.AdSize adSize;

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    public AdConfig.AdSize getAdSize() {
        return adSize;
    }

    /**
     * Empty here, whereas Vungle's version stores the mute setting.
     */
    public void setMuted(boolean muted) {
    }
}
