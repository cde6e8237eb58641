/*
 * Identifies one cart item by its string id and brand.
 */
package com.galtatia.models

data class CartProduct(
    val id: String,
    val brand_id: Int
)
