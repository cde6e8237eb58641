/*
 * Describes one image: only type is non-null, while name and url may be absent.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class ImageItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String?,
)
