package com.galtatia.cart.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Schema version 2 (the cart keyed on comparableId; see CartHiltModule's migration from 1) with no
 * exported schema file.
 */
@Database(entities = [CartJson::class], version = 2, exportSchema = false)
abstract class CartDatabase: RoomDatabase() {
    abstract fun cartDao(): CartDao
}
