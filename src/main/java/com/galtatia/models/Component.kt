/*
 * Gson-mapped component whose title and type are declared non-null, while action, children and
 * props are optional.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class Component(
    @SerializedName("action")
    val action: Action?,
    @SerializedName("children")
    val children: List<Children>?,
    @SerializedName("props")
    val props: Props?,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
)
