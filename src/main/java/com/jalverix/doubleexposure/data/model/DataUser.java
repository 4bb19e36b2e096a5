/*
 * Profile of one user as Gson reads it from JSON: role flags, follow and ignore state, e-mail,
 * title, name, counts, two timestamps, a list of custom fields, an avatar link and a permissions
 * object. Every field except permissions carries @Expose and @SerializedName, so the Java names
 * can differ freely from the snake_case keys. The nested classes are plain holders with no logic.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataUser {


    /**
     * These four role flags are package-private rather than private, so other classes in this
     * package can read or write them directly, bypassing the setters below.
     */
    @Expose
    @SerializedName("is_admin")
    boolean isAdmin;
    @Expose
    @SerializedName("is_staff")
    boolean isStaff;
    @Expose
    @SerializedName("is_vip")
    boolean isVip;
    @Expose
    @SerializedName("is_banned")
    boolean isBanned;
    /**
     * Mapped from user_is_followed; an absent key reads as false, the same value as an explicit
     * false.
     */
    @Expose
    @SerializedName("user_is_followed")
    private boolean isFollowed;
    @Expose
    @SerializedName("user_is_ignored")
    private boolean isIgnored;
    @Expose
    @SerializedName("user_email")
    private String email;
    @Expose
    @SerializedName("user_title")
    private String userTitle;
    @Expose
    @SerializedName("username")
    private String userName;
    /**
     * The register and last-seen dates are long, so any numeric timestamp within long range
     * parses; absent keys leave them at 0.
     */
    @Expose
    @SerializedName("user_register_date")
    private long userJoined;
    @Expose
    @SerializedName("user_like_count")
    private int likeCount;
    @Expose
    @SerializedName("user_message_count")
    private int msgCount;
    @Expose
    @SerializedName("user_last_seen_date")
    private long userLastSeenDate;
    /**
     * Null, not empty, when the key is absent; each element is a FieldsBean.
     */
    @Expose
    @SerializedName("fields")
    private List<FieldsBean> fields;
    @Expose
    @SerializedName("links")
    private Links links;

    private Permissions permissions;

    public String getEmail() {
        return email;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public Links getLinks() {
        return links;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public long getUserJoined() {
        return userJoined;
    }

    public long getUserLastSeenDate() {
        return userLastSeenDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isIgnored() {
        return isIgnored;
    }

    public boolean isStaff() {
        return isStaff;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setIgnored(boolean ignored) {
        isIgnored = ignored;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinks(Links links) {
        this.links = links;
    }


    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setStaff(boolean staff) {
        isStaff = staff;
    }


    public void setUserJoined(long userJoined) {
        this.userJoined = userJoined;
    }

    public void setUserLastSeenDate(long userLastSeenDate) {
        this.userLastSeenDate = userLastSeenDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing DataUser; it
     * exposes only the avatar string.
     */
    public class Links {
        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }


    /**
     * Four flags read by field name, including the key profile_post; all default to false and have
     * getters only.
     */
    public static class Permissions {

        private boolean edit;
        private boolean ignore;
        private boolean follow;
        private boolean profile_post;


        public boolean isEdit() {
            return edit;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isIgnore() {
            return ignore;
        }

        public boolean isProfile_post() {
            return profile_post;
        }
    }


    /**
     * One custom profile field whose six members are bound by their own names, so is_required and
     * the others must match the JSON keys exactly; position is held as a String, not a number.
     */
    public static class FieldsBean {
        private String description;
        private boolean is_required;
        private String id;
        private String position;
        private String title;
        private String value;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public boolean isIs_required() {
            return is_required;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_required(boolean is_required) {
            this.is_required = is_required;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
