package com.galtatia.cart

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.getCart.Cart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.UpgradedPass
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    private var subscriptionSaving = 0f
    private var passItem: SProduct? = null
    private var isPassPurchased = false

    private lateinit var textEatclubPassName: TextView
    private lateinit var textPassPrice: TextView
    private lateinit var textTotalSavingsFromEatclub: TextView
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView

    private lateinit var textButtonsDisabledMsg: TextView

    private lateinit var renewEatclubLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView
    private lateinit var eatclubTopSavingsStripLayout: ConstraintLayout
    private lateinit var eatclubTopSavingsMessageLayout: ConstraintLayout
    private lateinit var eatclubSavingsStripForUserWithPass: ConstraintLayout
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var buttonPayment: TextView
    private lateinit var layoutButtonsDisabledMsg: FrameLayout

    private var showDeliverLater = false
    private var showDeliverNow = false


    private fun setDataForCouponSection(order: CustomerOrder) {
        // Each non-discount charge before the first subscription or coupon charge resets the
        // coupon section to its entry state. An empty bill leaves both layouts untouched.
        for (serviceCharge in order.bill_details) {
            if (serviceCharge.type.equals("subscription", ignoreCase = true) || serviceCharge.type.equals("coupon", ignoreCase = true)) {
                for (sub in serviceCharge.sub_charges) {
                    // A subscription sub-charge is shown under the fixed EATCLUB label instead of
                    // a coupon code.
                    if (sub.type.equals("subscription", ignoreCase = true)) {
                        handleCoupon("EATCLUB", sub.message, sub.amount)
                        return
                    } else if (sub.type.equals("coupon", ignoreCase = true)) {
                        handleCoupon(sub.code, sub.message, sub.amount)
                        return
                    }
                }
                // Only the first discount charge is looked at
                return
            } else {
                applyCouponLayout.visibility = View.VISIBLE
                couponAppliedLayout.visibility = View.GONE
            }
        }
    }

    private fun setEatclubRenewalStrip(cart: Cart, customerPassDetails: CustomerPassDetails) {
        var upgradedSubsSavings: BigDecimal? = null
        var text = ""
        // Only the first upgrade entry is used. Its discount is rounded to two places for display.
        if (cart.upgrade_subscription_savings != null && cart.upgrade_subscription_savings.size > 0) {
            val pass: UpgradedPass? = cart.upgrade_subscription_savings[0]
            upgradedSubsSavings = pass?.discount?.let { round(it, 2) }
            text = upgradedSubsSavings.toString()
        }
        // The renewal strip needs all three: no pass item in the cart, a pass that is not active,
        // and an upgrade saving to quote.
        if (!isSubscriptionItemPresentInCart() && !customerPassDetails.stage.equals("active", ignoreCase = true) && text.isNotEmpty()) {
            renewEatclubLayout.visibility = View.VISIBLE
            if (customerPassDetails.stage.equals("near-expiry", ignoreCase = true)) {
                eatclubRenewalMessage.text = getString(R.string.your_eatclub_expires_in) + " " + customerPassDetails.getDaysLeft() + " " + getString(R.string.days)
                // Only the near-expiry stage and the hidden-strip path trigger the membership
                // popup.
                setMembershipPopup(cart)
            } else if (customerPassDetails.stage.equals("expired", ignoreCase = true)) {
                eatclubRenewalMessage.text = getString(R.string.renew_your_membership) + text
            } else {
                val str: String = getString(R.string.save_extra) + text + " " + getString(R.string.with_eatclub)
                val spannableStringBuilder = SpannableString(str)
                val typeface: Typeface = Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold"))
                val typeface2: Typeface = Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold"))
                // Styles the savings amount and the text following it
                spannableStringBuilder.setSpan(StyleSpan(typeface.style), 12, text.length + 12, 18)
                // The second bold span starts five characters after the amount ends and runs to
                // the end of the text. The flag value 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                spannableStringBuilder.setSpan(StyleSpan(typeface2.style), (text.length + 12) + 5, spannableStringBuilder.length, 18)
                eatclubRenewalMessage.text = spannableStringBuilder
            }
        } else {
            renewEatclubLayout.visibility = View.GONE
            setMembershipPopup(cart)
        }
    }

    private fun setEatclubTopSavingsStrip(cart: Cart) {
        subscriptionSaving = cart.subscription_saving.toFloat()

        // Both strips are hidden unless the savings are positive, or the savings are exactly zero
        // while a pass item is in a cart holding at least one item.
        if (!(subscriptionSaving > 0.0) && (subscriptionSaving != 0.0f || !isSubscriptionItemPresentInCart() || cartViewModel.cartItemCount.value == null || cartViewModel.cartItemCount.value!! < 1)) {
            eatclubTopSavingsStripLayout.visibility = View.GONE
            eatclubSavingsStripForUserWithPass.visibility = View.GONE
            cartViewModel.loadingStateLiveData.value = false
        } else if (isSubscriptionItemPresentInCart() || subscriptionSaving <= 0.0) {
            eatclubSavingsStripForUserWithPass.visibility = View.GONE
            textTotalSavingsFromEatclub.text = getString(R.string.rupee) + round(subscriptionSaving, 2)
            eatclubTopSavingsStripLayout.visibility = View.VISIBLE
            val itemCount: Int? = cartViewModel.cartItemCount.value
            // The savings message and tip section are hidden only when the pass is the sole cart
            // item.
            if (!isSubscriptionItemPresentInCart() || itemCount == null || itemCount != 1) {
                eatclubTopSavingsMessageLayout.visibility = View.VISIBLE
                addTipLayout.visibility = View.VISIBLE
            } else {
                eatclubTopSavingsMessageLayout.visibility = View.GONE
                addTipLayout.visibility = View.GONE
            }
            // Zero savings can still show the strip for the pass row, but never the savings
            // message.
            if (subscriptionSaving == 0.0f) {
                eatclubTopSavingsMessageLayout.visibility = View.GONE
            }
            for (product in cartViewModel.cartItemsLiveData.value?.iterator() as MutableIterator<SProduct>) {
                if (product.is_subscription_item()) {
                    // Only the first size of the pass is shown
                    val sizeIterator = product.productSizes.iterator()
                    if (sizeIterator.hasNext()) {
                        val size: SProductSize = sizeIterator.next()
                        textEatclubPassName.text = size.label
                        // The marked price is struck through only when it is positive and above
                        // the selling price.
                        if (size.marked_price > 0 && size.price < size.marked_price) {
                            textPassPrice.text = size.price.toString()
                            textPassMarkedPrice.text = getString(R.string.rupee) + size.marked_price
                            textPassMarkedPrice.paintFlags = textPassMarkedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            textPassMarkedPrice.visibility = View.VISIBLE
                        } else if (size.price == 0) {
                            textPassPrice.text = "FREE"
                            textPassMarkedPrice.visibility = View.GONE
                        } else {
                            textPassMarkedPrice.visibility = View.GONE
                        }
                    }
                    passItem = product
                    cartViewModel.loadingStateLiveData.value = false
                    return
                }
            }
        } else {
            eatclubSavingsStripForUserWithPass.visibility = View.VISIBLE
            eatclubSavingsMessageForUserWithPass.text = getString(R.string.congrats_you_have_saved) + " \u20b9" + round(subscriptionSaving, 2) + " " + getString(R.string.with)
            eatclubTopSavingsStripLayout.visibility = View.GONE
            cartViewModel.loadingStateLiveData.value = false
        }
    }

    private fun setMembershipPopup(cart: Cart) {
        // isPassPurchased makes the popup logic run once per fragment instance. It is set even
        // when no discount charge exists.
        if (!isPassPurchased) {
            for (serviceCharge in cart.bill_details) {
                if (serviceCharge.type.equals("Subscription", ignoreCase = true) || serviceCharge.type.equals("coupon", ignoreCase = true)) {
                    // Only the first subscription or coupon sub-charge animates.
                    for (sub in serviceCharge.getSub_charges()) {
                        if (sub.getType().equals("Subscription", ignoreCase = true)) {
                            setCouponAnimation("EATCLUB", sub.amount)
                            break
                        } else if (sub.getType().equals("coupon", ignoreCase = true)) {
                            setCouponAnimation(sub.code, sub.amount)
                            break
                        }
                    }
                    isPassPurchased = true
                    return
                }
            }
            isPassPurchased = true
        }
    }

    private fun setMessageWhenButtonsDisabled(currentDayTiming: List<Int?>?) {
        // The message shows only when both delivery options are unavailable.
        if (!showDeliverLater && !showDeliverNow) {
            layoutButtonsDisabledMsg.visibility = View.VISIBLE
            // Precedence: a missing address wins, then the closed message, then the next opening
            // time.
            textButtonsDisabledMsg.text = if (AddressUtil.getAddress() == null) getString(R.string.cart_no_location_msg) else if (currentDayTiming != null && OutletTimingsRepository.getOutletCurrentStatus(currentDayTiming)) getString(R.string.message_we_are_closed) else getString(R.string.cart_start_serving) + " " + OutletTimingsRepository.getOutletOpeningTiming(currentDayTiming)
            // With no context (fragment detached), the button colour is left unchanged.
            val activeColor: Int? = context?.let { ContextCompat.getColor(it, R.color.grey5) }
            activeColor?.let { buttonPayment.setBackgroundColor(it) }
        } else {
            layoutButtonsDisabledMsg.visibility = View.GONE
            val activeColor: Int? = context?.let { ContextCompat.getColor(it, R.color.color_address_selection) }
            activeColor?.let { buttonPayment.setBackgroundColor(it) }
        }
    }



}
