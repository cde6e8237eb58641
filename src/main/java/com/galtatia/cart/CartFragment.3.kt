package com.galtatia.cart

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.ordercheckout.Order
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.ponchopayments.LinkFragment
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    private var upSellAdapter: UpsellAdapter? = null
    private lateinit var currentPaymentOption: PaymentOption
    private lateinit var currentPaymentMethod: PaymentMethod
    private lateinit var textUpsell: TextView
    private lateinit var recyclerUpsell: RecyclerView
    private var customer: Customer? = null
    private var isCreditsSelected = false
    private var walletCodes: MutableList<String>? = null
    private var upSellProducts: List<SProduct> = ArrayList()
    private val walletUpdates = HashMap<String, Boolean>()
    private var authToken: String? = null

    // With the "AND" operator every configured condition must hold; otherwise any one of them is enough.
    // A required sign-in is checked in both cases.
   private fun checkConditionsForSamplingItem(samplingItem: SamplingItem): Boolean {
        // Before the LiveData has a value, the customer counts as not new, with 0 days since the
        // last order.
        val isNewCustomer = accountsViewModel.isNewCustomerLiveData.value ?: false
        val lastOrderTime = accountsViewModel.lastOrderDaysLiveData.value ?: 0
        return if (samplingItem.operator == "AND") {
            val conditionOne = samplingItem.isNew_customer && !isNewCustomer
            // A last_order_days of 0 or less turns this condition off. With a limit of 7 and a
            // last order 3 days ago, this branch rejects the item.
            val conditionTwo = if (samplingItem.last_order_days > 0) {
                lastOrderTime < samplingItem.last_order_days
            } else false
            val conditionThree = if (samplingItem.cart_has_item.isNotEmpty()) {
                // cart_has_item must hold a decimal integer. An id of 0 turns the item condition
                // off.
                val id = samplingItem.cart_has_item.toInt()
                if (id != 0) !doesCartHasGivenItem(id) else false
            } else false
            val conditionFour = samplingItem.isSign_in && !Util.isUserLoggedIn(context)
            !conditionOne && !conditionTwo && !conditionThree && !conditionFour
        } else {
            val conditionOne = samplingItem.isNew_customer && isNewCustomer
            // With a limit of 7, a last order 7 or more days ago qualifies; 3 days does not.
            val conditionTwo = if (samplingItem.last_order_days > 0) {
                lastOrderTime >= samplingItem.last_order_days
            } else false
            val conditionThree = if (samplingItem.cart_has_item.isNotEmpty()) {
                val id = samplingItem.cart_has_item.toInt()
                if (id != 0) doesCartHasGivenItem(id) else false
            } else false
            val conditionFour = samplingItem.isSign_in && !Util.isUserLoggedIn(context)
            (conditionOne || conditionTwo || conditionThree) && !conditionFour
        }
    }

    private fun checkPhonePeInstalled() {
        try {
            PhonePe.shouldShow(object : ShowPhonePeCallback {
                override fun onResponse(phonePeVisible: Boolean) {
                    // The callback may run after this method returns. Either a hidden result or an
                    // init failure drops the UPI101 option.
                    if (!phonePeVisible) {
                        removePaymentOption("UPI101")
                    }
                }
            })
        } catch (e: PhonePeInitException) {
            e.printStackTrace()
            removePaymentOption("UPI101")
        }
    }

    private fun createViewModelData() {
        // Builds the request under the fragment's lock. It is handed to the view model on the UI
        // thread, and nothing is handed over while no activity is attached.
        synchronized (this) {
            val paymentRequest = PaymentRequest.builder()
                    .setContext(context)
                    .setAuthToken(authToken)
                    .setCustomer(customer)
                    .setAddress(AddressUtil.getAddress())
                    .setOutlet(Util.getSavedOutlet(context))
                    .setPaymentOption(currentPaymentOption)
                    .setPaymentMethodName(currentPaymentMethod.name)
                    .setPaymentMethodCode(currentPaymentMethod.code)
                    .setCart(null)
                    .setPayableAmount("")
                    .setCashOrderId("")
                    .setCurrencyReedemed(false)
                    .setSourceId("")
                    .setCouponCode("")
                    .setOrderTime("")
                    .setOutletServiceType("")
                    .setRemarks("")
                    .setPreOrder(false)
                    .setBrand("mealfulwraps")
                    .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
                    .build()
            activity?.runOnUiThread {
                paymentViewModel.setPaymentRequest(paymentRequest)
            }
        }
    }

    private fun doesCartHasGivenItem(id: Int): Boolean {
        val findItem = cartViewModel.cartItemsLiveData.value?.flatMap { product ->
            product.productSizes
        }?.find { size ->
            size.id == id
        }
        return findItem != null
    }

    /**
     * Each upsell product's quantity is reset to the sum over cart entries with the same id. Two
     * entries of id 5 with quantities 1 and 2 give 3; a product not in the cart gets 0.
     */
    private fun drawUpSell(list: List<SProduct>) {
        upSellProducts.forEach { upsellProduct ->
            val totalQuantity = list.filter { it.id == upsellProduct.id }.sumBy { it.quantity }
            upsellProduct.quantity = totalQuantity
        }
        if (upSellProducts.isNotEmpty()) {
            textUpsell.visibility = View.VISIBLE
            recyclerUpsell.visibility = View.VISIBLE
            recyclerUpsell.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerUpsell.itemAnimator = DefaultItemAnimator()
            // Created only once; later calls attach the same instance.
            if (upSellAdapter == null)
                upSellAdapter = UpsellAdapter(context, upSellProducts, this)
            recyclerUpsell.adapter = upSellAdapter
        } else {
            textUpsell.visibility = View.GONE
            recyclerUpsell.visibility = View.GONE
        }
    }

    /**
     * Starts at most one balance fetch per call and returns. A wallet gets a false entry in
     * walletUpdates before its fetch, so it is requested only once. When every present wallet has
     * an entry, payment info opens and loading is cleared.
     */
    private fun fetchBalance(wallets: MutableList<String>) {
        for (wallet in wallets) {
            if (isPaymentOptionPresent(wallet)) {
                if (!walletUpdates.containsKey(wallet)) {
                    walletUpdates[wallet] = false
                    fetchWalletBalance(wallet)
                    return
                }
            }
        }
        Navigator.paymentInfoActivity(context, isCreditsSelected)
        cartViewModel.loadingStateLiveData.value = false
    }

    private fun fetchCredPayDescription() {
        cartViewModel.loadingStateLiveData.value = true
        // Credpay, when offered, is fetched instead of the wallet list.
        if (isPaymentOptionPresent("Credpay")) {
            fetchWalletBalance("Credpay")
        } else {
            walletCodes?.let {
                cartViewModel.loadingStateLiveData.value = true
                fetchBalance(it)
            }
        }
    }

    private fun fetchEatClubDetails() {
        // Fetches pass details only when none are held; otherwise the repository is reset.
        if (passInfoViewModel.passResponseLiveData.value == null) {
            passInfoViewModel.fetchPassDetailsFromApi()
        } else {
            passInfoViewModel.resetPassRepo()
        }
    }

    private fun fetchWalletBalance(walletName: String) {
        val bundle = Bundle()
        bundle.putString("wallet_code", walletName)
        bundle.putString("wallet_request", LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name)
        // The auth token travels as the sessionId argument.
        bundle.putString("sessionId", authToken)
        createViewModelData()
        val linkFragment = LinkFragment()
        linkFragment.arguments = bundle
        // Nothing is added when the fragment has no activity.
        val fragmentManager = activity?.supportFragmentManager
                ?: return
        val fragmentTransaction = fragmentManager.n() ?: return
        fragmentTransaction.e(linkFragment, "LinkFragment")
        fragmentTransaction.k()
    }

    fun getActivityContext(context: Context?): Context? {
        var context: Context? = context
        if (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return context
    }

    private fun getCheckboxColorState(): ColorStateList {
        // A negative attribute matches the unchecked state. The colors below are index-aligned
        // with these states, and they stay null when there is no context.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = context?.let { intArrayOf(androidx.core.a.a.d(it, R.color.color_credits_checkbox), context?.let { tintContext -> androidx.core.a.a.d(tintContext, R.color.color_credits_checkbox_tint_background) }!!) }
        return ColorStateList(states, colors)
    }



    /**
     * The first subscription or coupon entry wins; the result is empty when there is none or no
     * cart is loaded.
     */
    private fun getCouponName(): String {
        var couponName = ""
        val billDetails = cartViewModel.cartLiveData.value?.bill_details
        billDetails?.forEach {
            if (it.type.equals("subscription", ignoreCase = true) || it.type.equals("coupon", ignoreCase = true)) {
                couponName = it.code
                return couponName
            }
        }
        return couponName
    }

    private fun getListOfBrandsInCart(cart: List<SProduct>?): List<Int> {
        // The set drops duplicate brand ids and keeps first-seen order.
        val brandSet = mutableSetOf<Int>()
        cart?.forEach {
            brandSet.add(it.brand_id)
        }
        return brandSet.toList()
    }

    private fun getOrderFromProductCart(cart: Cart): Order {
        val order = Order()
        order.items = cart.items
        order.no_of_items = cart.no_of_items
        order.bill_details = cart.bill_details
        order.total_saving = cart.total_saving
        order.total_payable_with_credit = cart.total_payable_with_credit
        order.total_saving_amount = cart.total_saving_amount
        // The order's currency_redeem comes from the cart's allowed_cashback.
        order.currency_redeem = cart.allowed_cashback
        order.applicable_credit = cart.applicable_credit
        order.gross_total = cart.gross_total
        order.total_payable = cart.total_payable
        order.discount = cart.discount
        order.discount_code = cart.discount_code
        order.outlet_service_charges = cart.outlet_service_charges
        order.cashback_amount = cart.cashback_amount
        return order
    }

    /**
     * Returns the first match, or null when the cart is not loaded.
     */
    private fun getProductByIdFromCart(id: Int): SProduct? {
        cartViewModel.cartItemsLiveData.value?.forEach {
            if (it.id == id)
                return it
        }
        return null
    }

    private fun getPutCartData(view: View): HashMap<String, String> {
        val outletId = AppSettings.getValue(view.context, "PREF_OUTLET_ID", "")
        var serviceType = getString(R.string.msg_delivery)
        val address = AddressUtil.getAddress()
        // The service type follows the address line: the pick-up or dine-in labels, compared
        // ignoring case, select take-away or dine-in. Anything else stays delivery.
        if (address.address_line.equals(
                getString(R.string.msg_i_will_pick_up),
                true
            )
        ) serviceType = getString(R.string.msg_take_away)
        else if (address.address_line.equals(
                getString(R.string.msg_i_will_dine_in),
                true
            )
        ) serviceType = getString(R.string.msg_dine_in)
        // The saved address is updated as a side effect of building the request.
        address.outletServiceCode = serviceType
        AddressUtil.setAddress(address)
        val postParams = HashMap<String, String>()
        postParams.put("outlet_id", outletId)
        postParams.put("outlet_service_type", serviceType)
        // address_id is sent only for an id above 0.
        if (address.id > 0) {
            postParams.put("address_id", "" + address.id)
        }
        if (Constants.preorder_time != null) {
            // Sent in whole seconds; 90,500 ms becomes "90".
            postParams.put("order_time", "" + (Constants.preorder_time?.timeInMillis?.div(1000)))
        }
        return postParams
    }

}
