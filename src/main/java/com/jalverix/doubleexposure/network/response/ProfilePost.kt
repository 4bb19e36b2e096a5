/*
 * Describes one profile post as Gson reads it: poster and timeline owner ids and names, counts,
 * status flags and the body, plus a nested ReplyTree of replies and a Permission of allowed
 * actions. Each SerializedName key ties a property to its JSON name, so a property can be renamed
 * freely, but a changed key leaves that field unfilled.
 */
package com.jalverix.doubleexposure.network.response

import com.google.gson.annotations.SerializedName

/**
 * Most keys are snake_case, but replyTree is camelCase; post_create_date lands in posterCreateDate
 * as an Int.
 */
data class ProfilePost(
    @SerializedName("profile_post_id")
    val profilePostID: Int,
    @SerializedName("poster_user_id")
    val posterUserID: Int,
    @SerializedName("poster_username")
    val posterUserName: String,
    @SerializedName("post_create_date")
    val posterCreateDate: Int,
    @SerializedName("post_comment_count")
    val postCommentCount: Int,
    @SerializedName("post_like_count")
    val postLikeCount: Int,
    @SerializedName("poster_avatar")
    val posterAvatar: String,
    @SerializedName("is_staff")
    val isStaff: Boolean,
    @SerializedName("is_admin")
    val isAdmin: Boolean,
    @SerializedName("is_vip")
    val isVip: Boolean,
    @SerializedName("is_banned")
    val isBanned: Boolean,
    @SerializedName("flag")
    val Flag: String,
    @SerializedName("post_body")
    val postBody: String,
    @SerializedName("replyTree")
    val replyTree: ReplyTree,
    @SerializedName("timeline_user_id")
    val timelineUserID: Int,
    @SerializedName("timeline_username")
    val timelineUserName: String,
    @SerializedName("post_is_published")
    val postIsPublished: Boolean,
    @SerializedName("post_is_deleted")
    val postIsDelete: Boolean,
    @SerializedName("post_is_liked")
    val postIsLiked: Boolean,
    @SerializedName("user_is_ignored")
    val userIsIgnored: Boolean,
    @SerializedName("permissions")
    val permission: Permission


    )
