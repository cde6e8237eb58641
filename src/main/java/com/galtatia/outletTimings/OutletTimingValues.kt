/*
 * Pairs one opening time with one closing time, both kept as unparsed strings.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName

data class OutletTimingValues (
    @SerializedName("sob_time")
    val startOfBusiness: String,
    @SerializedName("cob_time")
    val endOfBusiness: String
)
