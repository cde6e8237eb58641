/*
 * Bundles optional content fields, each read from the JSON key of the same name.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so each must be null-checked before use.
 */
data class Props(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("image")
    val image: ImageItem?,
    @SerializedName("medium")
    val medium: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("whatsapp")
    val whatsapp: String?,
    @SerializedName("other")
    val other: String?,
    @SerializedName("twitter")
    val twitter: String?
)
