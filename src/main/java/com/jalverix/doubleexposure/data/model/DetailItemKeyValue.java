/*
 * Gson model for a labelled item with key, label, slug and value strings read from the same-named
 * JSON keys.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class DetailItemKeyValue {
    @SerializedName("key")
    private String key;
    @SerializedName("label")
    private String label;
    @SerializedName("slug")
    private String slug;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The slug accessors are spelled getSLug and setLug; both still read and write the slug field,
     * and Gson parses through the field, not these methods.
     */
    public String getSLug() {
        return slug;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLug(String lug) {
        this.slug = lug;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
