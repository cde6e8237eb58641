package com.galtatia.cart

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment()
        , ProductCartRecycleAdapter.ProductCartRecycleAdapterListener
        , View.OnClickListener, UpsellAdapter.UpsellListener
        , BillDetailsView.BillDetailsClickListener
        , OkHttpTaskListener {

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var textUseCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var textAvailableCredits: TextView
    private lateinit var creditsCheckBox: CheckBox
    private var isCreditsSelected: Boolean = false
    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAnimationDiscount: TextView
    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponTickAnimationView: LottieAnimationView
    private var totalPrice: Int = 0
    private var totalItemCount: Int = 0
    private var subscriptionSaving: Float = 0f

    //text for tooltip
    private var shouldShowTooltip: String? = null

    //flags
    private var showDeliverNow = false
    private var showDeliverLater = false

    private var currentScreen: String = ""
    private var previousScreen: String = ""

    // Branches on the state before this click, then copies the checkbox state into
    // isCreditsSelected. A false flag means credits are being applied now.
    private fun onCreditsSelected(){

        if(!isCreditsSelected){
            textAvailableCredits.visibility = View.GONE
            // Shows the applicable credit as a deduction. If the cart has no value yet, this
            // renders "-₹null".
            textCreditsUsed.text = "-₹" + cartViewModel.cartLiveData.value?.applicable_credit
            textCreditsUsed.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.credits_applied)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_credits),
                    getString(R.string.apply_credits_checkbox),
                    -1,
                    WeakReference(it.getActivityContext())
                )
            }
        }
        else{
            textCreditsUsed.visibility = View.GONE
            textAvailableCredits.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.use_credits)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove_credits),
                    getString(R.string.remove_credits_checkbox),
                    -1,
                    WeakReference(it.getActivityContext())
                )
            }
        }

        creditsCheckBox.buttonTintList = checkboxColorState

        // Bill details are rebuilt after every toggle so the totals follow the new credit state.
        cartViewModel.cartLiveData.value?.let { updateBillDetails(it) }

    }

    private fun onRemovePass(view: View) {
        AlertDialogBox.Builder()
            .setTitle(getString(R.string.are_you_sure))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setTextNegativeAction(getString(R.string.button_text_cancel))
            .setTextPositiveAction(getString(R.string.msg_remove))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    val purchasedPassList =
                        SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)

                    // When a pass is removed, the in-cart pass id falls back to the first
                    // purchased pass. With no purchased pass it resets to 0.
                    if (purchasedPassList != null && purchasedPassList.size > 0) {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPassList[0].product_id)
                    } else {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
                    }
                    // A quantity of -1 removes the pass item from the cart.
                    onProductRemoveReq(passItem, -1)
                }

                override fun onNegativeActionAlert() {}
            })
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setMessage("${getString(R.string.you_will_have_to_pay)}${round(subscriptionSaving, 2)} ${getString(R.string.extra_on_this_order)}")
            .buildDialog(view.context)
    }

    private fun openChangeAddressSheet() {
        val changeAddressFragment: ChangeAddressFragment = ChangeAddressFragment.newInstance()
        changeAddressFragment.setSelectedAddressListener(object :
            ChangeAddressFragment.SelectAddressListener {
            override fun onSelectAddress() {
                updateBottomAddressSheet()
            }
        })
        changeAddressFragment.show(childFragmentManager, ChangeAddressFragment.TAG)
    }

    private fun openEatclubBottomSheet() {
        // Loading state is raised before the sheet opens. This method never clears it.
        cartViewModel.loadingStateLiveData.value = true
        val eatclubBottomSheetFragment: EatclubBottomSheetFragment =
            EatclubBottomSheetFragment.newInstance()
        eatclubBottomSheetFragment.setApplyPassListener(object :
            EatclubBottomSheetFragment.ApplyPassListener {
            override fun onApplyPass(passAppliedAmount: Float) {
                // The applied pass amount is shown through the same animation as a coupon,
                // labelled "EATCLUB".
                setCouponAnimation("EATCLUB", passAppliedAmount)
            }
        })
        eatclubBottomSheetFragment.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
    }

    private fun preOrderSlotMessage(preOrderTimeCalendar: Calendar): SpannableString {
        // StyleSpan takes only the style flag of the loaded typeface, not the font file itself.
        val boldFontType = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldHalfStyle = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val time = getTimeSlot(preOrderTimeCalendar[Calendar.HOUR_OF_DAY], preOrderTimeCalendar[Calendar.MINUTE])
        val preOrderSlot = SpannableString(time)
        // The fixed offsets 0–8 and 11–end assume getTimeSlot returns a string of at least 11
        // characters. A shorter string makes setSpan throw.
        preOrderSlot.setSpan(boldFontType, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        preOrderSlot.setSpan(boldHalfStyle, 11, preOrderSlot.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return preOrderSlot
    }

    private fun pushAnalyticsData() {
        try {
            val cartItemsList = cartViewModel.cartItemsLiveData.value
            val productItems: ArrayList<Bundle> = ArrayList()
            var brandName = getString(R.string.app_name)
            cartItemsList?.let {
                for (productItem in it) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productItem.label)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productItem.category_id.toString() )
                    bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, productItem.comparableIds)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productItem.id.toString() )
                    bundle.putString(FirebaseAnalytics.Param.QUANTITY, productItem.quantity.toString())
                    bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "${getString(R.string.app_name)} | ${productItem.brand_name}")
                    productItems.add(bundle)
                    // Comparison ignores case. After the loop brandName holds the last item's
                    // brand, unless that brand matches the previous value ignoring case. For an
                    // empty or null cart it stays the app name.
                    if (!brandName.equals(productItem.brand_name, true)) {
                        brandName = productItem.brand_name
                    }
                }
            }

            // All providers get the same item bundles and totals. Singular and CleverTap take
            // totalPrice as a Double.
            FirebaseAnalyticsEvents.eventInitiateCheckout(
                (activity as? ProjectActivity)?.firebaseAnalytics,
                totalItemCount,
                totalPrice,
                productItems,
                getString(R.string.title_cart_screen),
                brandName,
                couponName)

            BranchAnalyticsEvents().eventInitiateCheckout(
                context,
                totalItemCount,
                totalPrice,
                productItems,
                getString(R.string.title_cart_screen)
            )

            SingularAnalyticsEvents().eventInitiateCheckout(
                CheckoutButtonText.MAKE_PAYMENT.text,
                totalItemCount,
                totalPrice.toDouble(),
                productItems,
                brandName,
                couponName,
                cartAnalyticsValue("tax"),
                cartAnalyticsValue("discount"),
            )

            // CleverTap is skipped when the view is gone. The other providers do not need a view.
            view?.context?.let {
                CleverTapAnalyticsEvents().eventInitiateCheckout(
                    WeakReference(it),
                    CheckoutButtonText.MAKE_PAYMENT.text,
                    totalItemCount,
                    totalPrice.toDouble(),
                    productItems,
                    brandName,
                    couponName,
                    cartAnalyticsValue("discount"),
                    cartAnalyticsValue("tax"),
                )
            }
        } catch (e: Exception) {
        }
    }

    // Without a selected address both delivery options are disabled; otherwise outlet timings are reloaded
    private fun refreshOutletTimingsAndSetButtons() {

        val selectedAddress = AddressUtil.getAddress()
        if(selectedAddress == null) {
            showDeliverNow = false
            showDeliverLater = false
            shouldShowTooltip = "no"
            setMessageWhenButtonsDisabled(null)
            return
        }

        // Runs off the main thread, tied to the view lifecycle, so it is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            refreshOutletTimingsAndSetButtonsCoroutine()
        }
    }

    private fun removePaymentOption(paymentName: String) {
        PaymentMethodUtils.savePaymentMethods(
            context,
            PaymentMethodUtils.removePaymentOption(
                paymentName,
                PaymentMethodUtils.getPaymentMethods(context)
            )
        )
    }

    // Recomputes both delivery flags from the brands in the cart, then refreshes the messages and
    // the address sheet that depend on them.
    internal fun resetDeliverNowLaterAndToolTipBooleanValues(cartItems: List<SProduct>?) {
        val cartBrands = getListOfBrandsInCart(cartItems)

        showDeliverNow = OutletTimingsRepository.shouldShowDeliverNow(cartBrands)
        showDeliverLater = OutletTimingsRepository.isPreOrderAvailable(cartBrands)

        // "no" when both options are open, "outlet" when only deliver-now is open, "preorder" when
        // only pre-order is open, and empty when neither is.
        shouldShowTooltip = when {
            showDeliverLater && showDeliverNow -> "no"
            showDeliverNow -> "outlet"
            showDeliverLater -> "preorder"
            else -> ""
        }
        setMessageWhenButtonsDisabled(cartBrands)

        updateBottomAddressSheet()
    }

    private fun setCouponAnimation(couponName: String?, couponSaving: Float)
    {
        // Inflated with a null root, so the layout root's own layout params are not applied.
        val layoutInflater: LayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = layoutInflater.inflate(R.layout.layout_coupon_success_animation, null)

        couponAnimationMessage = Util.genericView(v, R.id.coupon_applied_message) as TextView
        couponAnimationDiscount = Util.genericView(v, R.id.text_coupon_savings) as TextView
        couponAnimationView = Util.genericView(v, R.id.coupon_success_animation) as LottieAnimationView
        couponTickAnimationView = Util.genericView(v, R.id.coupon_tick_animation) as LottieAnimationView

        // Both Lottie views are prepared before the text is set and the runnable is posted.
        couponAnimationView.p()
        couponTickAnimationView.p()

        val text = getString(R.string.yay) + " '" + couponName + "' " + getString(R.string.applied)
        val spannable = SpannableString(text)
        val boldSpanFontType = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        // The bold span starts at index 5 and covers 1 + couponName.length characters, e.g.
        // "EATCLUB" (7) gives 5..13. A null couponName throws here.
        spannable.setSpan(
            boldSpanFontType,
            5,
            5 + 1 + couponName!!.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        couponAnimationMessage.text = spannable
        couponAnimationDiscount.text =
            getString(R.string.you_saved) + " " + getString(R.string.rupee) + abs(couponSaving)

        // The view is handed to the runnable on the UI thread. Nothing happens if the fragment is
        // detached.
        activity?.runOnUiThread(couponAnimationRunnable(this,v))
    }

    // endIndex is exclusive. Both indices must lie within message, or setSpan throws.
    private fun setCustomFontInTextMessage(
        message: String,
        startIndex: Int,
        endIndex: Int,
        font: String
    ): SpannableString {
        val spannableString = SpannableString(message)
        val boldFontType = StyleSpan(
            Typeface.createFromAsset(
                context?.assets,
                FontUtils.getFontPath(font)
            ).style
        )

        spannableString.setSpan(
            boldFontType,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableString
    }

}
