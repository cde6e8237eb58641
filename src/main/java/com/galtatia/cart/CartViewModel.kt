/*
 * Presents cart state from the repository to the UI as LiveData and forwards user actions to the
 * repository as coroutines in viewModelScope. In init, mediators mirror the repository's cart and
 * operation-status streams, and derive item count and total price from each emission of the item
 * list. Network calls catch every exception, and only UnknownHostException has a visible effect,
 * setting noInternetLiveData. Delete and update calls store which item changed in mutable fields
 * before their coroutine starts. A single CountDownTimer, rebuilt by updateBrandsForTimer,
 * publishes minutes left before each brand's outlet closes.
 */
package com.galtatia.cart

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fr.settings.SharedPrefs
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outlet.SubscriptionPrices
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.outletTimings.OutletTimingsRepository
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel(private val cartRepository: CartRepository, application: Application) :
    AndroidViewModel(application) {

    /**
     * Within this class it is only ever reset to false, when postCart finds an empty item list.
     */
    val loadingStateLiveData = MutableLiveData(false)

    /**
     * Set to true when a repository call throws UnknownHostException, and never reset to false
     * here.
     */
    val noInternetLiveData = MutableLiveData(false)

    // Map with brand name as key and its closing time in minutes as value.
    private val outletClosingTimeLiveData = MutableLiveData<Map<String, Int>?>(null)

    /**
     * At most one timer is kept: setupTimer cancels the previous one before creating another, and
     * onCleared cancels it.
     */
    private var timer: CountDownTimer? = null

    val cartItemCount: LiveData<Int>
        get() = cartItemsCount

    val cartPrice: LiveData<Int>
        get() = cartTotalPrice

    fun getOutletClosingTimeLiveData(): LiveData<Map<String, Int>?> = outletClosingTimeLiveData

    /**
     * The repository's own LiveData, not a copy; the count and price mediators both use it as
     * their source.
     */
    val cartItemsLiveData: LiveData<List<SProduct>> = cartRepository.cartListLiveData

    private val cartItemsCount = MediatorLiveData<Int>()
    private val cartTotalPrice = MediatorLiveData<Int>()

    /**
     * Both statuses pass repository values through unchanged, including nulls; like any
     * MediatorLiveData, they only track their sources while they have an active observer.
     */
    val postCartApiStatus = MediatorLiveData<CartOperationStatus>()
    val putCartApiStatus = MediatorLiveData<CartOperationStatus>()

    val cartLiveData = MediatorLiveData<Cart>()

    /**
     * -1 is the default when the caller passes no index; it is overwritten by each delete or
     * update call before the repository coroutine starts.
     */
    var changedItemIndex = -1

    /**
     * Only updateProduct assigns this; deletes leave the previous brand name in place.
     */
    var changedItemBrandName: String? = null

    var shouldDisplayCartIcon = false

    init {

        cartLiveData.addSource(cartRepository.cartLiveData, object : Observer<Cart?> {
            override fun onChanged(t: Cart?) {
                cartLiveData.value = t
            }
        })

        postCartApiStatus.addSource(
            cartRepository.cartOpLiveData,
            object : Observer<CartOperationStatus?> {
                override fun onChanged(statusData: CartOperationStatus?) {
                    postCartApiStatus.value = statusData
                }

            })

        putCartApiStatus.addSource(
            cartRepository.cartOpPutCartLiveData,
            object : Observer<CartOperationStatus?> {
                override fun onChanged(statusData: CartOperationStatus?) {
                    putCartApiStatus.value = statusData
                }

            })

        cartItemsCount.addSource(
            cartItemsLiveData,
            object : Observer<List<SProduct>> {

                override fun onChanged(productList: List<SProduct>) {
                    // Sums quantities rather than counting entries, so 2 of one product plus 3 of
                    // another gives 5.
                    cartItemsCount.value = calculateProductCount(productList)
                }
            })

        cartTotalPrice.addSource(
            cartItemsLiveData,
            object : Observer<List<SProduct>> {

                override fun onChanged(productList: List<SProduct>) {

                    // Launched because calculateTotalPrice suspends; viewModelScope resumes on the
                    // main dispatcher, so the value is set on the main thread.
                    viewModelScope.launch {
                        cartTotalPrice.value = calculateTotalPrice(productList)
                    }
                }
            })
    }

    private fun calculateProductCount(cartItems: List<SProduct>): Int {
        // An empty list gives 0.
        var count = 0

        for (sProduct: SProduct in cartItems) {
            count += sProduct.quantity
        }

        return count
    }

    fun deleteProductById(sProduct: SProduct, changedItemIndex: Int = -1) {

        this.changedItemIndex = changedItemIndex

        viewModelScope.launch {
            cartRepository.deleteProductById(sProduct)
        }
    }

    /**
     * getProductPrice()
     * Function to get product price.
     */
    private fun getProductPrice(sProduct: SProduct): Int {

        val context = getApplication<Application>()

        var price = 0

        // With 0, the default passed here, or any non-positive id, subscription prices are skipped
        // and regular prices apply.
        val passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)

        // Only the first selected size is priced, because of the break at the end of this block;
        // if no size is selected, the product costs 0.
        for (size in sProduct.productSizes) {

            if (size.isSelected) {
                var userPrice = size.price
                val userPrices = size.prices
                if (userPrices != null) {
                    // Add subscription code for size
                    val subPrices: MutableList<SubscriptionPrices>? =
                        userPrices?.subscription_prices
                    // Subscription items keep their own size price; for other items, the price
                    // listed under the stored pass id replaces it. For example, a size price of
                    // 200 with a pass price of 150 contributes 150.
                    if (!size.is_subscription_item() && passId > 0 && subPrices != null && subPrices.size > 0) {
                        for (sub in subPrices!!) {
                            if (sub.product_id == passId) {
                                userPrice = sub.price.toInt()
                                break
                            }
                        }
                    }
                }
                price += userPrice

                val customizationTypes: MutableList<SProductCustomizationType>? =
                    size.productCustomizationTypes

                if (customizationTypes != null) {
                    for (customizationType in customizationTypes) {
                        for (customization in customizationType.productCustomizations) {
                            if (customization.isSelected) {
                                var isPassAdded = false
                                val userPrices = customization?.prices
                                if (userPrices != null) {
                                    val subPrices: MutableList<SubscriptionPrices>? =
                                        userPrices?.subscription_prices
                                    // Unlike the size check above, customizations use pass pricing
                                    // even for subscription items.
                                    if (passId > 0 && subPrices != null && subPrices.size > 0) {
                                        for (sub in subPrices!!) {
                                            if (sub.product_id == passId) {
                                                isPassAdded = true
                                                price += sub.price.toInt()
                                                break
                                            }
                                        }
                                    }
                                }
                                // A selected customization adds either its pass price or its
                                // normal price, never both. For example, 150 for the size plus a
                                // 30 customization without a pass price gives 180.
                                if (!isPassAdded) {
                                    price += customization.price
                                }
                            }
                        }
                    }
                }
                break
            }
        }

        return price
    }

    /**
     * setupTimer()
     * method to setup outlet closing time timer and update live data.
     *
     *  in brand name section
     *      - show if current time is 1 to 29 min before closing time
     *      - count it down at intervals of 1 min
     *      - each value [closeTime-currentTime] is passed as min to closing time against brand name
     */
    private fun setupTimer(brandData: Map<Int, String>, removeBrand: Boolean = true) {

        // Minutes are computed with integer division, so a close at 10:45:00 seen at 10:20:30
        // gives 24, not 25.
        val currTime = System.currentTimeMillis()

        val outletToCloseTime = mutableMapOf<String, Int>()

        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        val oTimingsList = OutletTimingsRepository.getOutletTimingsMap()

        try {
            brandData.forEach { (brandId, brandName) ->
                val endOfBusiness = oTimingsList[brandId]?.outletTimings?.get(0)?.endOfBusiness
                if (endOfBusiness != null) {
                    val closeTime = fmt.parse(endOfBusiness!!).time
                    val diff = (closeTime - currTime) / (1000 * 60)

                    // Only brands closing within 1 to 29 whole minutes are kept; 0, 30 or more,
                    // and closings already past are all dropped.
                    if (diff in 1..29) {
                        outletToCloseTime[brandName] = diff.toInt()
                    }
                }
            }

        } catch (e: Exception) {
            // Any parse failure leaves the existing timer and published map untouched.
            return
        }

        timer?.cancel()
        timer = null

        // An empty result clears the published map and leaves no timer running.
        if (outletToCloseTime.isEmpty())
            outletClosingTimeLiveData.value = null

        if (outletToCloseTime.isNotEmpty()) {

            // On restarts (removeBrand false), the fresh map is not published, so the new timer
            // keeps decrementing the values already in the LiveData.
            if (removeBrand)
                outletClosingTimeLiveData.value = outletToCloseTime

            timer = object : CountDownTimer((30 * 60 * 1000).toLong(), (60 * 1000).toLong()) {

                override fun onFinish() {
                    // After 30 minutes, the closing times are recomputed from the outlet timings.
                    setupTimer(brandData, false)
                }

                override fun onTick(millis: Long) {

                    val tempOutletToCloseTime = mutableMapOf<String, Int>()

                    // Each tick decrements every value, so a brand at 1 goes to 0, then to -1, and
                    // the tick after that cancels and recomputes. A null map yields an empty one.
                    outletClosingTimeLiveData.value?.forEach { (brandName, closeTime) ->
                        when (closeTime >= 0) {
                            true -> tempOutletToCloseTime[brandName] = closeTime - 1
                            else -> {
                                cancel()
                                setupTimer(brandData, false)
                            }
                        }
                    }

                    // This map is published even when setupTimer ran inside the loop above,
                    // replacing what that call set.
                    outletClosingTimeLiveData.value = tempOutletToCloseTime

                }

            }.start()
        }
    }

    /**
     * calculateTotalPrice()
     * This coroutine runs on background thread, it calculates total price of all products
     *  in current cart.
     */
    private suspend fun calculateTotalPrice(cartItems: List<SProduct>): Int {

        // Runs on Dispatchers.Default, so getProductPrice, including its SharedPrefs read, runs
        // there for each item; an empty list gives 0.
        return withContext(Dispatchers.Default) {

            var totalPrice = 0

            for (cartItem: SProduct in cartItems) {
                totalPrice += (cartItem.quantity * getProductPrice(cartItem))
            }

            totalPrice
        }
    }

    /**
     * clearCart()
     * Clears all products in the cart.
     */
    fun clearCart() = viewModelScope.launch {
        cartRepository.clearCart()
    }

    fun deleteProductVariant(comparableId: String, changedItemIndex: Int) {
        this.changedItemIndex = changedItemIndex
        viewModelScope.launch {
            cartRepository.deleteProductVariant(comparableId)
        }
    }


    /**
     * postCart()
     * This function posts cart to api.
     *  Adding try catch block to prevent app from crashing due to errors thrown by api call.
     */
    fun postCart(tipAmount: String) = viewModelScope.launch {

        try {

            // If the item list has not emitted yet, nothing is posted and the loading state is
            // left unchanged.
            val cartItems = cartItemsLiveData.value

            if (cartItems != null) {
                when (cartItems.isEmpty()) {
                    true -> loadingStateLiveData.value = false
                    else -> {
                        cartRepository.postCartToApi(tipAmount)
                    }
                }
            }

        } catch (e: Exception) {
            // Other exceptions are swallowed without any LiveData update.
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }
    }

    fun postTipValue(tipAmount: Int) = viewModelScope.launch {

        try {
            cartRepository.postTipValue(tipAmount)

        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }
    }

    /**
     * putCart()
     * This function puts cart to api.
     *  Adding try catch block to prevent app from crashing due to errors thrown by api call.
     */
    fun putCart(putCartData: HashMap<String, String>) = viewModelScope.launch {

        try {
            cartRepository.putCartToApi(putCartData)

        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }
    }

    fun removeTipValue() = viewModelScope.launch {

        try {
            cartRepository.removeTipValue()

        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }
    }

    /**
     * Builds one entry per brand id; if several products share an id, the last one's brand name
     * wins. A null or empty list clears the timer and the published map.
     */
    fun updateBrandsForTimer() {

        val brandData = mutableMapOf<Int, String>()

        cartItemsLiveData.value?.forEach {
            brandData[it.brand_id] = it.brand_name
        }

        setupTimer(brandData)
    }

    override fun onCleared() {
        // Cancels the timer so its callbacks no longer run on the main looper once the ViewModel
        // is gone.
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    fun updateCart() = viewModelScope.launch {

        try {
            cartRepository.refreshCart()

        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }
    }

    fun updateCartProductsFromApi(cart: Cart) = viewModelScope.launch {

        try {
            cartRepository.updateProductsFromApiCall(cart)

        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> noInternetLiveData.value = true
            }
        }

    }

    /**
     * updateProduct()
     * Coroutine to call updateProduct API
     *
     * @param - sProduct - SProduct to be updated in db.
     * @param - changedItemIndex - index to locate product item in the viewPager.
     */
    fun updateProduct(sProduct: SProduct, changedItemIndex: Int = -1) {

        this.changedItemIndex = changedItemIndex

        // Recorded alongside the index before the repository coroutine is launched.
        changedItemBrandName = sProduct.brand_name

        viewModelScope.launch {
            cartRepository.updateProduct(sProduct)
        }
    }

}
