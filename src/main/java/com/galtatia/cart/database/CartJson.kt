package com.galtatia.cart.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart")
data class CartJson(
    @PrimaryKey(autoGenerate = false) val productId: Int,
    val comparableId: String,
    val sProduct: String
)
