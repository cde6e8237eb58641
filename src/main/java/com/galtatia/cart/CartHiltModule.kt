/*
 * Hilt module that provides one shared cart database, local source and remote source as
 * singletons, and includes CartRepositoryModule so the repository that needs both sources is bound
 * as well. The Room database is opened from the application context with a migration from version
 * 1 to 2.
 */
package com.galtatia.cart

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.networkinterface.RetrofitGenerator
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module(includes = arrayOf(CartRepositoryModule::class)) object CartHiltModule { @Provides @Singleton fun provideCartDataBase(
    @ApplicationContext context: Context
): CartDatabase {
    return (Room.databaseBuilder(context.getApplicationContext(), CartDatabase::class.java, "Cart.db")
        .addMigrations(object : Migration(1, 2) {
            // Version 1 keyed the cart on productId; its rows are kept under the comparableId key.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `cart_new` (`productId` INTEGER NOT NULL, `comparableId` TEXT NOT NULL, `sProduct` TEXT NOT NULL, PRIMARY KEY(`comparableId`))")
                // INSERT OR REPLACE means that when two old rows share a comparableId, the one
                // copied later overwrites the earlier one, so the copy cannot fail on a duplicate
                // key.
                database.execSQL("INSERT OR REPLACE INTO `cart_new` SELECT `productId`, `comparableId`, `sProduct` FROM `cart`")
                database.execSQL("DROP TABLE `cart`")
                // The old table must be dropped first, because the new table can take the name
                // cart only once that name is free.
                database.execSQL("ALTER TABLE `cart_new` RENAME TO `cart`")
            }
        }).build() as CartDatabase)
}

/**
 * The local source wraps the DAO of the same singleton database, so every injection reads and
 * writes one store.
 */
@Provides @Singleton fun provideCartLocalDataSource(database: CartDatabase): CartLocalSource {
    return CartLocalSource(database.cartDao())
}

@Provides @Singleton fun provideCartRemoteDataSource(
    @ApplicationContext context: Context
): CartRemoteSource {
    return CartRemoteSource((RetrofitGenerator.create(CartService::class.java) as CartService), context)
}
}
