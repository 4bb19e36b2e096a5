/*
 * Gson model for the slider block: an items list plus a block type that has no getter. When the
 * items key is absent, the list stays null, and SliderAdapter.getCount treats that as zero pages.
 */
package com.jalverix.doubleexposure.ui.home.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderData {
    @SerializedName("items")
    private List<SliderItem> items;
    @SerializedName("block_type")
    private String blockType;

    public List<SliderItem> getItems() {
        return items;
    }

    /**
     * One slide: the thread id opened on tap, an HTML title, and the thumbnail and landscape cover
     * URLs that SliderAdapter loads.
     */
    public static class SliderItem {
        @SerializedName("thread_id")
        private int threadId;
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("cover_land")
        private String coverLand;

        public String getCoverLand() {
            return coverLand;
        }

        public int getThreadId() {
            return threadId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }
    }
}
