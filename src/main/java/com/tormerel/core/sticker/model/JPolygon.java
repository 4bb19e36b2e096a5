/*
 * Polygon shape whose vertices come from the "points" array of its JSON.
 */
package com.tormerel.core.sticker.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPolygon extends JShape {

    private List<JPoint> points;

    /**
     * @return the points
     */
    public List<JPoint> getPoints() {
        return points;
    }

    /**
     * @param points the points to set
     */
    public void setPoints(List<JPoint> points) {
        this.points = points;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {
        // The shared shape fields are parsed first by the parent.
        super.parse(object);
        List<JPoint> list = new ArrayList<JPoint>();
        JSONArray arr = object.getJSONArray("points");
        for (int i = 0; i < arr.length(); i++) {
            // Each element must be a string; a non-string throws ClassCastException, which
            // JItem.fromJSON catches and logs, leaving points unset.
            String point = (String) arr.get(i);
            list.add(JPoint.fromString(point));
        }
        setPoints(list);
    }
}
