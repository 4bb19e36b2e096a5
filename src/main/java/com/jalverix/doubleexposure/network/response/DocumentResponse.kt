/*
 * Pairs a type string with untyped items that callers must cast.
 */
package com.jalverix.doubleexposure.network.response

data class DocumentResponse(
    val type: String,
    val items: Any
)
