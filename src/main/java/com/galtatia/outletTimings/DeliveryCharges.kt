/*
 * Holds two minimum delivery charge amounts, one for ordinary orders and one for preorders.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName

data class DeliveryCharges(
    @SerializedName("minimum_delivery_charge")
    val minDeliveryCharge: Double,
    @SerializedName("preorder_minimum_delivery_charge")
    val preOrderMinDeliveryCharge: Double
)
