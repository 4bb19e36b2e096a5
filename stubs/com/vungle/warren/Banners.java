// Stand-in for Vungle SDK 6's Banners: as Vungle is never initialized, loads and plays fail with VUNGLE_NOT_INTIALIZED.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, String markup, BannerAdConfig bannerAdConfig, LoadAdCallback callback) {
        if (callback != null) {
            callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
        }
    }

    public static boolean canPlayAd(String placementId, String markup, AdConfig.AdSize adSize) {
        return false;
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig bannerAdConfig, PlayAdCallback playAdCallback) {
        if (playAdCallback != null) {
            playAdCallback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
        }
        return null;
    }
}
