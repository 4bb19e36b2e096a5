/*
 * Keeps string values by key in one private SharedPreferences file, shared through a process-wide
 * singleton. `initialize` must run once with a Context before any `getInstance` call, which
 * otherwise throws. Later `initialize` calls keep the first instance and ignore their Context.
 */
package com.jalverix.doubleexposure.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheStore {

    /**
     * Set only by `initialize`; it stays null until then, and both static methods lock on the
     * class.
     */
    private static CacheStore instance;
    private final SharedPreferences preferences;

    private CacheStore(Context context) {
        preferences = context.getSharedPreferences("black_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException(CacheStore.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new CacheStore(context);
        }
    }

    /**
     * Removes every key from the file at once. `commit` writes synchronously and returns false if
     * the write to storage failed.
     */
    public boolean clear2() {
        boolean successfulCommit = preferences.edit().clear().commit();
        return successfulCommit;
    }

    public String getValue(String key) {
        // Returns null for a key that was never stored.
        return preferences.getString(key, null);
    }

    /**
     * Replaces any earlier value under the same key. `commit` blocks until the write finishes, and
     * its result is ignored.
     */
    public void putValue(String key, String gsonString) {
        preferences.edit().
                putString(key, gsonString).
                commit();
    }

}
