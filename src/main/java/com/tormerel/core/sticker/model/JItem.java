/*
 * Base type for items read from template JSON: fromJSON picks a concrete subclass by the "type"
 * field, fills the shared frame, index and skew angle, then hands the object to the subclass parse
 * for its own fields. Any exception while filling is only logged, so the caller may get a partly
 * filled item.
 */
package com.tormerel.core.sticker.model;

import android.util.Log;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JItem {

    private JFrame frame;
    private int index;
    private double skewAngle;

    public static JItem fromJSON(JSONObject object) throws JSONException {
        JItem jItem = null;
        String type = JsonUtils.getString(object, "type");
        // An unrecognized or missing type leaves jItem null; the first call on it inside the try
        // throws, is logged, and null is returned.
        if ("text".equals(type)) {
            jItem = new JText();
        } else if ("image".equals(type)) {
            jItem = new JImage();
        } else if ("polygon".equals(type)) {
            jItem = new JPolygon();
        } else if ("rectangle".equals(type)) {
            jItem = new JRectangle();
        } else if ("circle".equals(type)) {
            jItem = new JCircle();
        } else if ("color".equals(type)) {
            jItem = new JColor();
        }
        try {
            // The frame is built before any setter runs, so a bad frame string leaves index, skew
            // and frame all unset.
            JFrame frame = new JFrame(JsonUtils.getString(object, "frame"));
            jItem.setIndex(JsonUtils.getInt(object, "index"));
            jItem.setSkewAngle(JsonUtils.getDouble(object, "skewAngle"));
            jItem.setFrame(frame);
            jItem.parse(object);
        } catch (Exception e) {
            Log.d("DoublePhoto", "FRAME: " + object.toString());
        }
        return jItem;
    }

    public abstract void parse(JSONObject object) throws JSONException;

    /**
     * @return the frame
     */
    public JFrame getFrame() {
        return frame;
    }

    /**
     * @param frame the frame to set
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public double getSkewAngle() {
        return skewAngle;
    }

    public void setSkewAngle(double skewAngle) {
        this.skewAngle = skewAngle;
    }
}
