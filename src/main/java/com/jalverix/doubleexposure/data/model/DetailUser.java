/*
 * Holds a user's profile as read from JSON: counts, dates, flags, an email, an oauth_token and
 * nested beans for groups, two permission sets, link URLs and custom profile fields. Beside the
 * profile sit status, msg and statusCode fields in the same object. Most fields are unannotated,
 * so Gson matches them by their snake_case names; only isVIP is renamed, from "is_vip". The class
 * has no logic: every method reads or writes one field, and nothing is checked or derived.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailUser {

    /**
     * Unannotated fields take their JSON key from the field name, so renaming one in Java stops it
     * from being filled without any error.
     */
    private int user_id;
    private String username;
    private String user_title;
    /**
     * Counts are ints and read 0 when absent, the same as a real count of zero.
     */
    private int user_message_count;
    /**
     * A number, not a formatted date; a JSON value outside int range or with a fraction makes Gson
     * throw while parsing.
     */
    private int user_last_seen_date;
    private String message;

    /**
     * Filled from an oauth_token key when present, or later through setOauth_token; null
     * otherwise.
     */
    private String oauth_token;
    @Expose
    @SerializedName("is_vip")
    private boolean isVIP;
    private int user_like_count;
    /**
     * Birth date is kept as three separate ints; a missing part reads 0, which cannot be told
     * apart from a sent 0.
     */
    private int user_dob_day;
    private int user_dob_month;
    private int user_dob_year;
    /**
     * Another int timestamp; out-of-range or fractional values fail the same way as
     * user_last_seen_date.
     */
    private int user_register_date;
    private int user_unread_conversation_count;
    private boolean user_is_followed;
    private boolean user_is_ignored;
    private boolean user_is_verified;
    private boolean user_is_valid;
    private boolean user_is_visitor;

    /**
     * status, msg and statusCode sit beside the profile fields in the same object; statusCode is a
     * primitive, so it reads 0 when the key is absent.
     */
    private String status;
    private String msg;
    private int statusCode;

    /**
     * Stored as sent; no timezone arithmetic happens in this class.
     */
    private int user_timezone_offset;
    private int user_unread_notification_count;
    private boolean user_has_password;
    /**
     * Element type is open, so Gson fills each entry with its default mapping, such as a map,
     * string or double, and callers must cast.
     */
    private List<?> user_external_authentications;

    /**
     * Null when the key is absent, empty when the JSON array is empty.
     */
    private List<UserGroupsBean> user_groups;

    /**
     * Static nested, so Gson can create it without a DetailUser instance; its fields map by name
     * like the outer class.
     */
    public static class UserGroupsBean {
        private boolean is_primary_group;
        private int user_group_id;
        private String user_group_title;

        public int getUser_group_id() {
            return user_group_id;
        }

        public String getUser_group_title() {
            return user_group_title;
        }

        /**
         * The doubled prefix comes from the field name is_primary_group; parsing goes through the
         * field, so renaming this getter does not affect it.
         */
        public boolean isIs_primary_group() {
            return is_primary_group;
        }

        public void setIs_primary_group(boolean is_primary_group) {
            this.is_primary_group = is_primary_group;
        }

        public void setUser_group_id(int user_group_id) {
            this.user_group_id = user_group_id;
        }

        public void setUser_group_title(String user_group_title) {
            this.user_group_title = user_group_title;
        }
    }

    /**
     * Two separate permission beans: this one covers starting conversations and uploading to them,
     * the next covers edit, follow, ignore and profile posts.
     */
    private SelfPermissionsBean self_permissions;

    private PermissionsBean permissions;

    /**
     * Null when the response has no links object; check before calling its getters.
     */
    private LinksBean links;

    /**
     * Each link is a string, null when its key is missing; the avatar comes as three separate
     * entries rather than one URL with a size.
     */
    public static class LinksBean {
        private String detail;
        private String timeline;
        private String permalink;
        private String followers;
        private String followings;
        private String ignore;
        private String avatar;
        private String avatar_big;
        private String avatar_small;

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public String getAvatar_small() {
            return avatar_small;
        }

        public String getDetail() {
            return detail;
        }

        public String getFollowers() {
            return followers;
        }

        public String getFollowings() {
            return followings;
        }

        public String getIgnore() {
            return ignore;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }

        public void setAvatar_small(String avatar_small) {
            this.avatar_small = avatar_small;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public void setFollowings(String followings) {
            this.followings = followings;
        }

        public void setIgnore(String ignore) {
            this.ignore = ignore;
        }

        public void setPermalink(String permalink) {
            this.permalink = permalink;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }
    }

    /**
     * Custom profile fields; id, position and value are strings, so any numeric use must parse
     * them first.
     */
    private List<FieldsBean> fields;

    public static class FieldsBean {
        private String description;
        private String id;
        private boolean is_required;
        private String position;
        private String title;
        private String value;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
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

        public boolean isIs_required() {
            return is_required;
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

    /**
     * Each flag is false when its key is missing inside the object; when the whole object is
     * missing, getPermissions returns null instead.
     */
    public static class PermissionsBean {
        private boolean edit;
        private boolean follow;
        private boolean ignore;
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

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setIgnore(boolean ignore) {
            this.ignore = ignore;
        }

        public void setProfile_post(boolean profile_post) {
            this.profile_post = profile_post;
        }
    }

    /**
     * Same defaulting as PermissionsBean: false per missing key, null from getSelf_permissions
     * when the object is absent.
     */
    public static class SelfPermissionsBean {
        private boolean create_conversation;
        private boolean upload_attachment_conversation;

        public boolean isCreate_conversation() {
            return create_conversation;
        }

        public boolean isUpload_attachment_conversation() {
            return upload_attachment_conversation;
        }

        public void setCreate_conversation(boolean create_conversation) {
            this.create_conversation = create_conversation;
        }

        public void setUpload_attachment_conversation(boolean upload_attachment_conversation) {
            this.upload_attachment_conversation = upload_attachment_conversation;
        }
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_title() {
        return user_title;
    }

    public int getUser_message_count() {
        return user_message_count;
    }

    public int getUser_last_seen_date() {
        return user_last_seen_date;
    }

    public String getMessage() {
        return message;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public int getUser_like_count() {
        return user_like_count;
    }

    public int getUser_dob_day() {
        return user_dob_day;
    }

    public int getUser_dob_month() {
        return user_dob_month;
    }

    public int getUser_dob_year() {
        return user_dob_year;
    }

    public int getUser_register_date() {
        return user_register_date;
    }

    public int getUser_unread_conversation_count() {
        return user_unread_conversation_count;
    }

    public boolean isUser_is_followed() {
        return user_is_followed;
    }

    public boolean isUser_is_ignored() {
        return user_is_ignored;
    }

    public boolean isUser_is_verified() {
        return user_is_verified;
    }

    public boolean isUser_is_valid() {
        return user_is_valid;
    }

    public boolean isUser_is_visitor() {
        return user_is_visitor;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<?> getUser_external_authentications() {
        return user_external_authentications;
    }

    public int getUser_timezone_offset() {
        return user_timezone_offset;
    }

    public int getUser_unread_notification_count() {
        return user_unread_notification_count;
    }

    public boolean isUser_has_password() {
        return user_has_password;
    }

    /**
     * Returns the parsed list or null; each entry carries its own is_primary_group flag.
     */
    public List<UserGroupsBean> getUser_groups() {
        return user_groups;
    }

    public SelfPermissionsBean getSelf_permissions() {
        return self_permissions;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public LinksBean getLinks() {
        return links;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public void setUser_message_count(int user_message_count) {
        this.user_message_count = user_message_count;
    }

    public void setUser_last_seen_date(int user_last_seen_date) {
        this.user_last_seen_date = user_last_seen_date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public void setUser_like_count(int user_like_count) {
        this.user_like_count = user_like_count;
    }

    public void setUser_dob_day(int user_dob_day) {
        this.user_dob_day = user_dob_day;
    }

    public void setUser_dob_month(int user_dob_month) {
        this.user_dob_month = user_dob_month;
    }

    public void setUser_dob_year(int user_dob_year) {
        this.user_dob_year = user_dob_year;
    }

    public void setUser_register_date(int user_register_date) {
        this.user_register_date = user_register_date;
    }

    public void setUser_unread_conversation_count(int user_unread_conversation_count) {
        this.user_unread_conversation_count = user_unread_conversation_count;
    }

    public void setUser_is_followed(boolean user_is_followed) {
        this.user_is_followed = user_is_followed;
    }

    public void setUser_is_ignored(boolean user_is_ignored) {
        this.user_is_ignored = user_is_ignored;
    }

    public void setUser_is_verified(boolean user_is_verified) {
        this.user_is_verified = user_is_verified;
    }

    public void setUser_is_valid(boolean user_is_valid) {
        this.user_is_valid = user_is_valid;
    }

    public void setUser_is_visitor(boolean user_is_visitor) {
        this.user_is_visitor = user_is_visitor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUser_external_authentications(List<?> user_external_authentications) {
        this.user_external_authentications = user_external_authentications;
    }

    public void setUser_timezone_offset(int user_timezone_offset) {
        this.user_timezone_offset = user_timezone_offset;
    }

    public void setUser_unread_notification_count(int user_unread_notification_count) {
        this.user_unread_notification_count = user_unread_notification_count;
    }

    public void setUser_has_password(boolean user_has_password) {
        this.user_has_password = user_has_password;
    }

    public void setUser_groups(List<UserGroupsBean> user_groups) {
        this.user_groups = user_groups;
    }

    public void setSelf_permissions(SelfPermissionsBean self_permissions) {
        this.self_permissions = self_permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    /**
     * Declared below the accessors but parsed like any other field, since Gson reads fields
     * wherever they sit in the class.
     */
    private String user_email;

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * Reads the field parsed from "is_vip"; false when that key is missing.
     */
    public boolean isVIP() {
        return isVIP;
    }

    /**
     * No this. is needed because the parameter is VIP and the field is isVIP.
     */
    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }
}
