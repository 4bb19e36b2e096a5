/*
 * Gson response model that carries the list of post entries read from a JSON "items" field.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.Commends;

import java.util.List;

public class DetailListPostResponse {
    public  DetailListPostResponse(){
        
    }
    /**
     * Stays null when the JSON has no "items" key, so callers of getItems should check for null.
     */
    @Expose
    @SerializedName("items")
    private List<Commends.PostsBean> items;
    public List<Commends.PostsBean> getItems() {
        return items;
    }

    public void setItems(List<Commends.PostsBean> items) {
        this.items = items;
    }
}
