/*
 * Gson model with the same JSON shape as DiscoverBlock, but its payload carries only a limit and a
 * GameItem list. Getters exist just for the title, the payload and the list. Missing keys leave
 * these null.
 */
package com.jalverix.doubleexposure.ui.home.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverSection {

    @SerializedName("title")
    private String title;
    @SerializedName("block_type")
    private String blockType;
    @SerializedName("show_more")
    private boolean showMore;
    @SerializedName("items")
    private SectionPayload items;

    public SectionPayload getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public static class SectionPayload {
        @SerializedName("limit")
        private int limit;
        @SerializedName("list")
        private List<GameItem> list;

        public List<GameItem> getList() {
            return list;
        }
    }
}
