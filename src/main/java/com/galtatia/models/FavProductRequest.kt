/*
 * Request payload naming a favourite product by ids and brand name.
 */
package com.galtatia.models

data class FavProductRequest(
    val id: Int,
    val outlet_id: Int,
    val brand_id: Int,
    val menu_id: Int,
    val brand_name: String,
)
