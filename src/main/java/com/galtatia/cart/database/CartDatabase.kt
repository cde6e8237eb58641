package com.galtatia.cart.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Schema version 1 with no exported schema file.
 */
@Database(entities = [CartJson::class], version = 1, exportSchema = false)
abstract class CartDatabase: RoomDatabase() {
    abstract fun cartDao(): CartDao
}
