package com.galtatia.cart

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.activities.MapAddressActivity
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants.BUTTON_CLICK_EVENT
import com.galtatia.util.Constants.CURRENT_SCREEN
import com.galtatia.util.Constants.CUSTOM_CLICK_EVENT
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    /**
     * The checkout button's tag holds one of these constants. onClick uses it to decide what the
     * button does.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected")
    }

    private lateinit var applyCouponLayout : ConstraintLayout
    private lateinit var addTipLayout : ConstraintLayout
    private lateinit var couponAppliedLayout : ConstraintLayout
    private lateinit var passItem : SProduct
    private var customer : Customer? = null
    private lateinit var firebaseAnalytics : FirebaseAnalytics
    private var isCreditsSelected = false

    var previousScreen : String? = null
        private set
    var currentScreen : String? = null
        private set
    private var toast : Toast? = null

    fun addAddressActions(currentScreen: String?, label: String?) {
        // The whole action is skipped when the fragment has no activity.
        activity?.let {
            val likeAddress = AddressUtil.getLatLng()
            // Either fine or coarse location permission is enough.
            val isPermissionGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            // Without a stored location the map can only be opened when location permission is granted
            val isLoactionValid = if (likeAddress.isEmpty() || likeAddress.equals("0,0", ignoreCase = true)) {
                isPermissionGranted
            } else {
                true
            }
            if (isLoactionValid) {
                val mapAddressIntent = Intent(activity, MapAddressActivity::class.java)
                mapAddressIntent.putExtra("map_entry", "ADD_FROM_CART")
                mapAddressIntent.putExtra("is_home", false)
                mapAddressIntent.putExtra("is_work", false)
                startActivityForResult(mapAddressIntent, 10)
            } else {
                Util.intentCreateToast(getActivity(), toast, "Please Enter Your Location First", 0)
                // The main screen is opened 300 ms later, but this activity finishes right away,
                // so the toast is shown while the app moves on.
                Handler().postDelayed(Runnable { Navigator.opeMainActivityAndClearAllStackedActivity(getActivity(), "homefragment") }, 300)
                requireActivity().finish()
            }
            // The add-address click is logged in both branches, whether the map opened or the
            // activity finished.
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    currentScreen,
                    CURRENT_SCREEN,
                    label,
                    getString(R.string.title_add_address),
                    -1, WeakReference(getActivityContext(it))
                )
            }
        }
    }

    override fun noAvailableInternetConnection(apiName: String?, errorCode: Int) {
        // The callback may arrive off the main thread, so the layout is shown on the UI thread.
        // Nothing happens if the fragment is detached.
        activity?.runOnUiThread(Runnable { noNetworkLayout.setVisibility(View.VISIBLE) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return with data for request code 10 refreshes the address sheet.
        // Cancelled or empty results are ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            updateBottomAddressSheet()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, so the lateinit analytics instance exists before any click or callback
        // below uses it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * When credits are selected, each charge's amount is overwritten in place with its with-credit
     * amount. Whoever holds these objects sees the changed amounts afterwards.
     */
    override fun onBillDetailsItemClick(list: List<OutletServiceCharge>?, title: String?) {
        // The dialog and tooltip below need the fragment's view context. This early return is what
        // keeps the later !! calls from throwing.
        if (view?.context == null) return
        if (isCreditsSelected && list != null) {
            for (outletServiceCharge in list) {
                outletServiceCharge.amount = outletServiceCharge.getAmount_with_credit()
            }
        }
        // The savings row is logged under a fixed label. Other rows log the title in parentheses,
        // so "Delivery Fee" becomes "(Delivery Fee)" and a null title becomes "(null)".
        if (title.equals("Savings", ignoreCase = true)) {
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.total_savings),
                getString(R.string.bill_details),
                -1,
                WeakReference(view?.context)
            )
        } else {
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                "($title)",
                getString(R.string.bill_details),
                -1,
                WeakReference(view?.context)
            )
        }
        val builder = AlertDialog.Builder(view?.context!!)
        val contentView =
            BillDetailsToolTipView(view?.context!!)
        contentView.setToolTipData(list, title)
        // The same padding is applied on all four sides of the tooltip.
        val padding: Int = Util.px2dp(view?.context, 10)
        contentView.setPadding(padding, padding, padding, padding)
        builder.setView(contentView)
        val dialog = builder.show()
        val exit =
            contentView.findViewById<ImageView>(R.id.close_tool_tip)
        exit.setOnClickListener { dialog.dismiss() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.change_pass_button -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen, getString(R.string.change_plan),
                    getString(R.string.change_eatclub_plan_button), -1,
                    WeakReference(v.context))
                openEatclubBottomSheet()
            }
            R.id.renew_eatclub_layout -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen, getString(R.string.save_with_eatclub),
                    getString(R.string.eatclub_bottom_strip), -1,
                    WeakReference(v.context))
                openEatclubBottomSheet()
            }
            R.id.remove_pass_button -> {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen, getString(R.string.remove) + " (" + passItem.name + ") " + getString(R.string.pass),
                    getString(R.string.eatclub_remove_button), -1,
                    WeakReference(v.context)
                )
                onRemovePass(v)
            }
            R.id.layout_apply_coupon -> {
                Navigator.couponActivity(v.context, "UPI", AddressUtil.getAddress(), 10)
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_promo_code),
                    getString(R.string.proceed_to_coupon_screen),
                    -1, WeakReference(v.context)
                )
            }
            R.id.coupon_remove_button -> {
                // The loading state is raised and the layouts are swapped before the server
                // answers the remove request.
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.setVisibility(View.GONE)
                applyCouponLayout.setVisibility(View.VISIBLE)
                // Falls back to a fixed service code when the current address has none.
                val outletServiceCode = if (AddressUtil.getAddress()?.outletServiceCode != null) {
                    AddressUtil.getAddress()?.outletServiceCode
                } else {
                    "DEL101"
                }
                ApiManager.removeCoupon(this, outletServiceCode)
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, CUSTOM_CLICK_EVENT,
                    previousScreen, currentScreen,
                    getString(R.string.remove) + " (" + getCouponName() + ") " + getString(R.string.coupon),
                    getString(R.string.remove_coupon_button), -1,
                    WeakReference(v.context)
                )
            }
            R.id.credits_checkbox -> onCreditsSelected()
            R.id.button_payment -> {
                // The tag is compared by identity, so it must hold the enum constant itself, not
                // its text. A null tag, a tag of another type or DELIVERY_SLOT_SELECTED matches no
                // branch, and the click does nothing.
                if (v.tag === CheckoutButtonText.MAKE_PAYMENT) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.make_payment),
                        getString(R.string.proceed_to_payment),
                        -1, WeakReference(v.context)
                    )
                    cartViewModel.loadingStateLiveData.value = true
                    // The cart is sent before the payment analytics are pushed. The loading state
                    // is set first so the screen shows progress during the request.
                    cartViewModel.putCart(getPutCartData(v))
                    pushAnalyticsData()
                } else if (v.tag === CheckoutButtonText.ADD_ADDRESS) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.add_address_from_cart),
                        getString(R.string.add_address_button),
                        -1,
                        WeakReference(v.context)
                    )
                    addAddressActions(previousScreen, "Label")
                } else if (v.tag === CheckoutButtonText.SELECT_ADDRESS) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.select_address),
                        getString(R.string.select_address_button),
                        -1,
                        WeakReference(v.context)
                    )
                    openChangeAddressSheet()
                } else if (v.tag === CheckoutButtonText.LOGIN_SIGNUP) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.signup_login),
                        getString(R.string.signup_login_button),
                        -1,
                        WeakReference(v.context)
                    )
                    Navigator.loginActivityNoRedirection(v.context)
                } else if (v.tag === CheckoutButtonText.DELIVERY_SLOT) {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        BUTTON_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.select_delivery_slot),
                        getString(R.string.select_delivery_slot_button), -1, WeakReference(v.context)
                    )
                    Navigator.preorderActivity((v.context))
                }
            }
            R.id.tip_amount_10, R.id.tip_amount_20, R.id.tip_amount_30, R.id.tip_amount_50 -> {
                val appCompatTextView = v as AppCompatTextView
                // Tip buttons show the rupee symbol in front of the amount
                val tipAmount = appCompatTextView.text.removePrefix(getString(R.string.rupee)).toString()
                val tipPrice = Integer.parseInt(tipAmount.trim())
                // Looks up the view with this id from the root of the tip layout's hierarchy. The
                // first match found is the one passed on.
                val tipTextView =
                    addTipLayout.rootView.findViewById<TextView>(appCompatTextView.id)
                addRemoveTipValue(tipPrice, tipTextView)
            }
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_browse_menu -> activity?.onBackPressed()
            R.id.text_deliver_now_or_later -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen, getString(R.string.deliver_now_deliver_later),
                    getString(R.string.deliver_button),
                    -1, WeakReference(v.context))
                Navigator.preorderActivity(v.context)
            }
            R.id.text_change_address -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen, getString(R.string.change_address),
                    getString(R.string.open_checkout_address_screen),
                    -1, WeakReference(v.context))
                if (customer != null && Util.isUserLoggedIn(v.context)) {
                    // When the outlet does not deliver, only a toast is shown and the address
                    // sheet stays closed.
                    if (!OutletUtils.isIsDelivery()) {
                        Util.intentCreateToast(getActivityContext(v.context) as Activity, toast, "Delivery in your area is unavailable. Please pick your order from our outlet.", 0)
                        return
                    }
                    if (customer != null && Util.isUserLoggedIn(v.context)) {
                        // A customer with an empty email is sent to account details first. A null
                        // email does not equal 0, so it goes straight to the sheet.
                        if (customer?.email?.length == 0) {
                            Navigator.accountDetailsActivity((v.context))
                            return
                        }
                        openChangeAddressSheet()
                    } else {
                        Navigator.loginActivity((v.context))
                    }
                }
            }
        }
    }

}
