// Stand-in for Unity Ads 3.x's UnityBanners: no banner is ever loaded or shown.
package com.unity3d.services.banners;

import android.app.Activity;

public final class UnityBanners {
    private UnityBanners() {
    }

    public static void loadBanner(Activity activity, String placementId) {
    }

    public static void destroy() {
    }
}
