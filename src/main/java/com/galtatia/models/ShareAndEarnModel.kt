/*
 * Holds a list of components read from the JSON key "components".
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class ShareAndEarnModel(
    @SerializedName("components")
    val component : List<Component>
)
