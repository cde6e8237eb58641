package com.galtatia.cart

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.CustomTextView
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment() : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener{

    private var paymentMethods: ArrayList<PaymentMethod> = ArrayList()
    private var currentPaymentMethod: PaymentMethod? = null
    private var currentPaymentOption: PaymentOption? = null
    private var customer: Customer? = null
    private lateinit var authToken: String
    var outlet: SOutlet? = null
    private var upSellProducts: MutableList<SProduct> = ArrayList()
    private lateinit var textAvailableCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedMessage: TextView
    private lateinit var couponAppliedName: TextView
    private lateinit var couponDiscountValue: TextView
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var eatclubTopSavingsStripLayout: ConstraintLayout
    private lateinit var eatclubMembershipStripLayout: ConstraintLayout
    private lateinit var textTotalSavingsFromEatclub: TextView
    private lateinit var eatclubSavingsStripForUserWithPass: ConstraintLayout
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView
    private lateinit var textEatclubPassName: TextView
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var eatclubTopSavingsMessageLayout: ConstraintLayout
    private lateinit var textPassPrice: TextView
    private lateinit var textPassMarkedPrice: TextView

    /**
     * The view model is scoped to the activity, so fragments of the same activity share one
     * instance.
     */
    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        return ViewModelProvider(activity, ViewModelFactory.getInstance(activity.application)).get(
            CategoryDataViewModel::class.java
        )
    }

    /**
     * Returns false for a null or empty cart.
     */
    private fun isSubscriptionItemPresentInCart(): Boolean{
        val cartProductList = cartViewModel.cartItemsLiveData.value
        if(cartProductList!=null && cartProductList.isNotEmpty()){
            for(cp in cartProductList){
                if(cp.is_subscription_item){
                    return true
                }
            }
        }

        return false
    }

    private fun onAddSamplingItem(item: SProduct) {
        if(item.productSizes != null) {
            // Only the first size is used. When it has no intrinsic selection yet, every
            // customization of each intrinsic type is marked selected.
            if (!Util.hasProductIntrinsic(item.productSizes[0])) {
                if(item.productSizes[0].productCustomizationTypes!= null) {
                    for (pct in item.productSizes[0].productCustomizationTypes) {
                        if (pct.isIntrinsic) {
                            val customizations: List<SProductCustomization> =
                                pct.productCustomizations
                            for (customization in customizations) {
                                customization.setIsSelected(true)
                            }
                        }
                    }
                }
            }
            item.productSizes[0].setIsSelected(true)
        }

        Util.setComparableID(item)
        item.setQuantity(1)
        // The item is always added with quantity 1.
        cartViewModel.updateProduct(item, -1)
        // The loading state is set before the delayed post so it stays visible during the
        // two-second wait.
        cartViewModel.loadingStateLiveData.value=true

        // The cart is posted two seconds later on the main thread, and the tip amount is read when
        // the post runs, not when the item is added.
        Handler(Looper.getMainLooper()).postDelayed(
            { cartViewModel.postCart(tipAmountSelected())},2000)
    }

    private fun isSamplingItem(item: SProduct): Boolean{
        var isSamplingProduct = false
        for (productSize in item.productSizes){
            // The size type is compared to "si" ignoring case. One matching size is enough.
            if(productSize.menu_item_type.equals("si", true)){
                isSamplingProduct = true
                break
            }
        }
        return isSamplingProduct
    }

    /**
     * Returns the first item whose id matches. Returns null when the outlet has no sampling items.
     */
    private fun getSamplingItemById(product_id: Int): SamplingItem?{
        var samplingItem: SamplingItem? = null
        if(outlet?.sampling_details?.items!=null && outlet!!.sampling_details.items.isNotEmpty())
            for(samplingItem_in in outlet!!.sampling_details.items){
            if(samplingItem_in.product_id == product_id){
                samplingItem = samplingItem_in
                break
            }
        }
        return samplingItem
    }

    /**
     * The slot ends at the given time and starts 30 minutes earlier. For 14:30 this gives "2:00 PM
     * to 2:30 PM", and for 14:00 it gives "1:30 PM to 2:00 PM".
     */
    private fun getTimeSlot(startHour: Int, startMinute: Int): String{
        val endMinute = Math.abs(startMinute - 30)
        var slot = ""
        var start_hr = startHour
        // On the hour the start moves back one hour, and from 0 it wraps to 23, so 0:00 gives
        // "11:30 PM to 0:00 AM".
        if(startMinute == 0){
            start_hr = if(startHour == 0){
                23
            }else{
                startHour-1
            }
        }

        // build the string to be returned
        slot = start_hr.let {
            if (it >= 12) {
                if (it == 12) {
                    "12"
                } else {
                    "${it - 12}"
                }
            } else {
                "$it"
            }
        } + ":" + (endMinute.let {
            // Pads single-digit minutes, so 0 prints as "00".
            if(it>9){
                "$it"
            }else{
                "0$it"
            }
        }) + ((if(start_hr >= 12) " PM" else " AM"))

        slot += " to " + (startHour.let {
            if (it >= 12) {
                if (it == 12) {
                    "12"
                } else {
                    "${it - 12}"
                }
            } else {
                "$it"
            }
        } + ":" + (startMinute.let {
            if(it>9){
                "$it"
            }else{
                "0$it"
            }
        }) + ((if(startHour >= 12) " PM" else " AM")))
        return slot
    }

    // below are the helper functions used for cart operations

    @Synchronized
    private fun isPaymentOptionPresent(paymentMethodCode: String): Boolean {
        // Returns on the first case-insensitive match. As a side effect, that method and option
        // become the current ones.
        for (paymentMethod in paymentMethods){
            for (paymentOption in paymentMethod.payment_options){
                if(paymentOption.code.equals(paymentMethodCode, true)){
                    currentPaymentMethod = paymentMethod
                    currentPaymentOption = paymentOption
                    return true
                }
            }
        }
        return false
    }

    /**
     * Synchronized together with isPaymentOptionPresent because both read or change paymentMethods
     * and the current selection.
     */
    @Synchronized
    private fun hidePaymentOptionForUpiApps(view: View){
        var haveChanges = false
        // Iterator removal is used because removing from the lists inside a for-each loop would
        // throw ConcurrentModificationException.
        val iterPM = paymentMethods.iterator()
        while(iterPM.hasNext()){
            val pm = iterPM.next()
            val iterPO = pm.payment_options.iterator()
            while(iterPO.hasNext()){
                val po = iterPO.next()
                if(po.code.contains("-")){
                    // Only the text between the first and second hyphen is checked as an installed
                    // package name. Anything after a second hyphen is ignored.
                    val parts = po.code.split("-")
                    if(parts.size>1 && !Util.checkForPresentPackageName(view.context, parts[1])){
                        iterPO.remove()
                        haveChanges = true
                    }
                }
            }
            // A method left with no options is dropped as well.
            if(pm.payment_options.size<=0){
                iterPM.remove()
                haveChanges = true
            }
        }
        // The list is saved only when something was removed.
        if(haveChanges){
            PaymentMethodUtils.savePaymentMethods(view.context, paymentMethods)
        }
    }

    private fun initializeAfterLogin(context: Context) {
        authToken = AppSettings.getValue(
            context,
            "PREF_USER_AUTH_TOKEN",
            ""
        )
        // isPaymentOptionPresent comes last in the condition, so the current selection changes
        // only for a logged-in customer.
        if (customer != null && Util.isUserLoggedIn(context) && isPaymentOptionPresent("SODEXO"))
            // The fetch is skipped when the fragment has no activity.
            activity?.runOnUiThread { fetchWalletBalance("SODEXO") }

    }

    private val walletCodes: List<String>
        get() = PaymentMethodUtils.getWalletCodesForPresence()

    private fun handleCoupon(couponName: String, couponMessage: String, price: Float) {

        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        couponAppliedName.text = couponName
        // Math.abs means the value always shows with a single leading minus, whatever sign the
        // price has. For example, -50 shows as "-" + rupee + "50.0".
        couponDiscountValue.text = "-" + getString(R.string.rupee) + Math.abs(price)
        couponAppliedMessage.text = couponMessage
    }

    private fun handleCredits(cart: Cart) {

        // Zero or negative credit hides the row. textCreditsUsed keeps its old text in that case.
        if (cart.applicable_credit > 0) {
            creditsLayout.visibility = View.VISIBLE
            textAvailableCredits.text = "(₹" + cart.applicable_credit + ")"
            textCreditsUsed.text = "-₹" + cart.applicable_credit
        } else {
            creditsLayout.visibility = View.GONE
            textAvailableCredits.text = ""
        }
    }

    private fun handleUpsell(){
        // The flag is compared to "true" ignoring case. Any other value, including the empty
        // default, skips upsell entirely.
        if(AppSettings.getValue(context, "MULTI_BRAND_ORDER_ALLOWED", "").equals("true", true)){
            val cartItems = cartViewModel.cartItemsLiveData.value
            val outlet = Util.getSavedOutlet(requireContext())

            // The list is rebuilt from the saved outlet on each call. Sold-out products are left
            // out.
            upSellProducts.clear()
            if (outlet != null) {
                val categories = outlet.categories
                if (categories != null) {
                    for (category in categories) {
                        for (product in category.products) {
                            if (product.isUpsell && !product.isSold_out) {
                                upSellProducts.add(product)
                            }
                        }
                    }
                }
            }
            if (cartItems != null && cartItems.isNotEmpty()) {
                // Matches are collected first and removed afterwards, so upSellProducts is not
                // changed while it is being iterated.
                val upsellProductInCart = ArrayList<SProduct>()
                for (product in upSellProducts) {
                    for (cartItem in cartItems) {
                        if (cartItem.id == product.id) {
                            upsellProductInCart.add(product)
                            break
                        }
                    }
                }
                for (product in upsellProductInCart) {
                    upSellProducts.remove(product)
                }
            }

            // An empty cart still redraws the upsell. Only a null cart list skips it.
            if (cartItems != null) {
                drawUpSell(cartItems)
            }
        }
    }

    private fun initializeEatClubTopSaving(view: View) {

        // Saving Strip at the top.
        eatclubTopSavingsStripLayout =
            view.findViewById(R.id.eatclub_top_savings_strip)
        // These lookups search from the root view, so the ids must be unique across the whole view
        // tree.
        eatclubTopSavingsMessageLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_savings_message)

        // Saving Strip at the top (when user has pass)
        eatclubSavingsStripForUserWithPass =
            view.findViewById(R.id.eatclub_top_savings_strip_for_user_with_pass)
        eatclubSavingsMessageForUserWithPass =
            eatclubSavingsStripForUserWithPass.rootView.findViewById(R.id.text_savings_message)
        textTotalSavingsFromEatclub =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.text_total_savings)
        eatclubMembershipStripLayout =
            eatclubTopSavingsStripLayout.rootView.findViewById(R.id.layout_eatclub_membership_plan)
        textEatclubPassName =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_eatclub_pass_name)
        val changeEatclubPassButton =
            eatclubMembershipStripLayout.rootView.findViewById<TextView>(R.id.change_pass_button)
        removeEatclubPassButton =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.remove_pass_button)
        textPassPrice = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_price)
        textPassMarkedPrice =
            eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_marked_price)
        removeEatclubPassButton.setOnClickListener(this)
        changeEatclubPassButton.setOnClickListener(this)
        // The OR keeps the existing paint flags and only adds underline.
        changeEatclubPassButton.paintFlags = changeEatclubPassButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

}
