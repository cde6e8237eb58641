/*
 * Wraps a list of favourite products read from the JSON key "Product".
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class FavouriteProductList(
    @SerializedName("Product")
    val productList: List<FavouriteProduct>,
)
