/*
 * Gson-mapped tree node; every field is nullable, so absent JSON keys deserialize as null.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

/**
 * Recursive through children, so nodes nest to any depth the JSON gives.
 */
data class Children(
    @SerializedName("children")
    val children: List<Children>?,
    @SerializedName("props")
    val props: Props?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("action")
    val action: Action?,
    @SerializedName("image")
    val image: ImageItem?,
    @SerializedName("medium")
    val medium: String?,
    @SerializedName("text")
    val text: String?
)
