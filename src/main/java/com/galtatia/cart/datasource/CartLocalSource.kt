/*
 * Keeps cart products in the database as JSON strings through CartDao and turns them back into
 * SProduct objects with one shared Gson instance. Reads come either as a one-shot list on the IO
 * dispatcher or as LiveData that decodes, re-tags and sorts the list again on every database
 * change. Writes serialize the whole product, and updateCart hands the full list to the DAO in a
 * single call.
 */
package com.galtatia.cart.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.galtatia.cart.Result
import com.galtatia.cart.database.CartDao
import com.galtatia.cart.database.CartJson
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartLocalSource(private val cartDao: CartDao) {

    val gson: Gson = Gson()

    suspend fun deleteProductById(id: Int){
        cartDao.deleteProductById(id)
    }

    /**
     * Decodes each stored row's sProduct JSON on the IO dispatcher, in the order the DAO returns
     * the rows; an empty table gives an empty list.
     */
    suspend fun getCartList(): List<SProduct> = withContext(Dispatchers.IO){
        val sproductList: MutableList<SProduct> = mutableListOf()
        cartDao.getCartProducts().forEach {
            sproductList.add(gson.fromJson(it.sProduct, SProduct::class.java))
        }
        return@withContext sproductList
    }

    /**
     * The mapping runs again on every emission, so each change yields freshly decoded objects, and
     * changing productType on them never touches the stored JSON.
     */
    fun observeCartList(): LiveData<List<SProduct>> {
        return Transformations.map(cartDao.observeCartProducts()) { cartJsonList ->
            val sproductList: MutableList<SProduct> = mutableListOf()
            cartJsonList.forEach {
                sproductList.add(gson.fromJson(it.sProduct, SProduct::class.java))
            }

            // Plain menu items get a "1" prefix so they sort after the other item types
            sproductList.forEach {
                // For example, a size type of "MenuItem" becomes "1MenuItem", while a type such as
                // "combo" is kept unchanged.
                it.productType = if(it.productSizes[0].menu_item_type.equals("mi",true) ||
                    it.productSizes[0].menu_item_type.equals("MenuItem",true))
                    "1${it.productSizes[0].menu_item_type}"
                else
                    it.productSizes[0].menu_item_type
            }
            // Compares productType strings character by character, then id, so a "1" prefix is
            // compared as a digit against the other types' first characters.
            sproductList.sortWith(compareBy({it.productType},{it.id}))
            sproductList
        }
    }

    suspend fun updateProduct(product: SProduct) {
        withContext(Dispatchers.IO){
            // Each call stores a new JSON snapshot of the whole product under its id and
            // comparableIds.
            cartDao.insertProduct(CartJson(product.id,product.comparableIds,gson.toJson(product)))
        }
    }

    suspend fun deleteProductVariant(variant: String) {
        cartDao.deleteProductVariant(variant)
    }

    suspend fun deleteCart() {
        cartDao.deleteCart()
    }

    suspend fun updateCart(cartList: List<SProduct>): Result = withContext(Dispatchers.IO) {
        val list = mutableListOf<CartJson>()
        cartList.indices.forEach {
            list.add(CartJson(cartList[it].id, cartList[it].comparableIds, gson.toJson(cartList[it])))
        }
        cartDao.clearCartAndInsertNewValues(list)
        // The Result carries an empty Cart and the input list as given, not rows read back from
        // the database.
        return@withContext Result(Cart(), cartList, null)
    }
}
