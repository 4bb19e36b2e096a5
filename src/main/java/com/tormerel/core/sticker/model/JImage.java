/*
 * Item holding a single image reference read from the "image" key, or null when that key is absent
 * or JSON null.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JImage extends JItem {

    private String image;

    @Override
    public void parse(JSONObject object) throws JSONException {
        image = JsonUtils.getString(object, "image");
    }

    public String getImage() {
        return image;
    }
}
