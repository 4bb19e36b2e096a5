/*
 * Holds five string fields that Gson reads from and writes to the JSON keys named in their
 * SerializedName annotations.
 */
package com.jalverix.doubleexposure.data.model

import com.google.gson.annotations.SerializedName

data class DocumentGameStatus(
    @SerializedName("vip") val vip: String = "",
    @SerializedName("trust") val trust: String = "",
    @SerializedName("untest") val untest: String = "",
    @SerializedName("outdate") val outdate: String = "",
    @SerializedName("wait") val wait: String = ""
)
