/*
 * Models a parsed forum thread listing: a list of Results, where each entry is one thread with its
 * forum, creator, counters, flags, first post and link set, mapped for Gson from keys that mostly
 * match the snake_case field names. Each Results also holds app-detail strings (package, name,
 * version, images, description, background) that mostly start empty and are filled by setters or
 * by convertPost from an AppDetailInfo. getCover reads three sources in turn: the package info
 * cover, then the first post cover, then the locally set cover. A cover copied in by convertPost
 * therefore shows only when the first two are missing. The other nested types are plain holders of
 * link, pagination, permission and field values, read through getters.
 */
package com.jalverix.doubleexposure.data.model.forums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.DataLink;
import com.jalverix.doubleexposure.utils.AppDetailInfo;

import java.util.List;

/**
 * The only state is the results list; getResults hands back that same list, so a caller that
 * changes it changes this object.
 */
public class LastPost {

    List<Results> results;

    public List<Results> getResults() {
        return results;
    }


    /**
     * One thread entry: the fields through links come from the parsed data and have getters only,
     * except links, which also has a setter; the private app-detail fields further down are
     * written through setters or convertPost.
     */
    public static class Results {

        String thread_id;
        String thread_title;
        String forum_id;
        String forum_title;
        String forum_description;
        String creator_user_id;
        String creator_username;
        /**
         * Post and view counts and the update date are kept as raw strings; nothing here parses
         * them.
         */
        String thread_post_count;
        String thread_view_count;
        String thread_update_date;
        boolean thread_is_published;
        boolean thread_is_followed;
        boolean thread_is_sticky;
        boolean thread_is_deleted;
        List<ThreadPrefixes> thread_prefixes;
        /**
         * Unlike the app-detail strings below, thumbnail has no initializer, so it is null until
         * the parser or setThumbnail writes it.
         */
        String thumbnail;
        /**
         * Read from the "info_field" key; getInfoFields returns it as is, and no method in this
         * class copies values out of it.
         */
        @SerializedName("info_field")
        InfoFields infoFields;

        public InfoFields getInfoFields() {
            return infoFields;
        }

        First_post first_post;
        boolean user_is_ignored;
        List<Fields> fields;
        /**
         * getCover checks this package info's cover before any other source.
         */
        InFoPackageName InFoPackage;
        Links2 links;


        /**
         * These start as empty strings rather than null, so their getters return "" until
         * convertPost or a setter runs; getBackground_Int depends on this to take its zero branch.
         */
        private String package_name = "";
        private String name = "";
        private String version = "";
        private String time_update = "";
        private String cover = "";
        private String thumbnail_m = "";
        private String short_description = "";
        private String background_app = "";

        /**
         * An empty background string gives 0, e.g. "" -> 0 and "12" -> 12; any other non-numeric
         * text makes Integer.parseInt throw NumberFormatException.
         */
        public int getBackground_Int() {
            if (getBackground_app().length() == 0) return 0;
            return Integer.parseInt(getBackground_app());
        }
        /**
         * Copies app details from appDetailInfo, which must not be null. Name, short description,
         * cover, medium thumbnail and thumbnail are written only when the source value is
         * non-null, so an existing value survives a null. Package name, update time, version and
         * background are always overwritten, even with null.
         */
        public void convertPost(AppDetailInfo appDetailInfo) {
            if (appDetailInfo.getName() != null) {
                setName(appDetailInfo.getName());
            }
            // Unconditional writes: a null from appDetailInfo replaces the empty-string default
            // here and in the version and background setters below.
            setPackage_name(appDetailInfo.getPackageName());
            setTime_update(appDetailInfo.getTimeUpdate());
            if (appDetailInfo.getShortDescription() != null) {
                setShort_description(appDetailInfo.getShortDescription());
            }

            setVersion(appDetailInfo.getVersion());
            // Setting cover only changes what getCover returns when neither the package info nor
            // the first post supplies a cover.
            if (appDetailInfo.getCoverLand() != null) {
                setCover(appDetailInfo.getCoverLand());
            }
            setBackground_app(appDetailInfo.getBackgroundApp());
            if (appDetailInfo.getThumbnailMedium() != null) {
                setThumbnail_m(appDetailInfo.getThumbnailMedium());
            }
            if (appDetailInfo.getThumbnail() != null) {
                setThumbnail(appDetailInfo.getThumbnail());
            }
        }

        public void setLinks(Links2 links) {
            this.links = links;
        }

        public String getCreator_user_id() {
            return creator_user_id;
        }

        public String getCreator_username() {
            return creator_username;
        }

        public List<Fields> getFields() {
            return fields;
        }

        public First_post getFirst_post() {
            return first_post;
        }

        public String getForum_description() {
            return forum_description;
        }

        public String getForum_id() {
            return forum_id;
        }

