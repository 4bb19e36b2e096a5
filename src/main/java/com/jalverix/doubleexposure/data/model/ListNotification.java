/*
 * Gson model for a notification list; each NotifyBean holds ids, type, creator, dates, an unread
 * marker, HTML text and a LinksBean with content and avatar URLs. Every field has @Expose and
 * @SerializedName, so it parses whether or not the Gson instance requires @Expose.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListNotification {

    @Expose
    @SerializedName("notifications")
    private List<NotifyBean> notifications;

    public List<NotifyBean> getNotifications() {
        return notifications;
    }

    /**
     * An inner, not static, class: creating one directly in code needs an enclosing
     * ListNotification instance.
     */
    public class NotifyBean {

        @Expose
        @SerializedName("notification_id")
        private int notificationId;
        @Expose
        @SerializedName("content_id")
        private int contentId;
        /**
         * The Java name differs from the key; Gson matches notification_type.
         */
        @Expose
        @SerializedName("notification_type")
        private String notificationYype;
        @Expose
        @SerializedName("creator_user_id")
        private long creatorUserId;
        @Expose
        @SerializedName("content_type")
        private String contentType;
        @Expose
        @SerializedName("creator_username")
        private String creatorUsername;
        @Expose
        @SerializedName("notification_create_date")
        private long createDate;
        @Expose
        @SerializedName("content_action")
        private String contentAction;
        /**
         * A long, not a boolean, so the JSON must send a number; true or false there makes Gson
         * throw.
         */
        @Expose
        @SerializedName("notification_is_unread")
        private long isUnread;
        @Expose
        @SerializedName("notification_html")
        private String notificationHtml;
        @Expose
        @SerializedName("links")
        private LinksBean links;

        public class LinksBean {
            @Expose
            @SerializedName("content")
            private String content;
            @Expose
            @SerializedName("creator_avatar")
            private String creatorAvatar;

            public String getContent() {
                return content;
            }

            public String getCreatorAvatar() {
                return creatorAvatar;
            }
        }

    }

}
