/*
 * Loads template lists from JSON files read through StringHelper and reads a first-run marker from
 * private shared preferences. Each template loader parses a JSON array, turns every element into a
 * JTemplate, tags it with a type and returns the list. Read or parse failures are printed and
 * whatever was parsed before the failure is returned, so the result is never null. The string
 * constants are preference keys and temperature unit values for use by other code.
 */
package com.tormerel.core.sticker.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tormerel.core.sticker.StickerContext;
import com.tormerel.core.sticker.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ModelHelper {

    public static final String PREFS_VERSION = "prefs-version";
    public static final String PREFS_FIRSTTIME = "prefs-firsttime";
    public static final String PREFS_LATESTFONT = "prefs-latestfont";
    public static final String TEMPERATURE_UNIT = "temp-unit";

    public static final String TEMPERATURE_UNIT_F = "F";
    public static final String TEMPERATURE_UNIT_C = "C";

    public static List<JTemplate> getTemplateByCategory(String category, String type) {
        List<JTemplate> list;
        if (category != null && type != null) {
            list = new ArrayList<JTemplate>();
            // For category "love" and type "frame" the file read is "love-frame.json".
            String templatePath = String.format("%s-%s.json", category, type);
            Log.d("DoublePhoto", "#Template file: " + templatePath);
            try {
                // Load the json file
                String json = StringHelper.readFile(templatePath);
                // Parse the json data to JTemplate objects
                JSONArray arr = new JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    JTemplate jt = JTemplate.fromJSON(arr.getJSONObject(i));
                    // Each template is tagged with the requested type, whatever its JSON says.
                    jt.setType(type);
                    list.add(jt);
                }
                Log.d("DoublePhoto", "#Number of templates: " + list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null category or type yields an empty list without reading any file.
            list = new ArrayList<JTemplate>();
        }
        return list;
    }

    public static List<JTemplate> getTemplateByCategory(String type) {
        List<JTemplate> list = new ArrayList<JTemplate>();
        Log.d("DoublePhoto", "#Template file: " + type);
        try {
            // Load the json file
            String json = StringHelper.readFile(type);
            // Parse the json data to JTemplate objects
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JTemplate jt = JTemplate.fromJSON(arr.getJSONObject(i));
                // Here the argument itself is the file name, and every template is tagged "frame".
                jt.setType("frame");
                list.add(jt);
            }
            Log.d("DoublePhoto", "#Number of templates: " + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String getFirstTimeFromPrefs() {
        SharedPreferences prefs = StickerContext.getContext().getSharedPreferences("DoubleEditor_prefs", Context.MODE_PRIVATE);
        // Null when the first-time value was never stored.
        return prefs.getString(PREFS_FIRSTTIME, null);
    }
}
