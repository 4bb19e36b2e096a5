/*
 * Reads total and list from JSON into a count and Tree entries.
 */
package com.jalverix.doubleexposure.network.response

import com.google.gson.annotations.SerializedName

data class ReplyTree(
    @SerializedName("total")
    val total: Int,
    @SerializedName("list")
    val listTree: List<Tree>
)
