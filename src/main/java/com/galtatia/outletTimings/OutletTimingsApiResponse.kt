/*
 * Top-level timings reply; its outlet list is read from the JSON key "menus", next to Meta.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class OutletTimingsApiResponse(
    @SerializedName("menus")
    val outletTimingsList: List<BrandSpecificOutletTimings>,
    val meta: Meta
)
