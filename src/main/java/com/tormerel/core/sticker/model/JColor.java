/*
 * Item holding a single color string read from the "color" key, or null when that key is absent or
 * JSON null.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JColor extends JItem {

    private String color;

    @Override
    public void parse(JSONObject object) throws JSONException {
        color = JsonUtils.getString(object, "color");
    }

    public String getColor() {
        return color;
    }
}
