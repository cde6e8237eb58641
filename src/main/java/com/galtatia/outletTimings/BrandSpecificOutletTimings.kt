/*
 * Models one brand's outlet as Gson reads it, binding snake_case keys through SerializedName and
 * other fields by property name.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName
import com.galtatia.models.outlet.DeliveryCharges
import com.galtatia.models.outlet.OutletServiceType

/**
 * deliveryCharges uses the DeliveryCharges imported from the models package, since an explicit
 * import takes precedence over this package's class of the same name.
 */
data class BrandSpecificOutletTimings (
    @SerializedName("brand_id")
    val brandId: Int,
    @SerializedName("outlet_id")
    val outletId: Int,
    @SerializedName("outlet_name")
    val outletName: String,
    val interval: Int,
    @SerializedName("outlet_timings")
    val outletTimings: List<OutletTimingValues>,
    @SerializedName("preorder_available")
    val preOrderAvailable: Boolean,
    @SerializedName("delivery_charges")
    val deliveryCharges: DeliveryCharges,
    val active:Boolean,
    val open: Boolean,
    val dflt : Boolean,
    @SerializedName("outlet_service_types")
    val outletServiceTypes : List<OutletServiceType>

)
