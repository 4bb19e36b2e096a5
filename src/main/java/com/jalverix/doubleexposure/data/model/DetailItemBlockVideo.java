/*
 * Gson model for a video block holding the "hosted" and "url" strings, each null when its key is
 * missing, with a plain getter and setter per field.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class DetailItemBlockVideo {

    @SerializedName("hosted")
    private String hosted;

    @SerializedName("url")
    private String url;

    public String getHosted() {
        return hosted;
    }

    public String getUrl() {
        return url;
    }

    public void setHosted(String hosted) {
        this.hosted = hosted;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
