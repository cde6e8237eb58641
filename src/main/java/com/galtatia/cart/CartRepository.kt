/*
 * Keeps the shopping cart in sync between a local store and a remote API, and exposes it through
 * LiveData. Network calls run on Dispatchers.IO. A successful Result replaces the local product
 * list with the one the server returned and publishes the server's cart, while any other response
 * publishes null. Local edits set PREF_CART_UPDATED_LOCALLY to "true", which makes refreshCart
 * skip the server fetch so those edits aren't overwritten. Operation statuses go out through
 * one-shot mediators, with separate ones for the post and put calls.
 */
package com.galtatia.cart

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.fr.settings.AppSettings
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.CartUtils

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CartRepository(
    private val remoteCartSource: CartRemoteSource,
    private val localCartSource: CartLocalSource,
    private val appContext: Context
) {

    private val _cartOperationLiveData = MutableLiveData<CartOperationStatus>()
    /**
     * Forwards each status and then resets to null. Observers active at that moment get the status
     * once, and later subscribers see null instead of a stale result, so observers must accept
     * null.
     */
    private val cartOperationMediator = MediatorLiveData<CartOperationStatus>().apply {
        addSource(_cartOperationLiveData) {
            this@apply.value = it
            this@apply.value = null
        }

    }

    private val _cartOperationPutCartLiveData = MutableLiveData<CartOperationStatus>()
    /**
     * Uses the same one-shot forwarding as above, kept separate so putCartToApi results don't
     * reach observers of postCartToApi.
     */
    private val cartOperationPutCartMediator = MediatorLiveData<CartOperationStatus>().apply {
        addSource(_cartOperationPutCartLiveData) {
            this@apply.value = it
            this@apply.value = null
        }

    }

    private val _cartLiveData = MutableLiveData<Cart>()
    private val cartMediator = MediatorLiveData<Cart>().apply {
        addSource(_cartLiveData) {
            this.value = it
        }

    }

    /**
     * Asks the local source for its observable list on every read of this property.
     */
    val cartListLiveData: LiveData<List<SProduct>>
        get() = localCartSource.observeCartList()
    val cartLiveData: LiveData<Cart>
        get() = cartMediator

    suspend fun postCartToApi(tipAmount: String) {
        withContext(Dispatchers.IO) {
            val cartProducts = getCartList()
            val response = remoteCartSource.updateCart(cartProducts,tipAmount)

            // Only a Result carries productList and cart; any other status leaves the local cart
            // untouched.
            if (response is Result) {
                localCartSource.updateCart(response.productList)
            }
            _cartOperationLiveData.postValue(response)
            _cartLiveData.postValue(if(response is Result) response.cart else null)

        }
    }

    suspend fun postTipValue(tipAmount: Int){
        withContext(Dispatchers.IO){
            val response = remoteCartSource.addTip(tipAmount)

            if (response is Result) {
                localCartSource.updateCart(response.productList)
            }
            _cartLiveData.postValue(if(response is Result) response.cart else null)
        }
    }

    suspend fun removeTipValue(){
        withContext(Dispatchers.IO){
            val response = remoteCartSource.removeTip()

            if (response is Result) {
                localCartSource.updateCart(response.productList)
            }
            _cartLiveData.postValue(if(response is Result) response.cart else null)
        }
    }

    suspend fun putCartToApi(putCartData: HashMap<String, String>) {
        withContext(Dispatchers.IO) {
            val response = remoteCartSource.updateExistingCart(putCartData)

            if (response is Result) {
                localCartSource.updateCart(response.productList)
            }
            _cartOperationPutCartLiveData.postValue(response)
            _cartLiveData.postValue(if(response is Result) response.cart else null)
        }
    }

    suspend fun clearCart() {
        localCartSource.deleteCart()
        // Uses setValue rather than postValue, so this must be called on the main thread; the
        // deleteCart call above also runs on the caller's dispatcher.
        _cartLiveData.value = null
    }

    suspend fun refreshCart() {
        val val_cart_photo = AppSettings.getValue(
            appContext,
            "PREF_CART_UPDATED_LOCALLY",
            "false"
        )
        // Local edits not yet synced take precedence over the server cart
        if (val_cart_photo == "true") return
        withContext(Dispatchers.IO) {
            val cartList = remoteCartSource.getCartList()
            localCartSource.updateCart(cartList)
        }
    }

    suspend fun deleteProductById(product: SProduct) {
        localCartSource.deleteProductById(product.id)
        // Marks the cart as locally changed so refreshCart won't overwrite this deletion with
        // server data.
        AppSettings.setValue(appContext, "PREF_CART_UPDATED_LOCALLY", "true")
    }

    suspend fun deleteProductVariant(productVariantId: String) {
        localCartSource.deleteProductVariant(productVariantId)
        AppSettings.setValue(appContext, "PREF_CART_UPDATED_LOCALLY", "true")
    }

    /**
     * Reads the local list off the main thread; postCartToApi sends it as the payload.
     */
    internal suspend fun getCartList(): List<SProduct> {
        return withContext(Dispatchers.IO) {
            localCartSource.getCartList()
        }
    }

    suspend fun updateProduct(product: SProduct) {
        localCartSource.updateProduct(product)
        AppSettings.setValue(appContext, "PREF_CART_UPDATED_LOCALLY", "true")
    }

    val cartOpLiveData: LiveData<CartOperationStatus>
        get() = cartOperationMediator

    val cartOpPutCartLiveData: LiveData<CartOperationStatus>
        get() = cartOperationPutCartMediator

    suspend fun updateProductsFromApiCall(cart: Cart) {
        // NonCancellable lets the payables write, product fetch, local update and cart post all
        // finish even if the caller's scope is cancelled midway, so local storage and cartLiveData
        // both end up matching cart.
        withContext(Dispatchers.IO + NonCancellable) {
            CartUtils.writeCartPayables(appContext,cart)
            val response = remoteCartSource.getProductsFromCartApi(cart)
            localCartSource.updateCart(response)
            _cartLiveData.postValue(cart)
        }
    }
}
