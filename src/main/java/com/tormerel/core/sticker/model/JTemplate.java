/*
 * Template read from JSON: name, thumbnail and an ordered list of items, each built through
 * JItem.fromJSON. fromJSON never sets type; it is assigned only through setType.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JTemplate {

    private String name;
    private String thumbnail;
    private String type;
    /**
     * Initialized here, so getItems never returns null and returns the live list, not a copy.
     */
    private List<JItem> items = new ArrayList<JItem>();

    public static JTemplate fromJSON(JSONObject object) throws JSONException {
        JTemplate template = new JTemplate();
        template.name = JsonUtils.getString(object, "name");
        template.thumbnail = JsonUtils.getString(object, "thumbnail");
        // A missing "items" array leaves the list empty instead of failing.
        JSONArray arr = object.optJSONArray("items");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JItem item = JItem.fromJSON(arr.getJSONObject(i));
            // Entries for which JItem.fromJSON returns null are skipped, so item positions can
            // differ from array indexes.
            if (item != null) {
                template.items.add(item);
            }
        }
        return template;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<JItem> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
