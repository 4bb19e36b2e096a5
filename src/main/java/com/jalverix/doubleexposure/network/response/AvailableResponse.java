/*
 * Gson target for a JSON object with a type string and an items array, each array element read
 * into ItemsBean.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableResponse {
    /**
     * Stays null, not empty, when the JSON has no items key.
     */
    @SerializedName("items")
    private List<ItemsBean> items;
    @SerializedName("type")
    private String type;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ItemsBean {
        private String content;
        private String sub_title;
        private String title;

        public String getContent() {
            return content;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
