package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.eatclubMembership.EatClubMembershipViewModel
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView

import dagger.hilt.android.AndroidEntryPoint

import it.sephiroth.android.library.tooltip.a

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.List

/**
 * Implements the adapter, click, bill-details and network listener callbacks itself, so these
 * callbacks run against this fragment's own fields.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    var outlet: SOutlet? = null

    private lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var cartLayout: LinearLayout
    private var couponLayout: ConstraintLayout? = null
    private lateinit var noCartLayout: ConstraintLayout
    private var toast: Toast? = null
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * rather than recreated with this fragment.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    private val accountsViewModel: AccountsViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to this fragment, so the state is dropped when the fragment is destroyed.
     */
    private val eatClubMembershipViewModel: EatClubMembershipViewModel by viewModels()
    private val passInfoViewModel: PassInfoViewModel by viewModels()

    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var buttonPayment: TextView
    private lateinit var preOrderButton: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var textTitle: TextView
    private lateinit var textUpsell: TextView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var creditsCheckBox: CheckBox
    private lateinit var textUseCredits: TextView
    private lateinit var textAvailableCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var textTotalPayable: TextView
    private lateinit var billDetailsLayout: BillDetailsView
    private lateinit var addTipLayout: ConstraintLayout

    // Eatclub Layouts
    private lateinit var eatclubTopSavingsStripLayout: ConstraintLayout
    private lateinit var eatclubMembershipStripLayout: ConstraintLayout
    private lateinit var eatclubTopSavingsMessageLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView
    private lateinit var eatclubSavingsStripForUserWithPass: ConstraintLayout
    private lateinit var eatclubSavingsMessageForUserWithPass: CustomTextView
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var textPassPrice: TextView
    private lateinit var textTotalSavingsFromEatclub: TextView
    private lateinit var textEatclubPassName: TextView
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var passItem: SProduct
    private lateinit var renewEatclubLayout: ConstraintLayout

    private lateinit var cartAdapter: ProductCartRecycleAdapter
    private lateinit var cartItemRecyclerView: RecyclerView
    private lateinit var imageAddressType: ImageView
    private lateinit var upSellAdapter: UpsellAdapter
    private lateinit var recyclerUpsell: RecyclerView
    /**
     * Starts as true before any upsell interaction has taken place.
     */
    private var isFromUpSell = true
    private var upSellProducts: List<SProduct> = ArrayList()
    private lateinit var textButtonsDisabledMsg: TextView
    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAnimationDiscount: TextView
    private lateinit var couponTickAnimationView: LottieAnimationView

    // Coupon related layouts
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponDiscountValue: TextView
    private lateinit var removeCouponButton: TextView
    private lateinit var couponAppliedMessage: TextView

    private lateinit var noNetworkLayout: LinearLayout

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var deliverNowButton: Button? = null
    private lateinit var imageDelivery: ImageView

    private var isPassPurchased = false
    private var isCreditsSelected = false

    //Variables used in the checkout tooltip
    private var shouldShowTooltip: String = ""

    private val walletUpdates: HashMap<String, Boolean> = HashMap()
    private var walletCodes: List<String>? = null
    private var showDeliverNow = false
    private var showDeliverLater = false
    private lateinit var fragmentView: View

    private var checkoutToolTipView: a.f? = null
    private var currentPaymentMethod: PaymentMethod? = null
    private var currentPaymentOption: PaymentOption? = null
    private var authToken: String = ""
    private var paymentMethods: ArrayList<PaymentMethod> = ArrayList()
    /**
     * Scoped to the activity like cartViewModel, so payment state outlives this fragment.
     */
    private val paymentViewModel: PaymentViewModel by viewModels({ requireActivity() })
    private var customer: Customer? = null
    private lateinit var categoryViewModel: CategoryDataViewModel
    private lateinit var addressTypeLogoLayout: LinearLayout

    var preOrderToolTipView: a.f? = null

    //Screen Variables
    private var previousScreen: String = Constants.PREVIOUS_SCREEN
    var currentScreen = "New Cart Screen"

    /**
     * Float, while oldPriceForDiff and totalPrice are whole-number Ints.
     */
    private var subscriptionSaving = 0F
    private var oldPriceForDiff = 0
    var isIncrement = false

    private var totalItemCount = 0
    private var totalPrice = 0

    // Plays the coupon animation when a coupon result is broadcast
    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Without "handle_coupon" nothing is shown. A missing "coupon_code" arrives as null and a
        // missing "coupon_discount" as 0.0F, and both are passed on as they are.
        override fun onReceive(context: Context, intent: Intent) {
            val handleCoupon = intent.getBooleanExtra("handle_coupon", false)
            val couponCode = intent.getStringExtra("coupon_code")
            val couponDiscount = intent.getFloatExtra("coupon_discount", 0.0F)
            if (handleCoupon) {
                setCouponAnimation(couponCode, couponDiscount)
            }
        }
    }

    /**
     * Toggles a tip: an unselected button becomes the only selected tip and posts its value, while
     * a selected one is cleared. The loading state is raised first on both paths, before the view
     * model is asked to change the tip.
     */
    private fun addRemoveTipValue(value: Int, textView: TextView) {
        cartViewModel.loadingStateLiveData.value = true
        if (textView.isSelected == false) {
            // This is the case where the user is adding a tip.
            // We must de-select any previously selected tip.
            for (i in 0 until addTipLayout.childCount) {
                // Only AppCompatTextView children are inspected, so other views inside
                // addTipLayout are never touched by the de-select pass.
                val contents = addTipLayout.getChildAt(i)
                if (contents is AppCompatTextView) {
                    var buttonContent = addTipLayout.getChildAt(i)
                    buttonContent = buttonContent as AppCompatTextView
                    var data = buttonContent.text
                    if (data.contains("\u20B9", false) && buttonContent.isSelected) {
                        //This is the previously selected tip, de-select it
                        tipButtonSelection(buttonContent, false)
                    }
                }
            }
            // Selection is drawn before the value is posted, so the tapped button shows as chosen
            // while the loading state is up.
            tipButtonSelection(textView, true)
            cartViewModel.postTipValue(value)
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.rupee) + "(" + value.toString() + ") Tip",
                "Add Tip",
                -1,
                WeakReference<Context>(textView.context)
            )
        } else {
            // This is the case where the user is removing a tip.
            tipButtonSelection(textView, false)
            // On removal the analytics event is logged before removeTipValue is called, the
            // reverse of the add path.
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.rupee) + "(" + value.toString() + ") Tip",
                "Remove Tip",
                -1,
                WeakReference<Context>(textView.context)
            )
            cartViewModel.removeTipValue()
        }

    }

}
