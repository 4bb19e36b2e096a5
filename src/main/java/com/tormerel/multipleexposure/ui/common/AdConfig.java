package com.tormerel.multipleexposure.ui.common;

import android.content.Context;
import android.preference.PreferenceManager;

public class AdConfig {

    public static final String PREF_GCM_TOKEN = "gcm_token";

    /**
     * Keeps the GCM registration token for the ad configuration.
     */
    public static void sendRegistrationToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_GCM_TOKEN, token).apply();
    }
}
