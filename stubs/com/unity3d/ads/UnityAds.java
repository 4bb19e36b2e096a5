// Stand-in for Unity Ads 3.x's UnityAds: the SDK is never initialized, so nothing is shown.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private UnityAds() {
    }

    public static void show(Activity activity, String placementId) {
    }
}
