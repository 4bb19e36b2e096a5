/*
 * Holds the details of one item parsed by Gson: text fields such as title, version, size and
 * rating, lists of screenshots and categories, and a nested first-post object with a video value.
 * Every value except the lists and firstPost is a string, so numbers such as votes or downloads
 * must be parsed before use. Only firstPost has a name mapping; each other field binds to the JSON
 * key spelled like it.
 */
package com.jalverix.doubleexposure.data.model.forums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemInfo {

    String whatsnew;
    String author;

    public String getAuthor() {
        return author;

    }

    /**
     * Splitting the field declarations around getAuthor has no effect on which JSON keys bind to
     * which fields.
     */
    String author_link;
    String last_updated;
    String size;
    String supported_os;
    String content_rating;
    String url;
    String description;
    String video_image;
    String video_link;

    @Expose
    @SerializedName("first_post")
    FirstPost firstPost;
    String rating;
    String votes;
    String downloads;
    String price;
    String title;
    String version;
    String id;
    String image;
    /**
     * Nothing links this list to screenshots, so the two lists can have different lengths or
     * orders.
     */
    List<String> screenshots;
    List<String> screenshots_2x;
    String description_html;
    List<String> categories;

    public String getAuthor_link() {
        return author_link;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_html() {
        return description_html;
    }

    public String getDownloads() {
        return downloads;
    }

    public FirstPost getFirstPost() {
        return firstPost;
    }


    /**
     * Replaces the nested post after parsing; passing null makes getFirstPost return null.
     */
    public void setFirstPost(FirstPost firstPost) {
        this.firstPost = firstPost;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public List<String> getScreenshots_2x() {
        return screenshots_2x;
    }

    public String getSize() {
        return size;
    }

    public String getSupported_os() {
        return supported_os;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getVideo_image() {
        return video_image;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getVotes() {
        return votes;
    }

    public String getWhatsnew() {
        return whatsnew;
    }

    /**
     * Static, so Gson can create it without an enclosing ItemInfo; only the video key of the
     * first_post object is read.
     */
    public static class FirstPost {
        @Expose
        @SerializedName("video")
        String video;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

}
