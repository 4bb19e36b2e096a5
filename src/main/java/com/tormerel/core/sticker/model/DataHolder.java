/*
 * Keeps one shared map from string keys to arbitrary objects, so separate parts of the app can
 * pass values by key; the single instance is created on the first getInstance call.
 */
package com.tormerel.core.sticker.model;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    private static DataHolder mInstance;

    Map<String, Object> data = new HashMap<String, Object>();

    private DataHolder() {
    }

    /**
     * An existing key is overwritten; retrieve gives null for an absent key.
     */
    public void save(String key, Object object) {
        data.put(key, object);
    }

    public void delete(String key) {
        data.remove(key);
    }

    public Object retrieve(String key) {
        return data.get(key);
    }

    public static DataHolder getInstance() {
        if (mInstance == null) {
            mInstance = new DataHolder();
        }
        return mInstance;
    }

}
