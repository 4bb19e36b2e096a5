/*
 * Persists JSON strings in one private SharedPreferences file, under keys the callers choose.
 * getPreferences opens the file lazily through the App instance, and every other method goes
 * through it. Reads return null on a miss, and writes and removals commit synchronously and report
 * whether they succeeded. trimDetailCache is called before writes and limits growth by evicting a
 * few "getDetailItem_" entries once the file holds more than 20 keys.
 */
package com.jalverix.doubleexposure.cache2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalverix.doubleexposure.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreferenceCache {
    /**
     * Opened on first use and reused for the rest of the process.
     */
    private static SharedPreferences preferences;

    static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = App.getInstance().getSharedPreferences("project_black__api", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getCachedJson(String key) {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return null;
        }
        return pref.getString(key, null);
    }

    /**
     * Example: with 25 stored keys, 10 of them containing "getDetailItem_", the loops below remove
     * the first 6 of those in the order getAll's key set yields them. With 20 keys or fewer
     * nothing is removed. Returns false only when getAll yields null or a removal throws.
     */
    public static boolean trimDetailCache() {
        SharedPreferences pref = getPreferences();
        Map<String, ?> map = pref.getAll();
        if (map == null) {
            return false;
        }
        try {
            if (map.size() > 20) {
                Set<String> keys = map.keySet();
                List<String> keysToDelete = new ArrayList<>();
                for (int i = 0; i < map.size(); i++) {
                    Object key = keys.toArray()[i];
                    if (key != null && key.toString().contains("getDetailItem_")) {
                        keysToDelete.add(key.toString());
                    }
                }

                // trim
                int deleted = 0;
                for (String key : keysToDelete) {
                    // The check runs before each removal, so the counter reaches 6 before it stops
                    // the loop.
                    if (deleted > 5) {
                        break;
                    }
                    // Each removal is its own commit, so an exception partway through leaves the
                    // earlier removals written.
                    PreferenceCache.removeCached(key);
                    deleted++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean removeCached(String key) {
        SharedPreferences pref = getPreferences();
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            edit.remove(key);
            return edit.commit();
        }
        return false;
    }

    public static boolean putCached(String key, String json) {
        SharedPreferences pref = getPreferences();
        // A null or empty key is rejected without writing anything.
        if (pref == null || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences.Editor pe = pref.edit()
                .putString(key, json);
        return pe.commit();
    }
}
