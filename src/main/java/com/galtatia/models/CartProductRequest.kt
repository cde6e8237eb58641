/*
 * Request body holding a mutable list of cart products.
 */
package com.galtatia.models

data class CartProductRequest(
    val items: MutableList<CartProduct>
)
