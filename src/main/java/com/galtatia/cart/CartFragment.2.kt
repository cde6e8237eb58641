package com.galtatia.cart

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import java.util.Locale

class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    private var walletCodes: List<String>? = null
    private var toast: Toast? = null

    private var cartAdapter: ProductCartRecycleAdapter? = null
    private var upSellAdapter: UpsellAdapter? = null

    lateinit var outlet: SOutlet
    private var totalItemCount: Int = 0
    private var totalPrice: Int = 0
    private var isCreditsSelected: Boolean = false
    private var isFromUpSell: Boolean = false
    private var upSellProducts: List<SProduct> = ArrayList()


    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner, Observer { listOfProducts ->
            var cartItems = listOfProducts.filter { product ->
                !product.is_subscription_item
            }.map {
                // Sampling items take their item_type from the sampling definition with the same
                // id. If none matches, the type stays as it was.
                if (isSamplingItem(it)) {
                    val samplingItem = getSamplingItemById(it.id)
                    samplingItem?.let { samplingItem ->
                        it.item_type = samplingItem.item_type
                    }
                }
                it
            }?.toMutableList()
            if (cartAdapter == null) {
                //If Cart is opened first time
                cartAdapter = ProductCartRecycleAdapter(cartItems, this, context?.let { getActivityContext(it) })
                cartItemRecyclerView.adapter = cartAdapter
                resetDeliverNowLaterAndToolTipBooleanValues(listOfProducts)
            } else if (cartViewModel.changedItemIndex == -1 || cartViewModel.changedItemBrandName == null) {
                //If Cart already open.It is an update call
                cartAdapter?.setHashMapWithProducts(cartItems)
                cartAdapter?.notifyDataSetChanged()
                resetDeliverNowLaterAndToolTipBooleanValues(listOfProducts)
            }

            // Set when the change started from the upsell list. That one update skips the resync
            // and clears the flag, so only the next cart update syncs again.
            if (!isFromUpSell) {
                // index must match the adapter position, so it moves in step with the iterator. A
                // product found in the cart takes its cart quantity. One no longer in the cart
                // drops back to 0.
                val iterator = upSellProducts.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val product = iterator.next()
                    var flag = false
                    for (cartProduct in listOfProducts) {
                        if (cartProduct.id == product.id) {
                            product.quantity = cartProduct.quantity
                            upSellAdapter?.notifyItemChanged(index)
                            flag = true
                        }
                    }
                    if (product.quantity > 0 && !flag) {
                        product.quantity = 0
                        upSellAdapter?.notifyItemChanged(index)
                    }
                    index++
                }
            } else {
                isFromUpSell = false
            }
        })

        cartViewModel.cartPrice.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(totalPrice: Int) {
                updateCartAdapterOnPriceChanges()
                // Stored before setupSamplingItems runs, so anything it reads from totalPrice is
                // the new total.
                this@CartFragment.totalPrice = totalPrice
                setupSamplingItems()
            }
        })

        cartViewModel.cartItemCount.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(count: Int) {
                if (count > 0) {
                    cartLayout.visibility = View.VISIBLE
                    noCartLayout.visibility = View.GONE
                    totalItemCount = count
                    if(totalItemCount>=1) {
                        val cartTitleText: SpannableString
                        val sizePx18 = context?.resources?.getDimensionPixelSize(R.dimen.sp18)
                        val sizePx14 = context?.resources?.getDimensionPixelSize(R.dimen.sp14)
                        // Plural only above one, so a count of 1 reads "Cart (1 Item)".
                        if(totalItemCount>1) {
                             cartTitleText = SpannableString("Cart (" + totalItemCount + " Items)")
                        } else {
                            cartTitleText = SpannableString("Cart (" + totalItemCount + " Item)")
                        }

                        val bold = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
                        val regular = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Regular")).style)
                        // Offsets assume the "Cart (" prefix. In "Cart (3 Items)", 0..4 is "Cart",
                        // index 4 is the space, and 5..14 is "(3 Items)". Changing the wording
                        // means moving these indexes.
                        cartTitleText.setSpan(sizePx18?.let { AbsoluteSizeSpan(it) }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        cartTitleText.setSpan(context?.let { ContextCompat.getColor(it, R.color.color_cart_title) }?.let { ForegroundColorSpan(it) }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        cartTitleText.setSpan(bold, 0, 4, 0)
                        cartTitleText.setSpan(regular, 5, cartTitleText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        cartTitleText.setSpan(sizePx14?.let { AbsoluteSizeSpan(it) }, 5, cartTitleText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        cartTitleText.setSpan(context?.let { ContextCompat.getColor(it, R.color.color_text_subtitle) }?.let { ForegroundColorSpan(it) }, 5, cartTitleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        textTitle.text = cartTitleText
                    }
                } else {
                    cartLayout.visibility = View.GONE
                    noCartLayout.visibility = View.VISIBLE
                    // The empty-cart title is uppercased with the device locale.
                    textTitle.text = getString(R.string.title_cart_screen).toUpperCase(Locale.getDefault())
                }
            }
        })

        cartViewModel.cartLiveData.observe(viewLifecycleOwner, Observer { it?.let { cart ->
            cartViewModel.loadingStateLiveData.value = false
            setEatclubTopSavingsStrip(cart)
            val passInfoResponse = passInfoViewModel.passResponseLiveData.value
            // The renewal strip needs a logged-in user and pass details already loaded. Otherwise
            // the pass observer sets the strip once they arrive.
            if (Util.isUserLoggedIn(context) && passInfoResponse != null && passInfoResponse?.customerPassDetails != null) {
                setEatclubRenewalStrip(cart, passInfoResponse.customerPassDetails!!)
            }

            updateBillDetails(cart)
        }})

        cartViewModel.postCartApiStatus.observe(viewLifecycleOwner, object : Observer<CartOperationStatus?> {
            override fun onChanged(status: CartOperationStatus?) {
                // The loader is hidden before the null check, so even the clearing call hides it.
                cartViewModel.loadingStateLiveData.value = false
                if (status == null)
                    return
                if (status is CartOperationStatus.Result) {
                    status.message?.let { showAlertDialog(it) }
                } else if (status is CartOperationStatus.Failure) {
                    if (status.mode == "Toast") {
                        Util.intentCreateToast(requireActivity(), toast, status.message, Toast.LENGTH_SHORT)
                    } else {
                        showAlertDialog(status.message!!)
                    }

                }
                // Cleared so LiveData does not hand the same status again when the view is
                // recreated. The resulting null call hides the loader and returns early.
                cartViewModel.postCartApiStatus.value = null
            }
        })

        cartViewModel.putCartApiStatus.observe(viewLifecycleOwner, object : Observer<CartOperationStatus?> {
            override fun onChanged(status: CartOperationStatus?) {
                cartViewModel.loadingStateLiveData.value = false
                if (status == null)
                    return
                if (status is CartOperationStatus.Result) {
                    // A null message counts as success. Payment opens right away only when there
                    // are no wallet codes.
                    if (status.message == null) {
                        walletCodes = getWalletCodes()
                        fetchCredPayDescription()
                        if (walletCodes == null) {
                            Navigator.paymentInfoActivity(context, isCreditsSelected)
                            cartViewModel.loadingStateLiveData.value = false
                        }
                    } else {
                        showAlertDialog(status.message)
                    }

                } else if (status is CartOperationStatus.Failure) {
                    if (status.mode == "Toast") {
                        Util.intentCreateToast(requireActivity(), toast, status.message, Toast.LENGTH_SHORT)
                    } else {
                        showAlertDialog(status.message!!)
                    }
                }
                // Cleared for the same reason as the post status, so a handled result is not
                // replayed.
                cartViewModel.putCartApiStatus.value = null
            }
        })

        cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean?) {
                // Throws if null is ever posted, so this LiveData must only receive true or false.
                if (loading!!) {
                    layoutCircularLoader.visibility = View.VISIBLE
                } else {
                    layoutCircularLoader.visibility = View.GONE
                }
            }

        })

        cartViewModel.noInternetLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(noInternet: Boolean?) {
                // Reset to false so each true is handled once.
                if (noInternet!!) {
                    cartViewModel.noInternetLiveData.value = false
                }
            }
        })

        passInfoViewModel.passResponseLiveData.observe(viewLifecycleOwner, Observer{
            // A null pass response starts a fetch. The result comes back through this same
            // observer.
            if(it==null) {
                passInfoViewModel.fetchPassDetailsFromApi()
            } else {
                cartViewModel.cartLiveData.value?.let { cart ->
                    it?.customerPassDetails?.let {passDetails ->
                        setEatclubRenewalStrip(cart, passDetails)
                    }
                }
            }
        })

        accountsViewModel.isNewCustomerLiveData.observe(viewLifecycleOwner, Observer { })
        accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner, Observer { })
    }

    internal fun attachOutletTimingObserver() {
        cartViewModel.outletClosingTimeLiveData.observe(viewLifecycleOwner, object: Observer<Map<String, Int>> {
            override fun onChanged(outletClosingTimeMap: Map<String, Int>?) {
                outletClosingTimeMap?.let {
                    for ((brandName, closingTime) in outletClosingTimeMap) {
                        cartAdapter?.updateMinutesLeftForBrand(brandName, closingTime)?.let {
                            // -1 means no adapter row matches the brand, so nothing is refreshed.
                            if(it != -1) {
                                cartAdapter?.notifyItemChanged(it)
                            }
                        }
                    }
                }
            }

        })
    }


    /**
     * Returns 0.0 for a null cart or any key other than "tax" or "discount". "tax" sums every
     * outlet service charge. "discount" takes only the first subscription or coupon bill line, not
     * the sum, as a positive value: a coupon line of -50 gives 50.0.
     */
    private fun cartAnalyticsValue(value: String) : Double {
        var discount = 0.0
        var tax = 0.0
        val cart = cartViewModel.cartLiveData.value
        when(value) {
            "tax" -> if (cart != null) {
                cart.outlet_service_charges.forEach {
                    tax += it.amount
                }
                return tax
            }
            "discount" -> if (cart != null) {
                if (cart.bill_details != null) {
                    cart.bill_details?.let { bill_details ->
                        bill_details.forEach { charge ->
                            if (charge.type.equals("subscription", ignoreCase = true) ||
                                charge.type.equals("coupon", ignoreCase = true)) {
                                discount = Math.abs(charge.amount.toDouble())
                                return discount
                            }
                        }
                    }
                }
            }
        }
        return discount
    }




}
