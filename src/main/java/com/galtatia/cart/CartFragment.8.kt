package com.galtatia.cart

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import java.util.ArrayList

class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    private var customer: Customer? = null
    private var oldPriceForDiff = 0
    private var isIncrement = false
    private lateinit var buttonPayment: TextView
    private lateinit var imageDelivery: ImageView
    private lateinit var imageAddressType: ImageView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private var cartAdapter: ProductCartRecycleAdapter? = null
    private lateinit var textAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var textTotalPayable: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var addressTypeLogoLayout: LinearLayout

    private var paymentMethods: ArrayList<PaymentMethod>? = null
    private var showDeliverLater: Boolean = false
    private var walletCodes: List<String>? = null

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"), LOGIN_SIGNUP("Sign Up/Login"), SELECT_ADDRESS(
            "Select Address"
        ),
        ADD_ADDRESS("Add Address"), MAKE_PAYMENT("Make Payment"), DELIVERY_SLOT_SELECTED("Delivery slot selected")
    }

    private fun updateBottomAddressSheet() {
        val address = AddressUtil.getAddress()
        // Guest user: only prompt to sign up or log in
        if (customer == null && !Util.isUserLoggedIn(context)) {
            imageDelivery.visibility = View.VISIBLE
            // Offsets 14 to 27 span "live tracking" in this string, and 5 to 18 do the same in the
            // shorter text below.
            textDeliverNowOrLater.text = setCustomFontInTextMessage(
                "Delivery with live tracking",
                14, 27, "Bold"
            )
            textDeliverNowOrLater.isEnabled = false
            addressTypeLogoLayout.visibility = View.GONE
            textAddress.text = if (address == null) "" else address.address_line
            textChangeAddress.visibility = View.GONE
            textTotalPayable.visibility = View.GONE
            buttonPayment.text = CheckoutButtonText.LOGIN_SIGNUP.text
            // The tag keeps the enum constant, so the button's state can be read back from the
            // view.
            buttonPayment.tag = CheckoutButtonText.LOGIN_SIGNUP
        } else {
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            if (Constants.preorder_time != null) {
                textDeliverNowOrLater.text = "Deliver Later"
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED

                // The colour is set only while a context is available.
                context?.let {
                    textDeliveryEta.setTextColor(
                        ContextCompat.getColor(it, R.color.color_credit_amount_grey)
                    )
                }
                imageDelivery.visibility = View.GONE
            } else {
                textDeliverNowOrLater.text = "Deliver now"
                textDeliveryEta.text = setCustomFontInTextMessage(
                    "with live tracking", 5, 18, "Bold"
                )
                textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT

                context?.let {
                    textDeliveryEta.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_filter_title_dark
                        )
                    )
                }

                imageDelivery.visibility = View.VISIBLE
            }
            if (showDeliverLater) {
                // The underline flag is OR-ed in, so other paint flags are kept.
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags or
                        Paint.UNDERLINE_TEXT_FLAG
                textDeliverNowOrLater.isEnabled = true
            } else {
                // Masking with the inverse clears only the underline bit.
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and
                        Paint.UNDERLINE_TEXT_FLAG.inv()
                textDeliverNowOrLater.isEnabled = false

            }
            // A takeaway outlet shows the takeaway address and returns early, skipping every
            // delivery-address check below.
            if (!OutletUtils.isIsDelivery()) {
                setTakeAwayAddressView(setTakeAwayAddress())
                showPaymentButton(OutletUtils.isIsDelivery())
                return
            }
            // A locality-only address is handled like no address. The change link is hidden and
            // the user must still pick or add one.
            if (address == null || address.isOnlyLocality) {
                textChangeAddress.visibility = View.GONE
                if (address == null) {
                    textAddress.text = ""
                    textAddressType.text = ""
                } else if (customer == null || customer?.customer_addresses?.size != 0) {
                    textAddress.text = address.address_line
                    textAddressType.text = "Multiple Address Found"
                    imageAddressType.setImageResource(R.drawable.ic_multiple_address)
                } else {
                    textAddress.text = ""
                    textAddressType.text = "No Address Found"
                    imageAddressType.setImageResource(R.drawable.ic_other_addr)
                }
                // This is the same empty-list test, so a customer with a null list gets Select
                // Address rather than Add Address.
                if (customer != null && customer?.customer_addresses?.size == 0) {
                    buttonPayment.text = CheckoutButtonText.ADD_ADDRESS.text
                    buttonPayment.tag = CheckoutButtonText.ADD_ADDRESS
                } else {
                    buttonPayment.text = CheckoutButtonText.SELECT_ADDRESS.text
                    buttonPayment.tag = CheckoutButtonText.SELECT_ADDRESS
                }
            } else {
                // An address with no type is drawn with the takeaway layout.
                if (address.address_type == null) {
                    setTakeAwayAddressView(address)
                } else {
                    textAddress.text = address.address_line + " " + address.formatted_locality
                    textAddressType.text = address.address_type
                    // Type matching ignores case, and any unrecognised type gets the generic icon.
                    if (address.address_type.equals("home", ignoreCase = true)) {
                        imageAddressType.setImageResource(R.drawable.ic_home_new)
                    } else if (address.address_type.equals("work", ignoreCase = true)) {
                        imageAddressType.setImageResource(R.drawable.ic_bag_new)
                    } else {
                        imageAddressType.setImageResource(R.drawable.ic_other_addr)
                    }
                }
                showPaymentButton(OutletUtils.isIsDelivery())
            }
        }
    }

    private fun updateCartAdapterOnPriceChanges() {
        // -1 means no item changed since the last refresh. It is reset below so a repeated call
        // does not re-notify the same row.
        if (cartViewModel.changedItemIndex != -1) {
            // The new cart price minus the remembered one, e.g. 350 - 300 = 50. If the cart price
            // is null, the per-brand update is skipped but the row is still refreshed.
            val priceDiff = cartViewModel.cartPrice.value?.minus(oldPriceForDiff)
            if (priceDiff != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, priceDiff)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            cartViewModel.changedItemIndex = -1
            if (!cartViewModel.changedItemBrandName.isNullOrEmpty()) {
                val sameBrandIndex =
                    cartAdapter?.getBrandItemPosition(cartViewModel.changedItemBrandName)
                // The brand header is refreshed only for a real position, neither null nor -1.
                if (sameBrandIndex != null && sameBrandIndex != -1) cartAdapter?.notifyItemChanged(
                    sameBrandIndex
                )
            }
            // The brand name is cleared even when it was empty, so it cannot leak into the next
            // change.
            cartViewModel.changedItemBrandName = null
        }
    }

    private fun updateCredPayDescription(response: LinkWalletResponse?) {
        // With no description string in the response, nothing is changed or saved.
        val credPayDescription = (response?.usefulData as String?) ?: return
        val paymentMethod =
            paymentMethods?.firstOrNull { it.code == "Credpay" }
        val credPayOption =
            paymentMethod?.payment_options?.firstOrNull { it.code == "Credpay" }
        credPayOption?.let {
            it.description = credPayDescription
            // Saving after the edit keeps the stored payment methods in step with the new
            // description.
            PaymentMethodUtils.savePaymentMethods(context, paymentMethods)
            // Balances are refetched only when wallet codes are known, and the loading state is
            // raised first.
            walletCodes?.also {
                cartViewModel.loadingStateLiveData.value = true
                fetchBalance(it)
            }
        }
    }

}
