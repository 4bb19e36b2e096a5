/*
 * Immutable Gson model for one post or comment, used for profile post replies and posted comments;
 * SerializedName binds each property to a snake_case key. Username, avatar, body and permission
 * may be null. The numeric and boolean properties are primitives, so a missing key leaves 0 or
 * false.
 */
package com.jalverix.doubleexposure.network.response

import com.google.gson.annotations.SerializedName

data class Tree(
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("username")
    val userName: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("post_body")
    val postBody: String?,
    @SerializedName("post_date")
    val postDate: Long,
    @SerializedName("post_like_count")
    val postLikeCount: Int,
    @SerializedName("post_is_liked")
    val postIsLiked: Boolean,
    @SerializedName("is_admin")
    val isAdmin: Boolean,
    @SerializedName("is_banned")
    val isBanned: Boolean,
    @SerializedName("is_staff")
    val isStaff: Boolean,
    @SerializedName("is_vip")
    val isVip: Boolean,
    @SerializedName("permissions")
    val permission: Permission?
)
