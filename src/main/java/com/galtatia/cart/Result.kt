/*
 * A successful cart outcome: the cart, its products and an optional message.
 */
package com.galtatia.cart

import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct

data class Result(val cart: Cart, val productList: List<SProduct>, val message:String?): CartOperationStatus()
