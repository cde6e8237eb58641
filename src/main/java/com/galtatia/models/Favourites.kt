/*
 * Groups favourite lists by integer key, with metadata that may be null.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta

data class Favourites(
    val favourites: Map<Int, FavouriteProductList>,
    val meta: Meta?
)
