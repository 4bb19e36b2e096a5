/*
 * Gson model for a key, name, slug and value quadruple, used as the api descriptor inside
 * DiscoverBlock payloads. Only the name has no getter.
 */
package com.jalverix.doubleexposure.ui.home.discover.model;

import com.google.gson.annotations.SerializedName;

public class Option {
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getSlug() {
        return slug;
    }

    public String getValue() {
        return value;
    }
}
