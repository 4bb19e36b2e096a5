/*
 * Gson model for one discover block: a title, a block type, a show-more flag and a payload. The
 * payload holds a limit, an Option describing an api, and the GameItem list. Only the title, the
 * show-more flag and the payload's api and list have getters. A missing key leaves an object field
 * null and showMore false.
 */
package com.jalverix.doubleexposure.ui.home.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverBlock {
    @SerializedName("title")
    private String title;
    @SerializedName("block_type")
    private String blockType;
    @SerializedName("show_more")
    private boolean showMore;
    @SerializedName("items")
    private BlockPayload items;

    public BlockPayload getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public static class BlockPayload {
        @SerializedName("limit")
        private int limit;
        @SerializedName("api")
        private Option api;
        @SerializedName("list")
        private List<GameItem> list;

        public Option getApi() {
            return api;
        }

        public List<GameItem> getList() {
            return list;
        }
    }
}
