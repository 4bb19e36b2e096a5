/*
 * Process-wide singleton over one private SharedPreferences file, which is fetched from the App
 * instance on every call rather than cached. putString writes synchronously, while putString2 and
 * putLong2 queue an asynchronous write.
 */
package com.jalverix.doubleexposure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalverix.doubleexposure.App;

public class AppPreferences {

    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // App.getInstance() must already hold a live application before any method here is called.
        return App.getInstance().getSharedPreferences("black_preferences", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    public String getString(String key) {
        // A missing key yields an empty string, so absence and a stored "" look the same; use
        // contains to tell them apart.
        return preferences().getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit blocks the calling thread until the write is persisted.
        preferences().edit().putString(key, value).commit();
    }

    public void putString2(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    public void putLong2(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
