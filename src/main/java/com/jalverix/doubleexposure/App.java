/*
 * Holds process-wide state for the app. The nested Application subclass stores itself in a static
 * field during onCreate, and the static helpers use that field and the AppPreferences singleton to
 * read the server URL, tokens, the cached user and the app config. onCreate sets up the cache,
 * Fresco, night mode, a connectivity receiver and ad loading, in that order. getInstance() and
 * getAppContext() only return usable values after it has run. detailApp is parsed from stored JSON
 * on first use and then kept for the rest of the process.
 */
package com.jalverix.doubleexposure;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.jalverix.doubleexposure.cache.CacheStore;
import com.jalverix.doubleexposure.data.model.Coo;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.notify.ConnectivityReceiver;
import com.jalverix.doubleexposure.utils.AdManager;
import com.jalverix.doubleexposure.utils.AppPreferences;

import java.util.List;

// The Application is App.Instance: an Application subclass cannot declare the static getUser() its callers use
// (ContextWrapper.getUser() of the platform jar clashes with it).
public class App {

    /**
     * Set in Instance.onCreate and null before then, so getAppContext() throws a
     * NullPointerException if it is called before the platform creates the Application.
     */
    private static Instance instance;

    /**
     * Filled lazily by loadDetailApp from the stored data_base JSON. Once set it is never reread,
     * so later changes to that preference are not seen while this field is non-null.
     */
    public static DetailApp detailApp;
    public static List<Coo> cooList;

    public static class Instance extends Application {

        @Override
        public void onCreate() {
            super.onCreate();
            // Stored before the initializers below run, so anything they reach through
            // App.getInstance() already sees this object.
            instance = this;
            CacheStore.initialize(this);
            Fresco.initialize(this);
            AppCompatDelegate.setDefaultNightMode(isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            // Registered at runtime for CONNECTIVITY_ACTION; the receiver reports to whatever
            // listener is held in its static connectivityListener field.
            registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            AdManager.getInstance().loadAds(this);
        }

        public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
            // The listener lives in a single static slot, so each call replaces the previous
            // listener.
            ConnectivityReceiver.connectivityListener = listener;
        }

        public boolean isNightMode() {
            // Only the exact string true turns night mode on; a missing or different value means
            // day mode.
            return "true".equals(AppPreferences.getInstance().getString("is_mode_night"));
        }

        public int getCurrentTheme() {
            // A missing or non-numeric preference parses to 0, which falls back to the manifest's
            // application theme. The long is narrowed to int to match a resource id.
            int theme = (int) parseLong(AppPreferences.getInstance().getString("current_theme"));
            return theme != 0 ? theme : getApplicationInfo().theme;
        }

        // the Unity ad shows again once the config's timeout (seconds) has passed since the last one
        public boolean isTimeExpired() {
            long last = parseLong(AppPreferences.getInstance().getString("time_unity"));
            long timeout = parseLong(AppPreferences.getInstance().getString("time_out_unity"));
            // Example: with last at 1,000,000 ms and a timeout of 30, this turns true once the
            // clock passes 1,030,000 ms. A missing time_unity parses to 0, so the check is true
            // almost at once.
            return System.currentTimeMillis() - last > timeout * 1000;
        }
    }

    public static Instance getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Turns null, empty or malformed input into 0 instead of throwing, so unset preferences read
     * as zero.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getServer() {
        // Falls back to the built-in base URL when no sever value is stored.
        return AppPreferences.getInstance().getStringWithDefault("sever", "https://server.example/");
    }

    public static String getVersion() {
        return AppPreferences.getInstance().getString("version");
    }

    public static String getUnityAdsId() {
        return AppPreferences.getInstance().getString("ads_unity");
    }

    public static DetailApp loadDetailApp() {
        // Parses only when nothing is cached yet and the key exists. Otherwise it returns the
        // cached object, or null when nothing was ever stored.
        if (detailApp == null && AppPreferences.getInstance().contains("data_base")) {
            detailApp = new Gson().fromJson(AppPreferences.getInstance().getString("data_base"), DetailApp.class);
        }
        return detailApp;
    }

    public static String getOauthToken() {
        return AppPreferences.getInstance().getString("oauth_token");
    }

    public static void setOauthToken(String token) {
        AppPreferences.getInstance().putString("oauth_token", token);
    }

    /**
     * Reads the same oauth_token preference as getToken and getOauthToken.
     */
    public static String getAccessToken() {
        return getOauthToken();
    }

    public static String getToken() {
        return getOauthToken();
    }

    public static DetailUser getUser() {
        // Returns null when no user JSON is stored. Otherwise the JSON written by saveUser is
        // parsed again on every call, so each caller gets a new object.
        String json = AppPreferences.getInstance().getStringWithDefault("user_cache", null);
        return json == null ? null : new Gson().fromJson(json, DetailUser.class);
    }

    public static DetailUser getCurrentUser() {
        return getUser();
    }

    public static void saveUser(DetailUser user) {
        AppPreferences.getInstance().putString("user_cache", new Gson().toJson(user));
    }

    public static boolean isVip() {
        // Parses the cached user on each call; with no saved user the result is false.
        DetailUser user = getUser();
        return user != null && user.isVIP();
    }

    public static void clearSession() {
        AppPreferences.getInstance().putString("oauth_token", null);
        AppPreferences.getInstance().putString("user_cache", null);
    }
}
