/*
 * Reads JSON fields with fixed defaults: null for absent strings and 0 for absent numbers.
 */
package com.tormerel.core.sticker;

import org.json.JSONObject;

public class JsonUtils {

    public static String getString(JSONObject object, String key) {
        // isNull is true for both a missing key and a JSON null, so both map to Java null instead
        // of the text "null".
        return object.isNull(key) ? null : object.optString(key, null);
    }

    public static int getInt(JSONObject object, String key) {
        // Missing or non-numeric values give 0, as does getDouble below.
        return object.optInt(key, 0);
    }

    public static double getDouble(JSONObject object, String key) {
        return object.optDouble(key, 0);
    }
}
