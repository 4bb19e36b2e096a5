/*
 * Base shape item that reads a border width and color from JSON; subclasses call its parse before
 * reading their own keys.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JShape extends JItem {

    private int borderWidth;
    private String borderColor;

    @Override
    public void parse(JSONObject object) throws JSONException {
        // An absent width becomes 0 and an absent color null.
        borderWidth = JsonUtils.getInt(object, "borderWidth");
        borderColor = JsonUtils.getString(object, "borderColor");
    }
}
