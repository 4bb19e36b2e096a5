/*
 * Sends two kinds of Firebase Analytics events, ad impressions and link clicks, each carrying its
 * inputs as string parameters in a Bundle; any exception during logging is caught and printed, so
 * a failing analytics call never reaches the caller.
 */
package com.jalverix.doubleexposure.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    /**
     * The event name is built from the ad type, so each type becomes its own event: adType
     * "Banner" logs "AdsShowBanner", with the type repeated in the "type_ads" parameter.
     */
    public static void logAdShow(Context context, String appId, String adType) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("type_ads", adType);
            bundle.putString("appId", appId);
            FirebaseAnalytics.getInstance(context).logEvent("AdsShow" + adType, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void logClickLink(Context context, String hostType, String hostName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("host_name", hostName);
            bundle.putString("host_type", hostType);
            FirebaseAnalytics.getInstance(context).logEvent("click_link", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
