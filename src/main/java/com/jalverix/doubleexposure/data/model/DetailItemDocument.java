/*
 * Model for one labelled document entry, mapping the JSON keys label and content to fields that
 * have getters only.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class DetailItemDocument {
    @SerializedName("label")
    private String label;
    @SerializedName("content")
    private String content;

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }
}
