/*
 * Gson-mapped action with a type and an optional web link.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("type")
    val type: String,
    @SerializedName("app_web_link")
    val app_web_link: AppWebLink?
)
