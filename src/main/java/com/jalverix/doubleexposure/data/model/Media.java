/*
 * Models a paged list of video results read from JSON: each Items entry pairs an Id (kind and
 * videoId) with a Snippet of text fields and thumbnails, and next and prev hold the strings for
 * adjacent pages. There are no setters, so values arrive only through reflective parsing and stay
 * null when a key is missing.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Media {

    List<Items> items;
    String next;
    String prev;


    public List<Items> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getPrev() {
        return prev;
    }

    public static class Items {
        Id id;
        Snippet snippet;

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {
        String publishedAt;
        String channelId;
        String title;
        String description;
        Thumbnails thumbnails;
        String channelTitle;

        public String getPublishedAt() {
            return publishedAt;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public String getChannelTitle() {
            return channelTitle;
        }
    }

    public static class Thumbnails {
        /**
         * Only the medium thumbnail is mapped; the JSON key medium fills aDefault, which getMedium
         * returns, and any other size keys are ignored.
         */
        @SerializedName("medium")
        Default aDefault;

        public Default getMedium() {
            return aDefault;
        }
    }


    public static class Default {

        String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Id {

        String kind;
        String videoId;

        public String getKind() {
            return kind;
        }

        public String getVideoId() {
            return videoId;
        }
    }


}
