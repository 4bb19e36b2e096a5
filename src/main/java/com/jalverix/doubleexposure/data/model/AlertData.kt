/*
 * Holds one alert record whose properties Gson fills from JSON, each mapped by @SerializedName to
 * a snake_case key such as "thread_id".
 */
package com.jalverix.doubleexposure.data.model

import com.google.gson.annotations.SerializedName

/**
 * notificationIsUnread is the only var, so the unread flag can be changed on an existing instance;
 * every other property is fixed once constructed.
 */
data class AlertData(
    @SerializedName("content_action") val contentAction: String,
    @SerializedName("content_id") val contentId: Int,
    @SerializedName("thread_id") val threadId: Int,
    @SerializedName("thread_name") val threadName: String,
    @SerializedName("content_type") val contentType: String,

    @SerializedName("creator_avatar") val creatorAvatar: String,
    @SerializedName("creator_user_id") val creatorUserId: Int,
    @SerializedName("creator_username") val creatorUsername: String,

    @SerializedName("notification_create_date") val notificationCreateDate: Long,
    @SerializedName("notification_html") val notificationHtml: String,
    @SerializedName("notification_id") val notificationId: Int,
    @SerializedName("notification_is_unread") var notificationIsUnread: Boolean,
    @SerializedName("notification_type") val notificationType: String,

    @SerializedName("reaction_type") val reactionType: String
)
