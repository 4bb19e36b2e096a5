/*
 * Circle shape read from JSON: the border fields come from JShape, then the center point and
 * radius.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JCircle extends JShape {

    private JPoint center;
    private double radius;

    @Override
    public void parse(JSONObject object) throws JSONException {
        // Runs first so the inherited border fields are filled.
        super.parse(object);
        // A missing or blank "center" gives a null center; a malformed one throws from JPoint.
        center = JPoint.fromString(JsonUtils.getString(object, "center"));
        // A missing radius becomes 0.
        radius = JsonUtils.getDouble(object, "radius");
    }
}
