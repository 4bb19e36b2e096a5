/*
 * Represents one timeline post, with every field mapped by @SerializedName to a snake_case key.
 * The post fields record its body, counts, state flags, and separate id and name pairs for the
 * poster and the timeline owner. Two nested beans hold the post's link strings and a set of action
 * flags. Absent keys leave null objects, 0 counts and false flags, so getLinks and getPermissions
 * can return null.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class TimelineUser {

    /**
     * Null when the response has no links object; check before calling its getters.
     */
    @SerializedName("links")
    private LinksBean links;
    @SerializedName("permissions")
    private PermissionsBean permissions;
    @SerializedName("post_body")
    private String postBody;
    @SerializedName("post_comment_count")
    private int postCommentCount;
    /**
     * post_create_date is an int, so a value beyond int range fails parsing; no conversion to a
     * date happens here.
     */
    @SerializedName("post_create_date")
    private int postCreateDate;
    /**
     * The three post state flags are independent booleans; nothing here keeps them consistent,
     * e.g. deleted and published may both be true if sent that way.
     */
    @SerializedName("post_is_deleted")
    private boolean postIsDeleted;
    @SerializedName("post_is_liked")
    private boolean postIsLiked;
    @SerializedName("post_is_published")
    private boolean postIsPublished;
    @SerializedName("post_like_count")
    private int postLikeCount;
    /**
     * Poster and timeline owner are stored as separate id and name pairs; nothing here derives one
     * from the other.
     */
    @SerializedName("poster_user_id")
    private int posterUserId;
    @SerializedName("poster_username")
    private String posterUsername;
    @SerializedName("timeline_user_id")
    private int timelineUserId;
    @SerializedName("timeline_username")
    private String timelineUsername;
    /**
     * user_is_ignored is stored as sent; this class does not filter or hide anything based on it.
     */
    @SerializedName("user_is_ignored")
    private boolean userIsIgnored;

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public String getPostBody() {
        return postBody;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    /**
     * Counts come straight from the response and are not changed by the flag setters, e.g.
     * setPostIsLiked(true) leaves postLikeCount unchanged.
     */
    public int getPostCommentCount() {
        return postCommentCount;
    }

    public void setPostCommentCount(int postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public int getPostCreateDate() {
        return postCreateDate;
    }

    public void setPostCreateDate(int postCreateDate) {
        this.postCreateDate = postCreateDate;
    }

    public boolean isPostIsDeleted() {
        return postIsDeleted;
    }

    public void setPostIsDeleted(boolean postIsDeleted) {
        this.postIsDeleted = postIsDeleted;
    }

    public boolean isPostIsLiked() {
        return postIsLiked;
    }

    public void setPostIsLiked(boolean postIsLiked) {
        this.postIsLiked = postIsLiked;
    }

    public boolean isPostIsPublished() {
        return postIsPublished;
    }

    public void setPostIsPublished(boolean postIsPublished) {
        this.postIsPublished = postIsPublished;
    }

    public int getPostLikeCount() {
        return postLikeCount;
    }

    public void setPostLikeCount(int postLikeCount) {
        this.postLikeCount = postLikeCount;
    }

    public int getPosterUserId() {
        return posterUserId;
    }

    public void setPosterUserId(int posterUserId) {
        this.posterUserId = posterUserId;
    }

    public String getPosterUsername() {
        return posterUsername;
    }

    public void setPosterUsername(String posterUsername) {
        this.posterUsername = posterUsername;
    }

    public int getTimelineUserId() {
        return timelineUserId;
    }

    public void setTimelineUserId(int timelineUserId) {
        this.timelineUserId = timelineUserId;
    }

    public String getTimelineUsername() {
        return timelineUsername;
    }

    public void setTimelineUsername(String timelineUsername) {
        this.timelineUsername = timelineUsername;
    }

    public boolean isUserIsIgnored() {
        return userIsIgnored;
    }

    public void setUserIsIgnored(boolean userIsIgnored) {
        this.userIsIgnored = userIsIgnored;
    }

    /**
     * Holds nine link strings, each from its own key; any may be null when absent, and none is
     * validated or joined with a base here.
     */
    public static class LinksBean {

        @SerializedName("detail")
        private String detail;
        @SerializedName("timeline")
        private String timeline;
        @SerializedName("permalink")
        private String permalink;
        @SerializedName("poster")
        private String poster;
        @SerializedName("timeline_user")
        private String timelineUser;
        @SerializedName("report")
        private String report;
        /**
         * poster_avatar is a link string like the others, not image data.
         */
        @SerializedName("poster_avatar")
        private String posterAvatar;
        @SerializedName("comments")
        private String comments;
        @SerializedName("likes")
        private String likes;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getPermalink() {
            return permalink;
        }

        public void setPermalink(String permalink) {
            this.permalink = permalink;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getTimelineUser() {
            return timelineUser;
        }

        public void setTimelineUser(String timelineUser) {
            this.timelineUser = timelineUser;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getPosterAvatar() {
            return posterAvatar;
        }

        public void setPosterAvatar(String posterAvatar) {
            this.posterAvatar = posterAvatar;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }
    }

    /**
     * Distinct from the top-level Permissions class: this set has comment and view but no reply or
     * upload_attachment, so the two cannot be swapped.
     */
    public static class PermissionsBean {

        /**
         * Each flag is false when its key is missing, so a partial permissions object denies the
         * actions it omits.
         */
        @SerializedName("edit")
        private boolean edit;
        @SerializedName("report")
        private boolean report;
        @SerializedName("like")
        private boolean like;
        @SerializedName("comment")
        private boolean comment;
        @SerializedName("view")
        private boolean view;
        @SerializedName("delete")
        private boolean delete;

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isReport() {
            return report;
        }

        public void setReport(boolean report) {
            this.report = report;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public boolean isView() {
            return view;
        }

        public void setView(boolean view) {
            this.view = view;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }
}
