/*
 * Gson target whose item key fills post; @Expose matters only when the Gson in use excludes fields
 * lacking it, otherwise the key maps regardless.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.Commends;

public class DetailPostResponse {
    public DetailPostResponse() {
    }

    @Expose
    @SerializedName("item")
    private Commends.PostsBean post;

    public Commends.PostsBean getPost() {
        return post;
    }

    public void setPost(Commends.PostsBean post) {
        this.post = post;
    }
}