        public String getForum_title() {
            return forum_title;
        }

        public InFoPackageName getInFoPackage() {
            return InFoPackage;
        }

        public Links2 getLinks() {
            return links;
        }

        public String getThread_id() {
            return thread_id;
        }

        public String getThread_post_count() {
            return thread_post_count;
        }

        public List<ThreadPrefixes> getThread_prefixes() {
            return thread_prefixes;
        }

        public String getThread_title() {
            return thread_title;
        }

        public String getThread_update_date() {
            return thread_update_date;
        }

        public String getThread_view_count() {
            return thread_view_count;
        }

        public boolean isThread_is_deleted() {
            return thread_is_deleted;
        }

        public boolean isThread_is_followed() {
            return thread_is_followed;
        }

        public boolean isThread_is_published() {
            return thread_is_published;
        }

        public boolean isThread_is_sticky() {
            return thread_is_sticky;
        }

        public boolean isUser_is_ignored() {
            return user_is_ignored;
        }

        public String getBackground_app() {
            return background_app;
        }

        public void setBackground_app(String background_app) {
            this.background_app = background_app;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getShort_description() {
            return short_description;
        }

        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getThumbnail_m() {
            return thumbnail_m;
        }

        public void setThumbnail_m(String thumbnail_m) {
            this.thumbnail_m = thumbnail_m;
        }

        public String getTime_update() {
            return time_update;
        }

        public void setTime_update(String time_update) {
            this.time_update = time_update;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Picks the cover by priority. Example: package cover "a.jpg" returns "a.jpg"; package
         * cover "" with first post cover "b.jpg" returns "b.jpg"; if both are null or empty, the
         * local cover set by setCover or convertPost is returned, and that is "" by default.
         */
        public String getCover() {
            if (getInFoPackage() != null && getInFoPackage().getCoverLand() != null
                    && getInFoPackage().getCoverLand().length() > 0) {
                return getInFoPackage().getCoverLand();
            } else {
                // This check trims the value but the package check above does not, so a
                // whitespace-only package cover is still returned, while a whitespace-only
                // first-post cover falls through.
                if (getFirst_post() != null && getFirst_post().getCoverLand() != null
                        && getFirst_post().getCoverLand().trim().length() > 0) {
                    return getFirst_post().getCoverLand();
                }
                return cover;

            }
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * prefix_id defaults to "1" and keeps that value when the parsed data supplies none.
     */
    public static class ThreadPrefixes {

        String prefix_id = "1";
        String prefix_title;

        public String getPrefix_id() {
            return prefix_id;
        }
    }

    /**
     * One custom field entry; even the flag-like is_multi_choice and the position are strings, so
     * callers parse them themselves.
     */
    public static class Fields {

        String description;
        String id;
        String is_multi_choice;
        String position;
        String title;
        String value;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getIs_multi_choice() {
            return is_multi_choice;
        }

        public String getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The thread's opening post: body HTML, downloads, data links, cover and video, plus a note
     * that only setNote writes.
     */
    public static class First_post {

        String post_id;
        String post_description;
        private String note;
        String display;

        public String getDisplay() {
            return display;
        }

        String list_feature;
        boolean post_is_liked;

        public boolean isPost_is_liked() {
            return post_is_liked;
        }

        List<Link_download> link_download;
        String post_body_html;

        public List<DataLink> getDataLinks() {
            return dataLinks;
        }

        /**
         * Filled from the "data_links" key; the Expose mark matters only when the Gson instance is
         * set to require it.
         */
        @Expose
        @SerializedName("data_links")
        List<DataLink> dataLinks;

        public List<Link_download> getLink_download() {
            return link_download;

        }

        /**
         * Read from the "cover_land" key; getCover uses it as the second source.
         */
        @SerializedName("cover_land")
        String coverLand;

        public String getCoverLand() {
            return coverLand;
        }

        /**
         * Read from the "video" key, not "video_url".
         */
        @Expose
        @SerializedName("video")
        String video_url;

        public String getVideo_url() {
            return video_url;
        }

        public String getPost_body_html() {
            return post_body_html;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }

        /**
         * True only when display is exactly "18"; because the literal comes first in the
         * comparison, a null display returns false instead of throwing.
         */
        public boolean is18Up() {
            if ("18".equals(display)) {
                return true;
            }
            return false;
        }

        public String getPost_description() {
            return post_description;
        }

        public String getPost_id() {
            return post_id;
        }

    }

    /**
     * A name and URL pair for one download entry of the first post.
     */
    public static class Link_download {

        String name;
        String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * String links for a post, read through getters only.
     */
    public static class Links {

        String attachments;
        String detail;
        String likes;
        String permalink;
        String poster;
        String poster_avatar;
        String report;
        String thread;

        public String getAttachments() {
            return attachments;
        }

        public String getDetail() {
            return detail;
        }

        public String getLikes() {
            return likes;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getPoster() {
            return poster;
        }

        public String getPoster_avatar() {
            return poster_avatar;
        }

        public String getReport() {
            return report;
        }

        public String getThread() {
            return thread;
        }
    }

    /**
     * Pagination values (next, page, pages), all kept as strings.
     */
    public static class Link3 {

        String next;
        String page;
        String pages;

        public String getNext() {
            return next;
        }

        public String getPage() {
            return page;
        }

        public String getPages() {
            return pages;
        }
    }

    /**
     * Package details for a thread: rating, size, downloads, votes, screenshots, video and author
     * links, and the landscape cover that getCover checks first.
     */
    public static class InFoPackageName {

        String rating;

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        String description;
        String developer;

        String size;

        public String getRating() {
            return rating;
        }

        /**
         * A null rating gives the fixed fallback 4.5; otherwise the text is parsed, e.g. "3.8" ->
         * 3.8f, and an empty or non-numeric rating makes parseFloat throw NumberFormatException.
         */
        public Float getRatingFload() {
            if (rating == null) return Float.valueOf("4.5");
            return Float.parseFloat(rating);
        }

        public List<String> getScreenshots() {
            return screenshots;
        }

        public String getSize() {
            return size;
        }

        public String getCoverLand() {
            return coverLand;
        }

        /**
         * Read from the "cover_land" key.
         */
        @SerializedName("cover_land")
        String coverLand;

        String downloads;
        List<String> screenshots;
        String video_link;

        public String getAuthor_link() {
            return author_link;
        }

        public String getVideo_link() {
            return video_link;
        }

        public void setVideo_link(String video_link) {
            this.video_link = video_link;
        }

        String author_link;

        public String getVotes() {
            return votes;
        }

        String votes;

        public String getDescription() {
            return description;
        }

        public String getDownloads() {
            return downloads;
        }
    }

    /**
     * Thread-level links, including first and last poster and post links; this is the type
     * Results.links holds.
     */
    public static class Links2 {

        String permalink;
        String detail;
        String forum;
        String first_poster;
        String first_poster_avatar;
        String last_post;
        String last_poster;
        String posts;
        String first_post;

        public String getDetail() {
            return detail;
        }

        public String getFirst_post() {
            return first_post;
        }

        public String getFirst_poster() {
            return first_poster;
        }

        public String getFirst_poster_avatar() {
            return first_poster_avatar;
        }

        public String getForum() {
            return forum;
        }

        public String getLast_post() {
            return last_post;
        }

        public String getLast_poster() {
            return last_poster;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getPosts() {
            return posts;
        }
    }

    /**
     * Post-level permission flags, all false unless the parsed data sets them.
     */
    public static class Permissions {

        boolean delete;
        boolean edit;
        boolean like;
        boolean reply;
        boolean report;
        boolean upload_attachment;

        public boolean isDelete() {
            return delete;
        }

        public boolean isEdit() {
            return edit;
        }

        public boolean isLike() {
            return like;
        }

        public boolean isReply() {
            return reply;
        }

        public boolean isReport() {
            return report;
        }
    }

    /**
     * Thread-level permission flags, all false unless the parsed data sets them.
     */
    public static class Permission2 {

        boolean post;

        public boolean isPost() {
            return post;
        }

        boolean upload_attachment;
        boolean edit;
        boolean edit_title;
        boolean edit_tags;
        boolean delete;
        boolean follow;

        public boolean isUpload_attachment() {
            return upload_attachment;
        }

        public boolean isDelete() {
            return delete;
        }

        public boolean isEdit() {
            return edit;
        }

        public boolean isEdit_tags() {
            return edit_tags;
        }

        public boolean isEdit_title() {
            return edit_title;
        }

        public boolean isFollow() {
            return follow;
        }
    }

    /**
     * App details nested under "info_field", mapped from snake_case keys to camelCase fields
     * through SerializedName.
     */
    public static class InfoFields {

        public String getCoverLand() {
            return coverLand;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getVersion() {
            return version;
        }

        public String getThumbnailM() {
            return thumbnailM;
        }

        public String getTimeUpdate() {
            return timeUpdate;
        }

        public String getBackgroundApp() {
            return backgroundApp;
        }

        /**
         * This field takes the "cover" key, unlike the "cover_land" key used for coverLand in the
         * other nested types.
         */
        @SerializedName("cover")
        private String coverLand;
        @SerializedName("name")
        private String name;
        @SerializedName("short_description")
        private String shortDescription;
        @SerializedName("thumbnail_m")
        private String thumbnailM;
        @SerializedName("thumbnail")
        private String thumbnail;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("time_update")
        private String timeUpdate;
        @SerializedName("version")
        private String version;
        @SerializedName("background_app")
        private String backgroundApp;
    }
}
