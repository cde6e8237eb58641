/*
 * A Room row of the cart table, keyed by comparableId, holding a product as a string.
 */
package com.galtatia.cart.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart")
data class CartJson(
    val productId: Int,
    @PrimaryKey(autoGenerate = false) val comparableId: String,
    val sProduct: String
)
