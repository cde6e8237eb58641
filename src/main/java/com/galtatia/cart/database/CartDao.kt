package com.galtatia.cart.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CartDao {

    @Query("SELECT * FROM cart")
    fun observeCartProducts(): LiveData<List<CartJson>>

    /**
     * REPLACE on the comparableId key means a second row of the same variant overwrites the first;
     * other variants of the product are rows of their own.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(cartJson: CartJson)

    @Query("DELETE FROM cart WHERE productId = :id")
    suspend fun deleteProductById(id: Int)

    /**
     * Removes rows by comparableId rather than by productId.
     */
    @Query("DELETE FROM cart WHERE comparableId = :variant")
    suspend fun deleteProductVariant(variant: String)

    @Query("DELETE FROM cart")
    suspend fun deleteCart()

    @Query("SELECT * FROM cart")
    suspend fun getCartProducts(): List<CartJson>

    /**
     * Runs as one transaction, so the cart is never left empty part way and a failed insert rolls
     * back the delete.
     */
    @Transaction
    suspend fun clearCartAndInsertNewValues(cartJsonList:List<CartJson>) {
        deleteCart()
        cartJsonList.forEach {
            insertProduct(it)
        }
    }
}
