package com.galtatia.cart

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import it.sephiroth.android.library.tooltip.a

// This excerpt is one section of a larger CartFragment class. It covers the cart's
// takeaway address, sampling items, checkout button and tooltips, tip selection and
// the bill details. Members declared in other sections that this part relies on:
//   private fun checkConditionsForSamplingItem(item: SamplingItem): Boolean
//   fun getActivityContext(context: Context): Context
//   private fun getOrderFromProductCart(cart: Cart): Order
//   private fun getProductByIdFromCart(i: Int): SProduct?
//   private fun handleCredits(cart: Cart)
//   private fun onAddSamplingItem(product: SProduct)
//   private fun setCustomFontInTextMessage(s: String, i: Int, i1: Int, s1: String): SpannableString
//   private fun setDataForCouponSection(order: CustomerOrder)
//   val cartViewModel: CartViewModel
@AndroidEntryPoint
class CartFragment : BaseFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener {

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected")
    }

    private var totalPrice = 0

    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    private lateinit var imageAddressType: ImageView

    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var imageDelivery: ImageView

    private lateinit var buttonPayment: TextView
    private lateinit var textTotalPayable: TextView
    private lateinit var checkoutToolTipView: a.f
    private lateinit var preOrderToolTipView: a.f
    private lateinit var billDetailsLayout: BillDetailsView
    private var isCreditsSelected: Boolean = false

    private lateinit var addTipLayout: ConstraintLayout
    var outlet: SOutlet? = null
    private var showDeliverNow = false
    private var showDeliverLater = false
    private var shouldShowTooltip: String? = null

    private fun setTakeAwayAddress(): Address {
        val newAddress = Address()
        newAddress.id = 0
        newAddress.setAddress_line(OutletUtils.getDefaultDeliveryText())
        // Lat and lon are read from the current address before setAddress replaces it below.
        if (AddressUtil.getAddress() != null) {
            newAddress.setLat(AddressUtil.getAddress().getLat())
            newAddress.setLon(AddressUtil.getAddress().getLon())
        }

        // A non-empty default delivery text returns early. The locality becomes the take/dine id
        // and no outlet service code is set.
        if (OutletUtils.getDefaultDeliveryText() != null && OutletUtils.getDefaultDeliveryText().length > 0) {
            newAddress.setFormatted_locality(OutletUtils.getTakeDineId())
            newAddress.setIn_delivery_area(true)
            AddressUtil.setAddress(newAddress)
            return newAddress
        }

        // Anything but true, including null, selects the dine-in text.
        if (OutletUtils.isIsTakeAway() == true) {
            newAddress.setFormatted_locality("I will pick it up from Outlet")
            newAddress.setOutletServiceCode(getString(R.string.msg_take_away))
        } else {
            newAddress.setFormatted_locality("I will dine at Outlet")
            newAddress.setOutletServiceCode(getString(R.string.msg_dine_in))
        }
        newAddress.setIn_delivery_area(true)
        AddressUtil.setAddress(newAddress)
        return newAddress
    }

    private fun setTakeAwayAddressView(takeAwayAddress: Address) {
        textAddressType.text = "Outlet"
        textAddress.text = takeAwayAddress.formatted_locality
        imageAddressType.setImageResource(R.drawable.ic_take_away_new)

        textDeliverNowOrLater.text = "Pick Up"
        textDeliverNowOrLater.isEnabled = false
        // Clears only the underline bit and keeps the other paint flags.
        textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        // Cleared so that a later deliver-later swap in showPaymentButton asks for a delivery slot
        // again.
        Constants.preorder_time = null
        // Offsets 3 and 11 match "15 mins!" in this text, so change them together with the string.
        textDeliveryEta.text = setCustomFontInTextMessage(
            "in 15 mins!", 3,
            11, "Bold"
        )

        textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
        context?.let {
            textDeliveryEta.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.color_credit_amount_grey
                )
            )
        }
        imageDelivery.visibility = View.GONE
    }

    private fun setupSamplingItems() {
        //sampling item check
        if (outlet?.sampling_details?.items != null && !outlet!!.sampling_details.items.isEmpty()) {
            // An item is added when its minimum is met, its conditions pass and it is not in the
            // cart yet. It is removed when either the minimum or the conditions fail and it is in
            // the cart. An item that qualifies and is already in the cart is left alone.
            outlet!!.sampling_details.items?.forEach { item ->
                if (totalPrice >= item.min_cart_amount &&
                    checkConditionsForSamplingItem(item) && getProductByIdFromCart(item.product_id) == null
                ) {
                    var product: SProduct? = outlet!!.samplingProductMap[item.product_id]
                    // A sampling product that is missing from the map or sold out is never added.
                    if (product != null && !product.isSold_out) {
                        product.item_type = item.item_type
                        onAddSamplingItem(product)
                    }
                } else if (totalPrice < item.min_cart_amount || !checkConditionsForSamplingItem(
                        item
                    )
                ) {
                    if (getProductByIdFromCart(item.product_id) != null) {
                        getProductByIdFromCart(item.product_id)?.let {
                            cartViewModel.deleteProductVariant(
                                it.comparableIds,
                                -1
                            )
                        }
                        // Each removed item schedules its own post after 2000 ms. The tip amount
                        // is read when the post runs, not now.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            cartViewModel.postCart(tipAmountSelected())
                        }, 2000)
                    }
                }
            }
        }
    }

    private fun showAlertDialog(message: String) {
        AlertDialogBox.Builder().setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setTitleTextFont("Regular")
            .setPositiveActionButtonFont("Bold")
            .buildDialog(getActivityContext(requireContext()))
    }

    private fun showPaymentButton(isSwap: Boolean) {
        // Enabled first and turned off again in the branches that cannot pay. Deliver-now wins
        // over deliver-later. When the button is disabled, its text and tag stay as they were.
        buttonPayment.isEnabled = true
        context?.let {
            buttonPayment.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.color_address_selection
                )
            )
        }
        if (showDeliverNow) {
            buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
            buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
        } else if (showDeliverLater) {
            // Without a swap, deliver-later leaves the button disabled.
            if (isSwap) {
                if (Constants.preorder_time == null) {
                    buttonPayment.text = CheckoutButtonText.DELIVERY_SLOT.text
                    buttonPayment.tag = CheckoutButtonText.DELIVERY_SLOT
                } else {
                    buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
                    buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
                }
            } else {
                buttonPayment.isEnabled = false
                context?.let {
                    buttonPayment.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            R.color.grey5
                        )
                    )
                }
            }
        } else {
            buttonPayment.isEnabled = false
            context?.let {
                buttonPayment.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.grey5
                    )
                )
            }
        }
    }

    /**
     * Returns true when a pending tooltip belongs to a tag other than the given one, even if it is
     * already showing. "outlet" is checked before "preOrder". Case is ignored, and a null value
     * matches neither.
     */
    private fun showTooltip(tag: String): Boolean {

        if (shouldShowTooltip.equals("outlet", true)) {
            if (!tag.equals("outlet", true)) {
                if (!checkoutToolTipView.isShown) {
                    checkoutToolTipView.show()
                }
                return true
            }
        }

        if (shouldShowTooltip.equals("preOrder", true)) {
            if (!tag.equals("preOrder", true)) {
                if (!preOrderToolTipView.isShown) {
                    preOrderToolTipView.show()
                }
                return true
            }
        }

        return false
    }

    // Returns the amount of the selected tip button without the currency symbol, or "0" if none is selected.
    private fun tipAmountSelected(): String {
        for (i in 0 until addTipLayout.childCount) {
            // Only AppCompatTextView children are looked at, and the first selected one with the
            // rupee sign wins.
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val item = addTipLayout.getChildAt(i) as AppCompatTextView
                if (item.text.contains("₹") && item.isSelected) {
                    return item.text.removePrefix(getString(R.string.rupee)).toString().trim()
                }
            }
        }
        return "0"
    }

    private fun tipButtonSelection(buttonTip: TextView, isSelected: Boolean) {
        // tipAmountSelected relies on this selected state, not on the background.
        buttonTip.isSelected = isSelected
        if (isSelected) {
            buttonTip.setBackgroundResource(R.drawable.button_apply_active_selector)
            context?.let { buttonTip.setTextColor(ContextCompat.getColor(it, R.color.app_white)) }
        } else {
            buttonTip.setBackgroundResource(R.drawable.tip_button_disabled)
            context?.let {
                buttonTip.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tip_button_value
                    )
                )
            }
        }
    }

    private fun updateBillDetails(cart: Cart) {
        val cartOrder = getOrderFromProductCart(cart)

        // Copies the order into a CustomerOrder by matching JSON field names; fields with no
        // counterpart in CustomerOrder are dropped.
        val customerOrder = Gson().fromJson(Gson().toJson(cartOrder), CustomerOrder::class.java)
        // Runs before isCreditsSelected is read by the bill view and the total below.
        handleCredits(cart)
        // Starts from an empty layout on each call, so the previous bill is not left in place.
        if (billDetailsLayout.childCount > 0) {
            billDetailsLayout.removeAllViews()
        }
        billDetailsLayout.setOrderDetailsData(customerOrder, isCreditsSelected, this)

        setDataForCouponSection(customerOrder)
        var totalPayable = cart.total_payable

        if (isCreditsSelected) {
            // Converted to Int so it fits the %d format below.
            totalPayable = cart.total_payable_with_credit.toInt()
        }
        // For example, a payable of 250 is shown as the rupee string followed by 250.
        textTotalPayable.text = String.format(
            "%s%d", getString(R.string.rupee),
            totalPayable
        )
    }
}
