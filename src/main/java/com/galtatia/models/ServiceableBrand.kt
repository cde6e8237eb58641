/*
 * Ties a brand to an outlet and a menu, along with a card layout name.
 */
package com.galtatia.models

data class ServiceableBrand(
    val outlet_id: Int,
    val menu_id: Int,
    val brand_id: Int,
    val brand_name: String,
    val product_card_layout: String
)
