/*
 * Holds one favourite entry, linking a brand id to an item id and that item's type.
 */
package com.galtatia.models

data class FavouriteProduct(
    val id: Int,
    val brand_id: Int,
    val favourite_item_id: Int,
    val favourite_item_type: String
)
