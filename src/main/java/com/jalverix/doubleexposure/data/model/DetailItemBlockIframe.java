/*
 * Gson model for an iframe block: the JSON "content" value is read and written through getUrl and
 * setUrl.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class DetailItemBlockIframe {
    @SerializedName("content")
    private String content;

    public String getUrl() {
        return content;
    }

    public void setUrl(String url) {
        this.content = url;
    }
}
