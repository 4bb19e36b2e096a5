/*
 * Maps six boolean JSON flags, such as view, edit and delete, onto Kotlin properties with an is
 * prefix through Gson's SerializedName keys.
 */
package com.jalverix.doubleexposure.network.response

import com.google.gson.annotations.SerializedName

data class Permission(
    @SerializedName("view")
    val isView: Boolean,
    @SerializedName("edit")
    val isEdit: Boolean,
    @SerializedName("delete")
    val isDelete: Boolean,
    @SerializedName("like")
    val isLike: Boolean,
    @SerializedName("report")
    val isReport: Boolean,
    @SerializedName("comment")
    val isComment: Boolean,
) {
}
