/*
 * Gson-mapped holder for a single link string inside an action.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class AppWebLink(
    @SerializedName("link")
    val link: String
)
