/*
 * Gson model for one game thread as listed in discover blocks and sections. It covers artwork
 * URLs, author and thread identity, counters, a rating, flags and app metadata. A missing key
 * leaves a string null, a number zero and a flag false. Getters exist for only part of the fields:
 * isSafe, userId, postDate, username, blockType, genre and packageName are filled by Gson but not
 * readable through this class.
 */
package com.jalverix.doubleexposure.ui.home.discover.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameItem {
    @Expose
    @SerializedName("cover_land")
    private String coverLand;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("developer")
    private String developer;
    @Expose
    @SerializedName("is_safe")
    private boolean isSafe;
    @Expose
    @SerializedName("short_description")
    private String shortDescription;
    /**
     * The JSON key is_18 maps to this field, which is read through isAdult().
     */
    @Expose
    @SerializedName("is_18")
    private boolean isAdult;
    @Expose
    @SerializedName("sticky")
    private boolean sticky;
    @Expose
    @SerializedName("view_count")
    private int viewCount;
    @Expose
    @SerializedName("user_id")
    private int userId;
    /**
     * The rating is stored as a double, and TopGameDiscoverAdapter narrows it to float for its
     * RatingBar.
     */
    @Expose
    @SerializedName("rating")
    private double rating;
    @Expose
    @SerializedName("reply_count")
    private int replyCount;
    @Expose
    @SerializedName("post_date")
    private int postDate;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("thread_title")
    private String threadTitle;
    @Expose
    @SerializedName("background_app")
    private int backgroundApp;
    @Expose
    @SerializedName("thread_id")
    private int threadId;
    @Expose
    @SerializedName("block_type")
    private String blockType;
    @Expose
    @SerializedName("genre")
    private String genre;
    @Expose
    @SerializedName("package_name")
    private String packageName;

    public int getBackgroundApp() {
        return backgroundApp;
    }

    public String getCoverLand() {
        return coverLand;
    }

    public String getDeveloper() {
        return developer;
    }

    public double getRating() {
        return rating;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVersion() {
        return version;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isSticky() {
        return sticky;
    }

}
