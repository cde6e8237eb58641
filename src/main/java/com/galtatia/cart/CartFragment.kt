/*
 * Drives the cart screen: it shows cart lines, upsell suggestions, bill details, credits, tips,
 * coupon and pass strips, the delivery address and the checkout button, and turns taps into cart
 * changes and checkout. Cart state lives in the activity-scoped CartViewModel. Handlers edit
 * products through updateProduct or deleteProductVariant, then call postCart with the selected tip
 * two seconds later, and the screen redraws from the cartItems, cartPrice, cartItemCount and cart
 * LiveData observers. Delivery options come from OutletTimingsRepository on a background coroutine
 * and set the payment button's label and tag, which onClick uses to choose the next step. Checkout
 * calls putCart, then fetches linked wallet balances one at a time through a viewless
 * LinkFragment, with each result returning through onWalletLinking, before the payment screen
 * opens.
 */
package com.galtatia.cart

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.activities.CartActivity
import com.galtatia.activities.MapAddressActivity
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.eatclubMembership.EatClubMembershipViewModel
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.ordercheckout.Order
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.UpgradedPass
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.ponchopayments.LinkFragment
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Constants.BUTTON_CLICK_EVENT
import com.galtatia.util.Constants.CURRENT_SCREEN
import com.galtatia.util.Constants.CUSTOM_CLICK_EVENT
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.RequestCodes
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.views.BillDetailsView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import dagger.hilt.android.AndroidEntryPoint
import it.sephiroth.android.library.tooltip.Tooltip
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the adapter, click, bill-details and network listener callbacks itself, so these
 * callbacks run against this fragment's own fields.
 *
 * Hilt injects this fragment through the generated Hilt_CartFragment base, so the host activity
 * must also be a Hilt entry point.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    /**
     * Saved outlet, read from settings in onCreateView. Its sampling_details and
     * samplingProductMap decide which free sampling items are added to or removed from the cart.
     * While it is null, sampling is skipped entirely.
     */
    var outlet: SOutlet? = null

    private lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var cartLayout: LinearLayout
    private lateinit var couponLayout: ConstraintLayout
    private lateinit var noCartLayout: ConstraintLayout
    private var toast: Toast? = null
    /**
     * Scoped to the host activity, so cart items, prices and API statuses outlive this fragment's
     * view and are shared with anything else in the activity that asks for the same scope. The
     * observers below are bound to viewLifecycleOwner, so they stop with the view.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    /**
     * Also activity-scoped. Its new-customer and last-order-days values feed the sampling-item
     * conditions.
     */
    private val accountsViewModel: AccountsViewModel by viewModels({ requireActivity() })
    private val eatClubMembershipViewModel: EatClubMembershipViewModel by viewModels()
    /**
     * Scoped to this fragment. Its pass response decides the renewal strip and is fetched when it
     * is still empty.
     */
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
    /**
     * Cart line that is the pass. setEatclubTopSavingsStrip sets it when it finds a subscription
     * item. onRemovePass and the remove-pass analytics read it, so the strip must have run with a
     * pass in the cart first; otherwise the lateinit read throws.
     */
    private lateinit var passItem: SProduct
    private lateinit var renewEatclubLayout: ConstraintLayout

    /**
     * Created on the first cartItems emission and kept for this fragment instance, so onCreateView
     * can reattach it to a rebuilt RecyclerView.
     */
    private var cartAdapter: ProductCartRecycleAdapter? = null
    private lateinit var cartItemRecyclerView: RecyclerView
    private lateinit var imageAddressType: ImageView
    private var upSellAdapter: UpsellAdapter? = null
    private lateinit var recyclerUpsell: RecyclerView
    /**
     * Starts true, so the first cartItems emission only clears it and skips the upsell resync.
     * Upsell handlers set it back to true after redrawing their own row, so the emission caused by
     * their change skips the resync too.
     */
    private var isFromUpSell = true
    /**
     * Upsell candidates on screen, built by handleUpsell from the saved outlet minus products
     * already in the cart. The upsell adapter and the position-based upsell handlers index this
     * same list, which is cleared and refilled rather than reassigned.
     */
    private var upSellProducts: MutableList<SProduct> = ArrayList()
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

    /**
     * Set once the pass popup has been considered, so setMembershipPopup plays at most one coupon
     * animation per fragment instance.
     */
    private var isPassPurchased = false
    /**
     * Mirrors the credits checkbox after each click. updateBillDetails uses it to choose
     * total_payable_with_credit, and checkout passes it to the payment screen.
     */
    private var isCreditsSelected = false

    //Variables used in the checkout tooltip
    private var shouldShowTooltip: String = ""

    /**
     * Maps a wallet code to whether its balance has arrived: false while the request is out, true
     * once onWalletLinking stores it. fetchBalance skips codes already present and entries are
     * only ever added, so each wallet is requested at most once per fragment instance.
     */
    private val walletUpdates: HashMap<String, Boolean> = HashMap()
    /**
     * Wallet codes read when putCart succeeds. While this is non-null, onWalletLinking continues
     * the balance chain through fetchBalance.
     */
    private var walletCodes: List<String>? = null
    /**
     * showDeliverNow and showDeliverLater are recomputed from OutletTimingsRepository for the
     * brands in the cart. Together they decide the button labels, the disabled message and the
     * tooltip mode.
     */
    private var showDeliverNow = false
    private var showDeliverLater = false
    private lateinit var fragmentView: View

    private lateinit var checkoutToolTipView: Tooltip.TooltipView
    /**
     * Set as a side effect of isPaymentOptionPresent, together with currentPaymentOption.
     * createViewModelData reads both, so every balance fetch must come right after a successful
     * isPaymentOptionPresent call for the same code, or the lateinit read throws.
     */
    private lateinit var currentPaymentMethod: PaymentMethod
    private lateinit var currentPaymentOption: PaymentOption
    /**
     * Session token read in initializeAfterLogin. It goes into the payment request and into the
     * LinkFragment's sessionId argument, and stays empty until then.
     */
    private var authToken: String = ""
    /**
     * Loaded on a background thread in onViewCreated. Lookups in it and pruning of it are
     * synchronized on this fragment.
     */
    private var paymentMethods: ArrayList<PaymentMethod> = ArrayList()
    private val paymentViewModel: PaymentViewModel by viewModels({ requireActivity() })
    /**
     * Signed-in customer from Util.getCustomer, refreshed in onResume after a login. A null value
     * marks a guest in updateBottomAddressSheet.
     */
    private var customer: Customer? = null
    private var categoryViewModel: CategoryDataViewModel? = null
    private lateinit var addressTypeLogoLayout: LinearLayout

    private lateinit var preOrderToolTipView: Tooltip.TooltipView

    //Screen Variables
    private var previousScreen: String = Constants.PREVIOUS_SCREEN
    var currentScreen = "New Cart Screen"

    /**
     * Pass saving from the latest cart. It is kept as a Float so onRemovePass can quote the extra
     * amount the user would pay without the pass.
     */
    private var subscriptionSaving = 0F
    /**
     * Cart price captured just before a quantity change. updateCartAdapterOnPriceChanges subtracts
     * it from the new price; for example, 300 before and 420 after gives a difference of 120.
     */
    private var oldPriceForDiff = 0
    /**
     * Direction of the last quantity change, passed to the adapter together with that price
     * difference.
     */
    var isIncrement = false

    /**
     * Item count from the cartItemCount observer. onProductRemoveReq posts the cart only while
     * this is above one, and the checkout analytics report it.
     */
    private var totalItemCount = 0
    /**
     * Latest cartPrice value. Sampling thresholds are compared against it, so the price observer
     * assigns it before calling setupSamplingItems.
     */
    private var totalPrice = 0

    /**
     * Each entry carries the button label and is also stored as the view tag. onClick compares
     * tags with ===, which works because each enum entry is a single instance.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected")
    }

    // Plays the coupon animation when a coupon result is broadcast
    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Coupon extras arrive through the local broadcast registered in onCreateView. The
        // animation plays only when handle_coupon is true, and a missing discount defaults to 0.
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
     * Selecting a tip deselects the other rupee-labelled tip buttons, highlights this one and
     * sends the value to the view model. Tapping the highlighted button removes the tip instead.
     * The loader is switched on first in both cases, and the cart or status observers switch it
     * off when the response arrives.
     */
    private fun addRemoveTipValue(value: Int, textView: TextView) {
        cartViewModel.loadingStateLiveData.value = true
        // isSelected is the only record of which tip is active, and tipAmountSelected reads the
        // same flag later.
        if (textView.isSelected == false) {
            // This is the case where the user is adding a tip.
            // We must de-select any previously selected tip.
            for (i in 0 until addTipLayout.childCount) {
                val contents = addTipLayout.getChildAt(i)
                if (contents is AppCompatTextView) {
                    var buttonContent = addTipLayout.getChildAt(i)
                    buttonContent = buttonContent as AppCompatTextView
                    var data = buttonContent.text
                    // Only children whose text contains the rupee sign count as tip buttons, so
                    // other text views in the tip layout are left alone.
                    if (data.contains("\u20B9", false) && buttonContent.isSelected) {
                        //This is the previously selected tip, de-select it
                        tipButtonSelection(buttonContent, false)
                    }
                }
            }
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


    /**
     * Registers every observer the screen redraws from. All are bound to viewLifecycleOwner, so
     * LiveData delivers current values only after the view lifecycle starts, which is after
     * onCreateView has found every view, and stops when the view is destroyed.
     */
    private fun attachObservers() {
        // Cart items without subscription items go to the product adapter, and each sampling item
        // takes its item_type from the outlet's sampling configuration. A full rebuild happens on
        // the first emission or when no single row is marked as changed. A single-row change is
        // left to updateCartAdapterOnPriceChanges, which the cartPrice observer runs.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner, Observer { listOfProducts ->
            var cartItems = listOfProducts.filter { product ->
                !product.is_subscription_item
            }.map {
                // item_type is written onto the cart product itself, because map returns the same
                // instances it receives.
                if (isSamplingItem(it)) {
                    val samplingItem = getSamplingItemById(it.id)
                    samplingItem?.let { samplingItem ->
                        it.item_type = samplingItem.item_type
                    }
                }
                it
            }?.toMutableList()
            // On the first emission the adapter is built with the activity context, and the
            // delivery options are computed for these items.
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
            // The pass strip reads this list, which can arrive after the cart it belongs to.
            cartViewModel.cartLiveData.value?.let { setEatclubTopSavingsStrip(it) }

            // Resyncs every upsell row with the cart quantity of the same product id, and resets a
            // row to 0 when its product has left the cart. For example, an upsell product with
            // quantity 2 that is no longer in the cart is set to 0 and its row is redrawn at that
            // index.
            if (!isFromUpSell) {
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

        // updateCartAdapterOnPriceChanges reads the new price from the LiveData itself. totalPrice
        // is then updated before setupSamplingItems, which compares thresholds against it.
        cartViewModel.cartPrice.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(totalPrice: Int) {
                updateCartAdapterOnPriceChanges()
                this@CartFragment.totalPrice = totalPrice
                setupSamplingItems()
            }
        })

        // A positive count shows the cart and builds the styled title. Zero shows the empty-cart
        // layout and the plain uppercase title.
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
                        if(totalItemCount>1) {
                             cartTitleText = SpannableString("Cart (" + totalItemCount + " Items)")
                        } else {
                            cartTitleText = SpannableString("Cart (" + totalItemCount + " Item)")
                        }

                        val bold = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
                        val regular = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Regular")).style)
                        // For "Cart (3 Items)", characters 0 to 4 ("Cart") get the 18sp size, the
                        // title colour and the bold span. Characters 5 to the end ("(3 Items)")
                        // get the 14sp size, the subtitle colour and the regular span.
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
                    textTitle.text = getString(R.string.title_cart_screen).uppercase(Locale.getDefault())
                }
            }
        })

        // A new cart turns the loader off and redraws the pass strips, the renewal strip (only for
        // a signed-in user whose pass response is already loaded) and the bill details.
        cartViewModel.cartLiveData.observe(viewLifecycleOwner, Observer { it?.let { cart ->
            cartViewModel.loadingStateLiveData.value = false
            setEatclubTopSavingsStrip(cart)
            val passInfoResponse = passInfoViewModel.passResponseLiveData.value
            if (Util.isUserLoggedIn(context) && passInfoResponse != null && passInfoResponse?.customerPassDetails != null) {
                setEatclubRenewalStrip(cart, passInfoResponse.customerPassDetails!!)
            }

            updateBillDetails(cart)
        }})

        // A Result status shows its message only when it has one. A Failure shows a toast when its
        // mode is "Toast" and a dialog otherwise. The status is then reset to null so that a later
        // observer, such as one attached for a rebuilt view, does not replay it.
        cartViewModel.postCartApiStatus.observe(viewLifecycleOwner, object : Observer<CartOperationStatus?> {
            override fun onChanged(status: CartOperationStatus?) {
                cartViewModel.loadingStateLiveData.value = false
                if (status == null)
                    return
                if (status is Result) {
                    status.message?.let { showAlertDialog(it) }
                } else if (status is Failure) {
                    if (status.mode == "Toast") {
                        Util.intentCreateToast(requireActivity(), toast, status.message, Toast.LENGTH_SHORT)
                    } else {
                        showAlertDialog(status.message!!)
                    }

                }
                cartViewModel.postCartApiStatus.value = null
            }
        })

        // A Result without a message means the cart was accepted for checkout: the wallet codes
        // are read and the Credpay and wallet balance chain starts. With no wallet codes, the
        // payment screen opens at once. A Result with a message is shown as a dialog instead.
        cartViewModel.putCartApiStatus.observe(viewLifecycleOwner, object : Observer<CartOperationStatus?> {
            override fun onChanged(status: CartOperationStatus?) {
                cartViewModel.loadingStateLiveData.value = false
                if (status == null)
                    return
                if (status is Result) {
                    if (status.message == null) {
                        // walletCodes is set before fetchCredPayDescription so that the chain can
                        // continue into fetchBalance and onWalletLinking.
                        walletCodes = getWalletCodes()
                        fetchCredPayDescription()
                        if (walletCodes == null) {
                            Navigator.paymentInfoActivity(context, isCreditsSelected)
                            cartViewModel.loadingStateLiveData.value = false
                        }
                    } else {
                        showAlertDialog(status.message)
                    }

                } else if (status is Failure) {
                    if (status.mode == "Toast") {
                        Util.intentCreateToast(requireActivity(), toast, status.message, Toast.LENGTH_SHORT)
                    } else {
                        showAlertDialog(status.message!!)
                    }
                }
                cartViewModel.putCartApiStatus.value = null
            }
        })

        // The loader overlay follows this flag. Many methods set it to true before a delayed post
        // and rely on a later cart or status emission to set it back to false.
        cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean?) {
                if (loading!!) {
                    layoutCircularLoader.visibility = View.VISIBLE
                } else {
                    layoutCircularLoader.visibility = View.GONE
                }
            }

        })

        // The no-internet flag is only acknowledged by resetting it; noAvailableInternetConnection
        // is what shows the no-network layout.
        cartViewModel.noInternetLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(noInternet: Boolean?) {
                if (noInternet!!) {
                    cartViewModel.noInternetLiveData.value = false
                }
            }
        })

        // A null response triggers a fetch. A loaded response is combined with the current cart,
        // if there is one, so the renewal strip is drawn by whichever of the two arrives second.
        passInfoViewModel.passResponseLiveData.observe(viewLifecycleOwner, Observer{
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

        accountsViewModel.isNewCustomerLiveData.observe(viewLifecycleOwner, CartFragmentBooleanObserver)
        accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner, CartFragmentIntegerObserver)
    }

    /**
     * Adds an observer on outlet closing times. For each brand, the adapter returns the position
     * to redraw, or -1 when no row shows that brand. refreshOutletTimingsAndSetButtonsCoroutine
     * calls this after the timings are refreshed.
     */
    internal fun attachOutletTimingObserver() {
        cartViewModel.getOutletClosingTimeLiveData().observe(viewLifecycleOwner, object: Observer<Map<String, Int>?> {
            override fun onChanged(outletClosingTimeMap: Map<String, Int>?) {
                outletClosingTimeMap?.let {
                    for ((brandName, closingTime) in outletClosingTimeMap) {
                        cartAdapter?.updateMinutesLeftForBrand(brandName, closingTime)?.let {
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
     * Accepts "tax", the sum of the outlet service charge amounts, and "discount", the absolute
     * amount of the first subscription or coupon bill line. Any other key, or a missing cart,
     * gives 0.0. For example, service charges of 12.5 and 7.5 give a tax of 20.0, and a coupon
     * line of -50 gives a discount of 50.0.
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

    // With the "AND" operator every configured condition must hold; otherwise any one of them is enough.
    // A required sign-in is checked in both cases.
   private fun checkConditionsForSamplingItem(samplingItem: SamplingItem): Boolean {
        // Missing LiveData values count as not a new customer and as 0 days since the last order.
        val isNewCustomer = accountsViewModel.isNewCustomerLiveData.value ?: false
        val lastOrderTime = accountsViewModel.lastOrderDaysLiveData.value ?: 0
        return if (samplingItem.operator == "AND") {
            // With AND, each value marks a failure: the item is for new customers but this one is
            // not, the last order is more recent than last_order_days, the configured size id is
            // missing from the cart, or sign-in is required. For example, last_order_days 7 with
            // the last order 3 days ago refuses the item.
            val conditionOne = samplingItem.isNew_customer && !isNewCustomer
            val conditionTwo = if (samplingItem.last_order_days > 0) {
                lastOrderTime < samplingItem.last_order_days
            } else false
            val conditionThree = if (samplingItem.cart_has_item.isNotEmpty()) {
                // cart_has_item holds a size id as text. toInt throws on anything that is not a
                // decimal integer, and a value of 0 turns the check off.
                val id = samplingItem.cart_has_item.toInt()
                if (id != 0) !doesCartHasGivenItem(id) else false
            } else false
            val conditionFour = samplingItem.isSign_in && !Util.isUserLoggedIn(context)
            !conditionOne && !conditionTwo && !conditionThree && !conditionFour
        } else {
            // With OR, each value marks a match. For example, last_order_days 7 with the last
            // order 10 days ago matches, so the item qualifies even for a returning customer, as
            // long as the sign-in rule holds.
            val conditionOne = samplingItem.isNew_customer && isNewCustomer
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

    /**
     * Removes the option coded UPI101 from the saved payment methods when the PhonePe SDK reports
     * it should not be shown or fails to initialise. It edits the stored list through
     * PaymentMethodUtils and leaves the paymentMethods field unchanged.
     */
    private fun checkPhonePeInstalled() {
        try {
            PhonePe.shouldShow(object : ShowPhonePeCallback {
                override fun onResponse(phonePeVisible: Boolean) {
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

    /**
     * Builds the payment request for the wallet in currentPaymentMethod and currentPaymentOption,
     * so isPaymentOptionPresent must have selected them first. Fields that a balance query does
     * not use are left empty, false or null. Holding the fragment's monitor keeps the synchronized
     * lookups from changing those selections during the build, and the request is handed to the
     * activity-scoped PaymentViewModel on the main thread.
     */
    private fun createViewModelData() {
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

    /**
     * Matches a product size id, not a product id, across all sizes of all cart products. An empty
     * or missing cart gives false.
     */
    private fun doesCartHasGivenItem(id: Int): Boolean {
        val findItem = cartViewModel.cartItemsLiveData.value?.flatMap { product ->
            product.productSizes
        }?.find { size ->
            size.id == id
        }
        return findItem != null
    }

    /**
     * Sets each upsell product's quantity to the total quantity of cart lines with the same
     * product id, then shows the section only when there are candidates. The adapter is created
     * once and reused, because it holds upSellProducts itself.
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
            if (upSellAdapter == null)
                upSellAdapter = UpsellAdapter(context, upSellProducts, this)
            recyclerUpsell.adapter = upSellAdapter
        } else {
            textUpsell.visibility = View.GONE
            recyclerUpsell.visibility = View.GONE
        }
    }

    /**
     * Requests the balance of the first wallet that is a payment option and has not been requested
     * yet, then returns; onWalletLinking calls back in to move to the next one. When no such
     * wallet is left, the payment screen opens and the loader is cleared. For example, with three
     * codes of which two are options, this runs three times: two fetches, then navigation.
     */
    private fun fetchBalance(wallets: List<String>) {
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

    /**
     * When Credpay is offered it is fetched first, and onWalletLinking continues from its result
     * into the wallet list. Otherwise the wallet list starts here.
     */
    private fun fetchCredPayDescription() {
        cartViewModel.loadingStateLiveData.value = true
        if (isPaymentOptionPresent("Credpay")) {
            fetchWalletBalance("Credpay")
        } else {
            walletCodes?.let {
                cartViewModel.loadingStateLiveData.value = true
                fetchBalance(it)
            }
        }
    }

    /**
     * Loads the pass response when none is cached; otherwise resetPassRepo is called on the pass
     * view model.
     */
    private fun fetchEatClubDetails() {
        if (passInfoViewModel.passResponseLiveData.value == null) {
            passInfoViewModel.fetchPassDetailsFromApi()
        } else {
            passInfoViewModel.resetPassRepo()
        }
    }

    /**
     * Runs the balance query through a LinkFragment added without a view. Its arguments carry the
     * wallet code, the fetch-balance request and the session token, and createViewModelData is
     * called before the fragment is added. The commit allows state loss, so it still goes through
     * after the activity has saved its state. Nothing happens without an activity.
     */
    private fun fetchWalletBalance(walletName: String) {
        val bundle = Bundle()
        bundle.putString("wallet_code", walletName)
        bundle.putString("wallet_request", LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name)
        bundle.putString("sessionId", authToken)
        createViewModelData()
        val linkFragment = LinkFragment()
        linkFragment.arguments = bundle
        val fragmentManager = activity?.supportFragmentManager
                ?: return
        val fragmentTransaction = fragmentManager.beginTransaction() ?: return
        fragmentTransaction.add(linkFragment, "LinkFragment")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Returns the context itself when it is an Activity. Any other ContextWrapper is unwrapped one
     * level to its base context, and non-wrappers or null come back unchanged. For example, a
     * ContextThemeWrapper around an activity yields the activity.
     */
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

    /**
     * The unchecked state gets color_credits_checkbox and the checked state gets the tint
     * background colour, paired by index with the two state arrays.
     */
    private fun getCheckboxColorState(): ColorStateList {
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = context?.let { intArrayOf(ContextCompat.getColor(it, R.color.color_credits_checkbox), context?.let { tintContext -> ContextCompat.getColor(tintContext, R.color.color_credits_checkbox_tint_background) }!!) }
        return ColorStateList(states, colors)
    }



    /**
     * Returns the code of the first subscription or coupon bill line, or an empty string when the
     * cart has none.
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

    /**
     * Returns the distinct brand ids in first-seen order, since mutableSetOf keeps insertion
     * order. For example, brands 3, 7, 3 give [3, 7].
     */
    private fun getListOfBrandsInCart(cart: List<SProduct>?): List<Int> {
        val brandSet = mutableSetOf<Int>()
        cart?.forEach {
            brandSet.add(it.brand_id)
        }
        return brandSet.toList()
    }

    /**
     * Copies the bill-related fields of the cart into an Order. updateBillDetails then converts it
     * to CustomerOrder through JSON, so only fields whose serialized names match carry over.
     */
    private fun getOrderFromProductCart(cart: Cart): Order {
        val order = Order()
        order.items = cart.items
        order.no_of_items = cart.no_of_items
        order.bill_details = cart.bill_details
        order.total_saving = cart.total_saving
        order.total_payable_with_credit = cart.total_payable_with_credit
        order.total_saving_amount = cart.total_saving_amount
        order.currency_redeem = cart.allowed_cashback
        order.applicable_credit = cart.applicable_credit
        order.setGross_total(cart.gross_total)
        order.total_payable = cart.total_payable
        order.discount = cart.discount
        order.discount_code = cart.discount_code
        order.outlet_service_charges = cart.outlet_service_charges
        order.cashback_amount = cart.cashback_amount
        return order
    }

    private fun getProductByIdFromCart(id: Int): SProduct? {
        cartViewModel.cartItemsLiveData.value?.forEach {
            if (it.id == id)
                return it
        }
        return null
    }

    /**
     * The service type defaults to delivery and switches to take-away or dine-in when the address
     * line equals the pick-up or dine-in text, ignoring case. The chosen code is written back to
     * the saved address. address_id is sent only for ids above 0, so the id-0 address from
     * setTakeAwayAddress sends none. order_time is the preorder time in whole seconds; for
     * example, 90,500 ms becomes "90".
     */
    private fun getPutCartData(view: View): HashMap<String, String> {
        val outletId = AppSettings.getValue(view.context, "PREF_OUTLET_ID", "")
        var serviceType = getString(R.string.msg_delivery)
        val address = AddressUtil.getAddress()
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
        address.outletServiceCode = serviceType
        AddressUtil.setAddress(address)
        val postParams = HashMap<String, String>()
        postParams.put("outlet_id", outletId)
        postParams.put("outlet_service_type", serviceType)
        if (address.id > 0) {
            postParams.put("address_id", "" + address.id)
        }
        if (Constants.preorder_time != null) {
            postParams.put("order_time", "" + (Constants.preorder_time?.timeInMillis?.div(1000)))
        }
        return postParams
    }

    /**
     * Returns the activity-scoped CategoryDataViewModel created through the app's
     * ViewModelFactory.
     */
    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        return ViewModelProvider(activity, ViewModelFactory.getInstance(activity.application)).get(
            CategoryDataViewModel::class.java
        )
    }

    /**
     * True when any cart product is a subscription item. An empty or missing list gives false.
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

    /**
     * Adds a sampling item already configured. If the first size's hasProductIntrinsic check is
     * false, every customization of its intrinsic types is selected. The first size is then
     * selected, the quantity is fixed at 1, and the cart is posted two seconds later with the tip
     * selected at that moment.
     */
    private fun onAddSamplingItem(item: SProduct) {
        if(item.productSizes != null) {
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
        cartViewModel.updateProduct(item, -1)
        cartViewModel.loadingStateLiveData.value=true

        Handler(Looper.getMainLooper()).postDelayed(
            { cartViewModel.postCart(tipAmountSelected())},2000)
    }

    /**
     * A product counts as a sampling item when any of its sizes has menu_item_type "si", ignoring
     * case.
     */
    private fun isSamplingItem(item: SProduct): Boolean{
        var isSamplingProduct = false
        for (productSize in item.productSizes){
            if(productSize.menu_item_type.equals("si", true)){
                isSamplingProduct = true
                break
            }
        }
        return isSamplingProduct
    }

    /**
     * Returns the first sampling entry in the saved outlet whose product_id matches, or null when
     * there is no outlet or there are no entries.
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
     * Formats a half-hour window that ends at the given time. The first time uses the minute plus
     * 30 modulo 60, with the hour moved back when the minute is below 30. For example, 13:15 gives
     * "12:45 PM to 1:15 PM" and 13:45 gives "1:15 PM to 1:45 PM". Minutes below 10 are zero-padded
     * and hours are not; 12 stays 12 and later hours drop 12.
     */
    private fun getTimeSlot(startHour: Int, startMinute: Int): String{
        val endMinute = (startMinute + 30) % 60
        var slot = ""
        var start_hr = startHour
        // Below the half hour the start moves back one hour, and from 0 it wraps to 23, so 0:00
        // gives "11:30 PM to 0:00 AM".
        if(startMinute < 30){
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
        // Finds the first payment option whose code matches, ignoring case. As a side effect it
        // records that option and its method in currentPaymentOption and currentPaymentMethod for
        // createViewModelData. Being synchronized with hidePaymentOptionForUpiApps, it never walks
        // the list while options are being removed.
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
     * Removes options whose code contains a dash and whose second dash-separated part names a
     * package that is not installed, then drops methods left with no options. For example, a code
     * "UPI-com.example.pay" is kept only if com.example.pay is installed. Explicit iterators allow
     * removal during the loop, and the list is saved only when something changed.
     */
    @Synchronized
    private fun hidePaymentOptionForUpiApps(view: View){
        var haveChanges = false
        val iterPM = paymentMethods.iterator()
        while(iterPM.hasNext()){
            val pm = iterPM.next()
            val iterPO = pm.payment_options.iterator()
            while(iterPO.hasNext()){
                val po = iterPO.next()
                if(po.code.contains("-")){
                    val parts = po.code.split("-")
                    if(parts.size>1 && !Util.checkForPresentPackageName(view.context, parts[1])){
                        iterPO.remove()
                        haveChanges = true
                    }
                }
            }
            if(pm.payment_options.size<=0){
                iterPM.remove()
                haveChanges = true
            }
        }
        if(haveChanges){
            PaymentMethodUtils.savePaymentMethods(view.context, paymentMethods)
        }
    }

    /**
     * Reads the auth token. For a signed-in customer with a SODEXO option, it then starts that
     * balance fetch on the main thread, because onViewCreated calls this method from a background
     * thread and the fetch commits a fragment transaction.
     */
    private fun initializeAfterLogin(context: Context) {
        authToken = AppSettings.getValue(
            context,
            "PREF_USER_AUTH_TOKEN",
            ""
        )
        if (customer != null && Util.isUserLoggedIn(context) && isPaymentOptionPresent("SODEXO"))
            activity?.runOnUiThread { fetchWalletBalance("SODEXO") }

    }

    private fun getWalletCodes(): List<String> =
        PaymentMethodUtils.getWalletCodesForPresence()

    /**
     * Switches the coupon section to its applied state. The discount is shown as minus its
     * absolute value, so both -40 and 40 display "-₹40.0".
     */
    private fun handleCoupon(couponName: String, couponMessage: String, price: Float) {

        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        couponAppliedName.text = couponName
        couponDiscountValue.text = "-" + getString(R.string.rupee) + Math.abs(price)
        couponAppliedMessage.text = couponMessage
    }

    /**
     * Shows the credits row only for a positive applicable credit, with the same amount in both
     * the available text and the used text.
     */
    private fun handleCredits(cart: Cart) {

        if (cart.applicable_credit > 0) {
            creditsLayout.visibility = View.VISIBLE
            textAvailableCredits.text = "(₹" + cart.applicable_credit + ")"
            textCreditsUsed.text = "-₹" + cart.applicable_credit
        } else {
            creditsLayout.visibility = View.GONE
            textAvailableCredits.text = ""
        }
    }

    /**
     * Runs only when the MULTI_BRAND_ORDER_ALLOWED setting is "true", ignoring case; otherwise the
     * upsell list and section are left unchanged. Candidates are upsell products from the saved
     * outlet that are not sold out, minus any whose id is already in the cart. Matches are
     * collected first and removed afterwards, so the list is not changed while it is being
     * iterated.
     */
    private fun handleUpsell(){
        if(AppSettings.getValue(context, "MULTI_BRAND_ORDER_ALLOWED", "").equals("true", true)){
            val cartItems = cartViewModel.cartItemsLiveData.value
            val outlet = Util.getSavedOutlet(requireContext())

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

            if (cartItems != null) {
                drawUpSell(cartItems)
            }
        }
    }

    /**
     * Finds the pass strip views through rootView, connects the change and remove buttons to
     * onClick, and underlines the change button.
     */
    private fun initializeEatClubTopSaving(view: View) {

        // Saving Strip at the top.
        eatclubTopSavingsStripLayout =
            view.findViewById(R.id.eatclub_top_savings_strip)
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
        changeEatclubPassButton.paintFlags = changeEatclubPassButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Branches on the old isCreditsSelected value, then copies the checkbox state, which the click
     * has already toggled. Applying credits hides the available amount and shows the used amount;
     * removing them does the reverse. The bill is redrawn afterwards so the totals match the new
     * state.
     */
    private fun onCreditsSelected(){

        if(!isCreditsSelected){
            textAvailableCredits.visibility = View.GONE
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
                    WeakReference(getActivityContext(it))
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
                    WeakReference(getActivityContext(it))
                )
            }
        }

        creditsCheckBox.buttonTintList = getCheckboxColorState()

        cartViewModel.cartLiveData.value?.let { updateBillDetails(it) }

    }

    /**
     * Asks for confirmation, quoting subscriptionSaving as the extra cost. On confirm, the pass id
     * stored for the cart becomes the product_id of the first purchased pass, or 0 when there is
     * none, and passItem is removed like any other product.
     */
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

                    if (purchasedPassList != null && purchasedPassList.size > 0) {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPassList[0].product_id)
                    } else {
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
                    }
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

    /**
     * Shows the address sheet as a child fragment; choosing an address redraws the bottom address
     * area.
     */
    private fun openChangeAddressSheet() {
        val changeAddressFragment: ChangeAddressFragment = ChangeAddressFragment.newInstance()
        changeAddressFragment.selectedAddressListener = (object :
            ChangeAddressFragment.SelectAddressListener {
            override fun onSelectAddress() {
                updateBottomAddressSheet()
            }
        })
        changeAddressFragment.show(childFragmentManager, ChangeAddressFragment.TAG)
    }

    /**
     * The loader is turned on before the sheet opens. Applying a pass plays the coupon animation
     * with "EATCLUB" and the applied amount.
     */
    private fun openEatclubBottomSheet() {
        cartViewModel.loadingStateLiveData.value = true
        val eatclubBottomSheetFragment: EatclubBottomSheetFragment =
            EatclubBottomSheetFragment.newInstance()
        eatclubBottomSheetFragment.applyPassListener = (object :
            EatclubBottomSheetFragment.ApplyPassListener {
            override fun onApplyPass(passAppliedAmount: Float) {
                setCouponAnimation("EATCLUB", passAppliedAmount)
            }
        })
        eatclubBottomSheetFragment.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
    }

    /**
     * Bolds the two times of the slot at fixed character positions. For example, "1:15 PM to 1:45
     * PM" gets bold on "1:15 PM " and on "1:45 PM".
     */
    private fun preOrderSlotMessage(preOrderTimeCalendar: Calendar): SpannableString {
        val boldFontType = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldHalfStyle = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val time = getTimeSlot(preOrderTimeCalendar[Calendar.HOUR_OF_DAY], preOrderTimeCalendar[Calendar.MINUTE])
        val preOrderSlot = SpannableString(time)
        preOrderSlot.setSpan(boldFontType, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        preOrderSlot.setSpan(boldHalfStyle, 11, preOrderSlot.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return preOrderSlot
    }

    /**
     * Sends the checkout event through four analytics classes. Each cart product becomes one
     * bundle with its name, category, comparable ids, id, quantity, and app name joined with its
     * brand. brandName ends as the last product's brand, or the app name for an empty cart; for
     * example, brands A then B give B. Any exception is swallowed so analytics cannot stop
     * checkout, which has already called putCart.
     */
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
                    if (!brandName.equals(productItem.brand_name, true)) {
                        brandName = productItem.brand_name
                    }
                }
            }

            FirebaseAnalyticsEvents.eventInitiateCheckout(
                (activity as? ProjectActivity)?.firebaseAnalytics,
                totalItemCount,
                totalPrice,
                productItems,
                getString(R.string.title_cart_screen),
                brandName,
                getCouponName())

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
                getCouponName(),
                cartAnalyticsValue("tax"),
                cartAnalyticsValue("discount"),
            )

            view?.context?.let {
                CleverTapAnalyticsEvents().eventInitiateCheckout(
                    WeakReference(it),
                    CheckoutButtonText.MAKE_PAYMENT.text,
                    totalItemCount,
                    totalPrice.toDouble(),
                    productItems,
                    brandName,
                    getCouponName(),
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

        // Timings are fetched on Dispatchers.Default inside the view's lifecycle scope, so the
        // work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            refreshOutletTimingsAndSetButtonsCoroutine()
        }
    }

    /**
     * Removes the named option from the stored payment methods and saves the result, leaving this
     * fragment's paymentMethods list unchanged.
     */
    private fun removePaymentOption(paymentName: String) {
        PaymentMethodUtils.savePaymentMethods(
            context,
            PaymentMethodUtils.removePaymentOption(
                paymentName,
                PaymentMethodUtils.getPaymentMethods(context)
            )
        )
    }

    /**
     * Recomputes both delivery flags for the distinct brands in the cart and maps them to a
     * tooltip mode: both give "no", only now gives "outlet", only later gives "preorder", and
     * neither gives an empty string. The disabled message and the bottom address area are then
     * redrawn from those flags.
     */
    internal fun resetDeliverNowLaterAndToolTipBooleanValues(cartItems: List<SProduct>?) {
        val cartBrands = getListOfBrandsInCart(cartItems)

        showDeliverNow = OutletTimingsRepository.shouldShowDeliverNow(cartBrands)
        showDeliverLater = OutletTimingsRepository.isPreOrderAvailable(cartBrands)

        shouldShowTooltip = when {
            showDeliverLater && showDeliverNow -> "no"
            showDeliverNow -> "outlet"
            showDeliverLater -> "preorder"
            else -> ""
        }
        setMessageWhenButtonsDisabled(cartBrands)

        updateBottomAddressSheet()
    }

    /**
     * Inflates the success layout, starts both Lottie animations and fills in the message and
     * saving texts, then posts CouponAnimationRunnable with the inflated view to the main thread.
     * couponName must be non-null. The bold span starts at index 5 and covers one character more
     * than the name, so where it lands depends on the length of R.string.yay.
     */
    private fun setCouponAnimation(couponName: String?, couponSaving: Float)
    {
        val layoutInflater: LayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = layoutInflater.inflate(R.layout.layout_coupon_success_animation, null)

        couponAnimationMessage = Util.genericView(v, R.id.coupon_applied_message) as TextView
        couponAnimationDiscount = Util.genericView(v, R.id.text_coupon_savings) as TextView
        couponAnimationView = Util.genericView(v, R.id.coupon_success_animation) as LottieAnimationView
        couponTickAnimationView = Util.genericView(v, R.id.coupon_tick_animation) as LottieAnimationView

        couponAnimationView.playAnimation()
        couponTickAnimationView.playAnimation()

        val text = getString(R.string.yay) + " '" + couponName + "' " + getString(R.string.applied)
        val spannable = SpannableString(text)
        val boldSpanFontType = StyleSpan(Typeface
            .createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        spannable.setSpan(
            boldSpanFontType,
            5,
            5 + 1 + couponName!!.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        couponAnimationMessage.text = spannable
        couponAnimationDiscount.text =
            getString(R.string.you_saved) + " " + getString(R.string.rupee) + abs(couponSaving)

        activity?.runOnUiThread(CouponAnimationRunnable(this,v))
    }

    /**
     * Returns the message with one StyleSpan, taken from the named font asset, over startIndex to
     * endIndex. Callers pass fixed offsets that match their literal texts.
     */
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

    /**
     * Walks the bill lines up to the first subscription or coupon line; every line before it
     * resets the section to "apply coupon". That line's first subscription or coupon sub-charge
     * fills the applied state: a subscription is named "EATCLUB" and a coupon uses its own code. A
     * bill with no discount line ends with the apply layout shown, and an empty bill leaves the
     * section unchanged.
     */
    private fun setDataForCouponSection(order: CustomerOrder) {
        for (serviceCharge in order.bill_details) {
            if (serviceCharge.type.equals("subscription", ignoreCase = true) || serviceCharge.type.equals("coupon", ignoreCase = true)) {
                for (sub in serviceCharge.sub_charges) {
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

    /**
     * Shows the renewal strip only when the cart has no pass item, the pass stage is not "active",
     * and an upgrade saving is known; the amount is the first upgrade entry's discount rounded to
     * two places. The near-expiry stage shows the days left and may play the pass popup, the
     * expired stage asks to renew, and any other stage shows the save-extra offer. When the strip
     * is hidden, setMembershipPopup still runs.
     */
    private fun setEatclubRenewalStrip(cart: Cart, customerPassDetails: CustomerPassDetails) {
        var upgradedSubsSavings: BigDecimal? = null
        var text = ""
        if (cart.upgrade_subscription_savings != null && cart.upgrade_subscription_savings.size > 0) {
            val pass: UpgradedPass? = cart.upgrade_subscription_savings[0]
            upgradedSubsSavings = pass?.discount?.let { round(it, 2) }
            text = upgradedSubsSavings.toString()
        }
        if (!isSubscriptionItemPresentInCart() && !customerPassDetails.stage.equals("active", ignoreCase = true) && text.isNotEmpty()) {
            renewEatclubLayout.visibility = View.VISIBLE
            if (customerPassDetails.stage.equals("near-expiry", ignoreCase = true)) {
                eatclubRenewalMessage.text = getString(R.string.your_eatclub_expires_in) + " " + customerPassDetails.getDaysLeft() + " " + getString(R.string.days)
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
                // Span flag 18 is Spannable.SPAN_INCLUSIVE_INCLUSIVE. The first span starts at
                // index 12 and is as long as the savings text, and the second starts 5 characters
                // after it. With text "49.5", the spans cover 12 to 16 and 21 to the end.
                spannableStringBuilder.setSpan(StyleSpan(typeface2.style), (text.length + 12) + 5, spannableStringBuilder.length, 18)
                eatclubRenewalMessage.text = spannableStringBuilder
            }
        } else {
            renewEatclubLayout.visibility = View.GONE
            setMembershipPopup(cart)
        }
    }

    /**
     * Picks one of three states from the cart's subscription saving and whether a pass item is in
     * the cart. A saving of 45.5 with no pass item shows the congratulation strip for a user who
     * already has a pass. A positive saving with a pass item, or a saving of 0 with a pass item in
     * a non-empty cart, shows the membership strip. Every other case hides both strips.
     */
    private fun setEatclubTopSavingsStrip(cart: Cart) {
        subscriptionSaving = cart.subscription_saving.toFloat()

        if (!(subscriptionSaving > 0.0) && (subscriptionSaving != 0.0f || !isSubscriptionItemPresentInCart() || cartViewModel.cartItemCount.value == null || cartViewModel.cartItemCount.value!! < 1)) {
            eatclubTopSavingsStripLayout.visibility = View.GONE
            eatclubSavingsStripForUserWithPass.visibility = View.GONE
            cartViewModel.loadingStateLiveData.value = false
        } else if (isSubscriptionItemPresentInCart() || subscriptionSaving <= 0.0) {
            eatclubSavingsStripForUserWithPass.visibility = View.GONE
            textTotalSavingsFromEatclub.text = getString(R.string.rupee) + round(subscriptionSaving, 2)
            eatclubTopSavingsStripLayout.visibility = View.VISIBLE
            val itemCount: Int? = cartViewModel.cartItemCount.value
            // The savings message and the tip row are hidden only when the pass is the single item
            // in the cart, so a pass-only order offers no tip.
            if (!isSubscriptionItemPresentInCart() || itemCount == null || itemCount != 1) {
                eatclubTopSavingsMessageLayout.visibility = View.VISIBLE
                addTipLayout.visibility = View.VISIBLE
            } else {
                eatclubTopSavingsMessageLayout.visibility = View.GONE
                addTipLayout.visibility = View.GONE
            }
            if (subscriptionSaving == 0.0f) {
                eatclubTopSavingsMessageLayout.visibility = View.GONE
            }
            // Finds the first subscription item, fills the name and price from its first size,
            // keeps it as passItem and clears the loader. For example, a price of 99 with a marked
            // price of 199 shows 99 and a struck-through ₹199, and a price of 0 shows FREE.
            for (product in cartViewModel.cartItemsLiveData.value?.iterator() as MutableIterator<SProduct>) {
                if (product.is_subscription_item()) {
                    // Only the first size of the pass is shown
                    val sizeIterator = product.productSizes.iterator()
                    if (sizeIterator.hasNext()) {
                        val size: SProductSize = sizeIterator.next()
                        textEatclubPassName.text = size.label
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

    /**
     * isPassPurchased limits the body to one run per fragment instance. The first matching
     * sub-charge of the first subscription or coupon bill line plays the coupon animation, named
     * "EATCLUB" for a subscription or by the coupon code.
     */
    private fun setMembershipPopup(cart: Cart) {
        if (!isPassPurchased) {
            for (serviceCharge in cart.bill_details) {
                if (serviceCharge.type.equals("Subscription", ignoreCase = true) || serviceCharge.type.equals("coupon", ignoreCase = true)) {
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

    /**
     * When neither delivery option is available, the message gives the reason: no saved address;
     * closed, when timings are known and getOutletCurrentStatus reports true; otherwise the
     * opening time. The payment button is greyed in that case and takes the active colour when an
     * option is available.
     */
    private fun setMessageWhenButtonsDisabled(currentDayTiming: List<Int>?) {
        if (!showDeliverLater && !showDeliverNow) {
            layoutButtonsDisabledMsg.visibility = View.VISIBLE
            textButtonsDisabledMsg.text = if (AddressUtil.getAddress() == null) getString(R.string.cart_no_location_msg) else if (currentDayTiming != null && OutletTimingsRepository.getOutletCurrentStatus(currentDayTiming)) getString(R.string.message_we_are_closed) else getString(R.string.cart_start_serving) + " " + OutletTimingsRepository.getOutletOpeningTiming(currentDayTiming)
            val activeColor: Int? = context?.let { ContextCompat.getColor(it, R.color.grey5) }
            activeColor?.let { buttonPayment.setBackgroundColor(it) }
        } else {
            layoutButtonsDisabledMsg.visibility = View.GONE
            val activeColor: Int? = context?.let { ContextCompat.getColor(it, R.color.color_address_selection) }
            activeColor?.let { buttonPayment.setBackgroundColor(it) }
        }
    }

    /**
     * Builds and saves an address with id 0 for pick-up or dine-in, keeping the current location's
     * coordinates. A non-empty default delivery text is used with the take/dine id as locality.
     * Otherwise the pick-up or dine-in text and service code follow OutletUtils.isIsTakeAway.
     */
    private fun setTakeAwayAddress(): Address {
        val newAddress = Address()
        newAddress.id = 0
        newAddress.setAddress_line(OutletUtils.getDefaultDeliveryText())
        if (AddressUtil.getAddress() != null) {
            newAddress.setLat(AddressUtil.getAddress().getLat())
            newAddress.setLon(AddressUtil.getAddress().getLon())
        }

        if (OutletUtils.getDefaultDeliveryText() != null && OutletUtils.getDefaultDeliveryText().length > 0) {
            newAddress.setFormatted_locality(OutletUtils.getTakeDineId())
            newAddress.setIn_delivery_area(true)
            AddressUtil.setAddress(newAddress)
            return newAddress
        }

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

    /**
     * Shows the outlet as the address, with a "Pick Up" label that cannot be tapped, and clears
     * the global preorder time so no slot carries over. The ETA tag is MAKE_PAYMENT, so onResume
     * does not treat a slot as selected.
     */
    private fun setTakeAwayAddressView(takeAwayAddress: Address) {
        textAddressType.text = "Outlet"
        textAddress.text = takeAwayAddress.formatted_locality
        imageAddressType.setImageResource(R.drawable.ic_take_away_new)

        textDeliverNowOrLater.text = "Pick Up"
        textDeliverNowOrLater.isEnabled = false
        textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        Constants.preorder_time = null
        // Offsets 3 to 11 bold "15 mins!" inside "in 15 mins!".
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

    /**
     * For each configured sampling item: when the cart total reaches min_cart_amount, the
     * conditions pass and the product is not in the cart yet, the outlet's sampling product is
     * added unless it is sold out. When the total is below the minimum or the conditions fail, and
     * the product is in the cart, it is deleted and the cart is posted two seconds later. For
     * example, a minimum of 300 with a total of 250 removes the item.
     */
    private fun setupSamplingItems() {
        //sampling item check
        if (outlet?.sampling_details?.items != null && !outlet!!.sampling_details.items.isEmpty()) {
            outlet!!.sampling_details.items?.forEach { item ->
                if (totalPrice >= item.min_cart_amount &&
                    checkConditionsForSamplingItem(item) && getProductByIdFromCart(item.product_id) == null
                ) {
                    var product: SProduct? = outlet!!.samplingProductMap[item.product_id]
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
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            cartViewModel.postCart(tipAmountSelected())
                        }, 2000)
                    }
                }
            }
        }
    }

    /**
     * Shows a single-button dialog, with the message as its title, built on the activity context.
     */
    private fun showAlertDialog(message: String) {
        AlertDialogBox.Builder().setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setTitleTextFont("Regular")
            .setPositiveActionButtonFont("Bold")
            .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * Both call sites pass OutletUtils.isIsDelivery as isSwap. Deliver-now enables payment.
     * Deliver-later asks for a slot first only when isSwap is true and no preorder time is set.
     * Deliver-later without isSwap, or no delivery option at all, leaves the button disabled and
     * grey.
     */
    private fun showPaymentButton(isSwap: Boolean) {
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
     * Returns true when a tooltip should block the action. In "outlet" mode any tag other than
     * "outlet" shows the checkout tooltip, and in "preOrder" mode any other tag shows the preorder
     * tooltip. Comparisons ignore case, so the "preorder" mode set in
     * resetDeliverNowLaterAndToolTipBooleanValues matches.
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
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val item = addTipLayout.getChildAt(i) as AppCompatTextView
                if (item.text.contains("₹") && item.isSelected) {
                    // For example, a selected button showing "₹20" returns "20", which postCart
                    // receives as a string.
                    return item.text.removePrefix(getString(R.string.rupee)).toString().trim()
                }
            }
        }
        return "0"
    }

    /**
     * The selection flag and the look change together. tipAmountSelected and addRemoveTipValue
     * read isSelected, not the colours.
     */
    private fun tipButtonSelection(buttonTip: TextView, isSelected: Boolean) {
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

    /**
     * Redraws the credits row, the bill lines, the coupon section and the total. The bill view is
     * cleared before it is refilled, and it receives isCreditsSelected and this fragment as its
     * click listener. For example, total_payable 450 and total_payable_with_credit 400.0 show
     * "₹400" with credits on and "₹450" otherwise.
     */
    private fun updateBillDetails(cart: Cart) {
        val cartOrder = getOrderFromProductCart(cart)

        // A JSON round trip turns the Order into the CustomerOrder type that the bill view and the
        // coupon section expect.
        val customerOrder = Gson().fromJson(Gson().toJson(cartOrder), CustomerOrder::class.java)
        handleCredits(cart)
        if (billDetailsLayout.childCount > 0) {
            billDetailsLayout.removeAllViews()
        }
        billDetailsLayout.setOrderDetailsData(customerOrder, isCreditsSelected, this)

        setDataForCouponSection(customerOrder)
        var totalPayable = cart.total_payable

        if (isCreditsSelected) {
            totalPayable = cart.total_payable_with_credit.toInt()
        }
        textTotalPayable.text = String.format(
            "%s%d", getString(R.string.rupee),
            totalPayable
        )
    }

    /**
     * Rebuilds the address and delivery area along with the payment button's label and tag. Guests
     * see a sign-up prompt. Signed-in users see "deliver now" or the chosen slot, with the slot
     * link active only when preorder is available. Outlets without delivery switch to the pick-up
     * address, a missing or locality-only address asks for one to be added or selected, and any
     * other address is shown as typed.
     */
    private fun updateBottomAddressSheet() {
        val address = AddressUtil.getAddress()
        // Guest user: only prompt to sign up or log in
        if (customer == null && !Util.isUserLoggedIn(context)) {
            imageDelivery.visibility = View.VISIBLE
            // Offsets 14 to 27 bold "live tracking".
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
            buttonPayment.tag = CheckoutButtonText.LOGIN_SIGNUP
        } else {
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            if (Constants.preorder_time != null) {
                textDeliverNowOrLater.text = "Deliver Later"
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED

                context?.let {
                    textDeliveryEta.setTextColor(
                        ContextCompat.getColor(it, R.color.color_credit_amount_grey)
                    )
                }
                imageDelivery.visibility = View.GONE
            } else {
                textDeliverNowOrLater.text = "Deliver now"
                // Offsets 5 to 18 bold "live tracking".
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
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags or
                        Paint.UNDERLINE_TEXT_FLAG
                textDeliverNowOrLater.isEnabled = true
            } else {
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and
                        Paint.UNDERLINE_TEXT_FLAG.inv()
                textDeliverNowOrLater.isEnabled = false

            }
            if (!OutletUtils.isIsDelivery()) {
                setTakeAwayAddressView(setTakeAwayAddress())
                showPaymentButton(OutletUtils.isIsDelivery())
                return
            }
            // A missing address, or one with only a locality, cannot be checked out. The text
            // reads "Multiple Address Found" unless the customer is known and has an empty address
            // list. That same case labels the button ADD_ADDRESS; every other case gets
            // SELECT_ADDRESS.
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
                if (customer != null && customer?.customer_addresses?.size == 0) {
                    buttonPayment.text = CheckoutButtonText.ADD_ADDRESS.text
                    buttonPayment.tag = CheckoutButtonText.ADD_ADDRESS
                } else {
                    buttonPayment.text = CheckoutButtonText.SELECT_ADDRESS.text
                    buttonPayment.tag = CheckoutButtonText.SELECT_ADDRESS
                }
            } else {
                // An address without a type is treated as an outlet address and drawn like
                // pick-up.
                if (address.address_type == null) {
                    setTakeAwayAddressView(address)
                } else {
                    textAddress.text = address.address_line + " " + address.formatted_locality
                    textAddressType.text = address.address_type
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

    /**
     * Refreshes only the changed row, for the case where the items observer skipped its full
     * rebuild. The price difference since oldPriceForDiff, together with isIncrement, updates the
     * adapter's brand totals. The changed row and its brand's row are redrawn, then both markers
     * are reset so the next items emission rebuilds normally.
     */
    private fun updateCartAdapterOnPriceChanges() {
        if (cartViewModel.changedItemIndex != -1) {
            val priceDiff = cartViewModel.cartPrice.value?.minus(oldPriceForDiff)
            if (priceDiff != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, priceDiff)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            cartViewModel.changedItemIndex = -1
            if (!cartViewModel.changedItemBrandName.isNullOrEmpty()) {
                val sameBrandIndex =
                    cartAdapter?.getBrandItemPosition(cartViewModel.changedItemBrandName)
                if (sameBrandIndex != null && sameBrandIndex != -1) cartAdapter?.notifyItemChanged(
                    sameBrandIndex
                )
            }
            cartViewModel.changedItemBrandName = null
        }
    }

    /**
     * Stores the description returned for Credpay on the matching option and saves the methods. A
     * response without a string description changes nothing.
     */
    private fun updateCredPayDescription(response: LinkWalletResponse?) {
        val credPayDescription = (response?.usefulData as String?) ?: return
        val paymentMethod =
            paymentMethods?.firstOrNull { it.code == "Credpay" }
        val credPayOption =
            paymentMethod?.payment_options?.firstOrNull { it.code == "Credpay" }
        credPayOption?.let {
            it.description = credPayDescription
            PaymentMethodUtils.savePaymentMethods(context, paymentMethods)
        }
    }

    /**
     * Opens the map screen for a new address when a stored location exists or location permission
     * is granted; an empty string or "0,0" counts as no location. Without either, a toast asks for
     * a location, the main screen opens 300 ms later and this activity finishes. The map result
     * returns in onActivityResult.
     */
    fun addAddressActions(currentScreen: String?, label: String?) {
        activity?.let {
            val likeAddress = AddressUtil.getLatLng()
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
                startActivityForResult(mapAddressIntent, RequestCodes.START_MAP)
            } else {
                Util.intentCreateToast(getActivity(), toast, "Please Enter Your Location First", 0)
                Handler().postDelayed(Runnable { Navigator.opeMainActivityAndClearAllStackedActivity(getActivity(), "homefragment") }, 300)
                requireActivity().finish()
            }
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

    /**
     * The layout is shown through runOnUiThread, because this network callback may arrive off the
     * main thread.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
        activity?.runOnUiThread(Runnable { noNetworkLayout.setVisibility(View.VISIBLE) })
    }

    /**
     * Only a successful START_MAP result that carries data redraws the address area.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodes.START_MAP && resultCode == Activity.RESULT_OK && data != null) {
            updateBottomAddressSheet()
        }
    }

    /**
     * Analytics are set up at attach time, before any view or click callback uses
     * firebaseAnalytics.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * With credits on, each line's amount is replaced by its amount with credit before the tooltip
     * is built, which changes the objects of the passed list in place. The dialog shows a
     * BillDetailsToolTipView padded by Util.px2dp(context, 10) and closes from its close icon.
     */
    override fun onBillDetailsItemClick(list: List<OutletServiceCharge>?, title: String?) {
        if (view?.context == null) return
        if (isCreditsSelected && list != null) {
            for (outletServiceCharge in list) {
                outletServiceCharge.amount = outletServiceCharge.getAmount_with_credit()
            }
        }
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
        val padding: Int = Util.px2dp(view?.context, 10)
        contentView.setPadding(padding, padding, padding, padding)
        builder.setView(contentView)
        val dialog = builder.show()
        val exit =
            contentView.findViewById<ImageView>(R.id.close_tool_tip)
        exit.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Dispatches by view id. The payment button acts on its tag, set by updateBottomAddressSheet
     * and showPaymentButton, to pay, add or select an address, log in, or pick a slot.
     */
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
            // The section switches to "apply" at once, and the loader stays on until
            // onTaskComplete handles ASYNC_REMOVE_COUPON_CODE. When the address has no service
            // code, "DEL101" is sent.
            R.id.coupon_remove_button -> {
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.setVisibility(View.GONE)
                applyCouponLayout.setVisibility(View.VISIBLE)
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
                    // putCart sends the outlet, service type, address and slot. Its status
                    // observer then continues into the wallet chain and the payment screen.
                    cartViewModel.loadingStateLiveData.value = true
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
            // A tip amount is parsed from the button text; for example, "₹30" gives 30. parseInt
            // throws on any other text.
            R.id.tip_amount_10, R.id.tip_amount_20, R.id.tip_amount_30, R.id.tip_amount_50 -> {
                val appCompatTextView = v as AppCompatTextView
                // Tip buttons show the rupee symbol in front of the amount
                val tipAmount = appCompatTextView.text.removePrefix(getString(R.string.rupee)).toString()
                val tipPrice = Integer.parseInt(tipAmount.trim())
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
                // Only a signed-in customer can change the address. For an outlet without delivery
                // a toast explains pick-up, and a customer with an empty email is sent to account
                // details first.
                if (customer != null && Util.isUserLoggedIn(v.context)) {
                    if (!OutletUtils.isIsDelivery()) {
                        Util.intentCreateToast(getActivityContext(v.context) as Activity, toast, "Delivery in your area is unavailable. Please pick your order from our outlet.", 0)
                        return
                    }
                    if (customer != null && Util.isUserLoggedIn(v.context)) {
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

    /**
     * Finds every view and sets listeners before attachObservers, then starts loading: cart
     * refresh, pass details, outlet timings, upsell, and a first postCart with tip "0".
     * addTipLayout and billDetailsLayout are found after attachObservers. This works because
     * LiveData delivers to these observers only once the view lifecycle starts, by which time both
     * are set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)
        toolbar = fragmentView.findViewById(R.id.toolBar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setElevation(8f)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)

        val backButton = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)
        backButton.setOnClickListener(this)
        // The back button is shown only when the host is CartActivity.
        backButton.visibility = if (activity is CartActivity) View.VISIBLE else View.GONE
        // text_title is taken from the com.galtatia.mealfulwraps R class, not from com.galtatia.R.
        textTitle = toolbar.rootView.findViewById(com.galtatia.mealfulwraps.R.id.text_title)
        textTitle.isAllCaps = false
        textTitle.text = getString(R.string.title_cart_screen)
        layoutCircularLoader = fragmentView.findViewById(R.id.layout_circular_loader)
        noCartLayout = fragmentView.findViewById(R.id.no_cart_layout)
        cartLayout = fragmentView.findViewById(R.id.layout_cart)
        val browseButton = fragmentView.findViewById<Button>(R.id.button_browse_menu)
        browseButton.setOnClickListener(this)
        cartItemRecyclerView = fragmentView.findViewById(R.id.list_items)
        cartItemRecyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // A fragment that kept its adapter from an earlier view reattaches it here; otherwise the
        // first items emission creates one.
        cartAdapter?.let {
            cartItemRecyclerView.adapter = it
        }
        layoutButtonsDisabledMsg = fragmentView.findViewById(R.id.layout_buttons_disabled)
        textButtonsDisabledMsg = fragmentView.findViewById(R.id.text_buttons_disabled)
        textDeliverNowOrLater = fragmentView.findViewById(R.id.text_deliver_now_or_later)
        textDeliveryEta = fragmentView.findViewById(R.id.text_delivery_eta)
        textChangeAddress = fragmentView.findViewById(R.id.text_change_address)
        textAddress = fragmentView.findViewById(R.id.text_address)
        textAddressType = fragmentView.findViewById(R.id.text_address_type)
        textTotalPayable = fragmentView.findViewById(R.id.text_total_payable)
        imageAddressType = fragmentView.findViewById(R.id.image_address_type)
        buttonPayment = fragmentView.findViewById(R.id.button_payment)
        addressTypeLogoLayout = fragmentView.findViewById(R.id.address_type_logo)
        imageDelivery = fragmentView.findViewById(R.id.image_delivery)
        textDeliverNowOrLater.setOnClickListener(this)
        textChangeAddress.setOnClickListener(this)
        buttonPayment.setOnClickListener(this)

        textUpsell = fragmentView.findViewById(R.id.you_may_like_text_view)
        recyclerUpsell = fragmentView.findViewById(R.id.recycler_upsell)
        couponLayout = fragmentView.findViewById(R.id.coupon_layout)
        applyCouponLayout = couponLayout.findViewById(R.id.layout_apply_coupon)
        couponAppliedLayout = couponLayout.findViewById(R.id.layout_coupon_applied)
        couponAppliedName = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_name)
        couponAppliedMessage = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_message)
        couponDiscountValue = couponAppliedLayout.rootView.findViewById(R.id.text_discount_value)
        removeCouponButton = couponAppliedLayout.rootView.findViewById(R.id.coupon_remove_button)
        removeCouponButton.setOnClickListener(this)
        applyCouponLayout.setOnClickListener(this)
        noNetworkLayout = fragmentView.findViewById(R.id.layout_nonetwork)
        creditsLayout = fragmentView.findViewById(R.id.layout_credits)
        creditsCheckBox = creditsLayout.rootView.findViewById(R.id.credits_checkbox)
        textAvailableCredits = creditsLayout.rootView.findViewById(R.id.text_available_credits)
        textCreditsUsed = creditsLayout.rootView.findViewById(R.id.text_credits_used)
        textUseCredits = creditsLayout.rootView.findViewById(R.id.text_use_credits)
        creditsCheckBox.setOnClickListener(this)
        renewEatclubLayout = fragmentView.findViewById(R.id.renew_eatclub_layout)
        eatclubRenewalMessage = renewEatclubLayout.rootView.findViewById(R.id.plan_renewal_message)
        renewEatclubLayout.setOnClickListener(this)
        initializeEatClubTopSaving(fragmentView)
        outlet = Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)
        cartViewModel.updateCart()

        categoryViewModel = obtainViewModel(activity as FragmentActivity)

        attachObservers()
        fetchEatClubDetails()
        refreshOutletTimingsAndSetButtons()
        handleUpsell()
        addTipLayout = fragmentView.findViewById(R.id.add_tip_for_rider)
        val tipAmount10 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_10)
        val tipAmount20 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_20)
        val tipAmount30 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_30)
        val tipAmount50 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_50)
        tipAmount10.setOnClickListener(this)
        tipAmount20.setOnClickListener(this)
        tipAmount30.setOnClickListener(this)
        tipAmount50.setOnClickListener(this)
        billDetailsLayout = fragmentView.findViewById(R.id.layout_bill_details)
        cartViewModel.loadingStateLiveData.value = true
        // The first post uses tip "0"; later posts read the selected tip button.
        cartViewModel.postCart("0")

        // The receiver is registered for the view's lifetime and unregistered in onDestroyView.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver,
                IntentFilter("ACTION_NOTIFY_COUPON"))
        }
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
    }

    /**
     * Sampling rows toggle between 0 and 1, with -1 passed to updateProduct as the position. The
     * cart is posted two seconds later with the tip selected at that moment.
     */
    override fun onSamplingDecrement(sProduct: SProduct) {
        sProduct.quantity = 0
        cartViewModel.updateProduct(sProduct,-1)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    override fun onSamplingIncrement(sProduct: SProduct) {
        sProduct.quantity = 1
        cartViewModel.updateProduct(sProduct,-1)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    /**
     * The tap is refused when Util.checkAllowedQuantity rejects the current quantity for this
     * cart. oldPriceForDiff and isIncrement are set before updateProduct so the price observer can
     * compute this row's difference. Each tap schedules its own postCart two seconds later.
     */
    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        if (!Util.checkAllowedQuantity(
                sProduct.quantity,
                requireContext(),
                cartViewModel.cartItemsLiveData.value
            )
        ) return
        isIncrement=true
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.increment_cart_item),
                getString(R.string.increment_cart_item_button),-1,WeakReference(getActivityContext(it)))
        }
        oldPriceForDiff=totalPrice
        sProduct.quantity = sProduct.quantity + 1
        cartViewModel.updateProduct(sProduct,position)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    /**
     * Stops at 1; removing a line goes through onProductRemoveReq instead.
     */
    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        if (sProduct.quantity <= 1) return
        isIncrement=false
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.decrement_cart_item),
                getString(R.string.decrement_cart_item_button),-1, WeakReference((getActivityContext(it))))
        }
        oldPriceForDiff=totalPrice
        sProduct.quantity = sProduct.quantity - 1
        cartViewModel.updateProduct(sProduct,position)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    override fun onRedirectToProductCustomize(product: SProduct?) {

        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.tap_to_customize),
                getString(R.string.product_customization_button),-1,
                WeakReference((getActivityContext(it)))
            )
        }
        Navigator.activityProductCustomize(requireActivity(), product, true,"Cart","CartEvents")
    }

    /**
     * Deletes the line by its comparable ids. The cart is posted only when more than one item was
     * counted, so removing the last item sends nothing from here.
     */
    override fun onProductRemoveReq(product: SProduct,position:Int) {
        cartViewModel.deleteProductVariant(product.comparableIds,-1)
        if (totalItemCount > 1) {
            cartViewModel.loadingStateLiveData.value=true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable {
                override fun run() {
                    cartViewModel.postCart(tipAmountSelected())
                }
            }, 2000)
        }
    }

    /**
     * If the button is still tagged LOGIN_SIGNUP but the user is now signed in, the customer, pass
     * details, cart, address and payment session are refreshed. Otherwise the address area is
     * redrawn only when a preorder time is set or a slot was shown as selected.
     */
    override fun onResume() {
        super.onResume()
        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && Util.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            cartViewModel.postCart(tipAmountSelected())
            Util.selectAddressBasedOnLocation(context)
            context?.let { initializeAfterLogin(it) }
        } else {
            if (Constants.preorder_time == null && textDeliveryEta.tag != CheckoutButtonText.DELIVERY_SLOT_SELECTED) return
            updateBottomAddressSheet()
        }
    }

    /**
     * A product with several sizes, or with one size that has intrinsic customization, opens the
     * customize screen instead of being added, and a product without sizes shows an error toast.
     * Otherwise the first size is selected, comparable ids are set and the quantity rises by one.
     * The row is redrawn at once while the cart post waits two seconds.
     */
    override fun onUpsellProductAdded(position: Int) {
        val product = upSellProducts[position]

        if (product.productSizes != null) {
            if (product.productSizes!!.size > 1 || product.productSizes!!.size == 1 && product.productSizes!![0].productCustomizationTypes != null && product.productSizes!![0].productCustomizationTypes!!.size > 0 && Util.hasProductIntrinsic(
                    product.productSizes!![0])) {
                context?.let { context ->
                    getActivityContext(context)?.let {
                        Navigator.activityProductCustomize(
                            it,
                            product,
                            false,"Upsell","UpsellEvents"
                        )
                    }
                }
                return
            }
        } else {
            Toast.makeText(
                context, "Oops! Something is beyond our control!",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (!Util.hasProductIntrinsic(product.productSizes!![0]) && product.productSizes!![0].productCustomizationTypes != null) {
            for (customizationType in product.productSizes!![0].productCustomizationTypes!!) {
                if (customizationType.isIntrinsic) {
                    for (customization in customizationType.productCustomizations) {
                        customization.setIsSelected(true)
                    }
                }
            }
        }

        product.productSizes!![0].setIsSelected(true)
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.add_upsell_item),
                getString(R.string.add_upsell_item_button),position,WeakReference(getActivityContext(it))
            )
        }
        Util.setComparableID(product)
        product.quantity = product.quantity + 1
        cartViewModel.updateProduct(product)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
        isFromUpSell = true
        if(upSellAdapter!=null) {
            upSellAdapter!!.notifyItemChanged(position)
        }
    }

    /**
     * Analytics are sent before the zero check, so a tap on an empty row is still logged. Reaching
     * 0 deletes the variant instead of updating it.
     */
    override fun onUpsellProductDecrement(position: Int) {
        val product = upSellProducts[position]
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.decrement_upsell_item),
                getString(R.string.decrement_upsell_item_button),position,WeakReference(getActivityContext(it))
            )
        }
        if (product.quantity == 0) return
        product.quantity = product.quantity - 1
        if (product.quantity > 0) cartViewModel.updateProduct(product) else cartViewModel.deleteProductVariant(
            product.comparableIds,-1
        )
        isFromUpSell = true
        if(upSellAdapter!=null) {
            upSellAdapter!!.notifyItemChanged(position)
        }
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    /**
     * Unlike onProductIncrement, the allowed-quantity check receives no cart list, and the
     * analytics event is logged before the check.
     */
    override fun onUpsellProductIncrement(position: Int) {
        val product = upSellProducts[position]
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.increment_upsell_item),
                getString(R.string.increment_upsell_item_button),position,WeakReference(getActivityContext(it))
            )
        }
        if (!Util.checkAllowedQuantity(
                product.quantity,
                context,
                null
            )
        ) return
        product.quantity = product.quantity + 1
        cartViewModel.updateProduct(product)
        isFromUpSell = true
        if(upSellAdapter!=null) {
            upSellAdapter!!.notifyItemChanged(position)
        }
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    /**
     * For ASYNC_REMOVE_COUPON_CODE the response is parsed as a cart. A successful response with
     * items refreshes the view model, and an unparsable one shows a toast. The loader is cleared
     * on the main thread in every case, because LiveData.setValue must run there.
     */
    override fun onTaskComplete(task: OkHttpTask?, response: String?, requestCode: Int, url: String?) {
        when (requestCode) {
            ApiManager.ASYNC_REMOVE_COUPON_CODE -> {
                var getCart: GetCart? = null
                try {
                    getCart = Gson().fromJson(response, GetCart::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (getCart != null && getCart.meta != null && !getCart.meta.isError) {
                    val cart = getCart.cart
                    if (cart.items.size > 0) {
                        cartViewModel.updateCartProductsFromApi(cart)
                    }
                } else if (getCart == null || getCart.meta == null) {
                    activity?.runOnUiThread {
                        Util.intentCreateToast(
                            activity,
                            toast,
                            "Oops! Something is beyond our control!",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
                activity?.runOnUiThread { cartViewModel.loadingStateLiveData.value=false }
            }
            // Auth token expired: refresh it and retry the request
            498 -> Thread {
                Util.getRefreshAuthToken(context)
                task!!.restartTask(Util.getHeaders(context))
            }.start()
        }
    }

    /**
     * PhonePe visibility is checked first. Payment methods are then loaded on a background thread,
     * and when any exist the session is initialised and options for apps that are not installed
     * are removed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPhonePeInstalled()
        Thread {
            paymentMethods = PaymentMethodUtils.getPaymentMethods(view.context)
            if (paymentMethods.size > 0) {
                initializeAfterLogin(view.context)
                hidePaymentOptionForUpiApps(view)
            }
        }.start()
    }

    

    /**
     * Receives balance-fetch results keyed by wallet code. Credpay updates its option's
     * description. Every other code except SODEXO stores the balance under its own preference key
     * and is marked done in walletUpdates. After either of those, a running checkout continues
     * with fetchBalance.
     */
    fun onWalletLinking(string: String?, linkWalletResponse: LinkWalletResponse?) {
        LogUtils.debug("ponchopayments :: ", string!!)
        when (string) {
            // Sodexo only refreshes the saved card; no balance refresh follows
            "SODEXO" -> {
                PaymentMethodUtils.getSodexoSavedCard(context, linkWalletResponse)
                return
            }
            "Credpay" -> updateCredPayDescription(linkWalletResponse)
            else -> {
                // linkWalletResponse must be non-null for these codes.
                val balance = linkWalletResponse!!.balance
                when (string) {
                    "WAL101" -> CommonUtils.setValue(
                        context,
                        "PREF_USER_PAYTM_WALLET_LINKED",
                        balance
                    )
                    "WAL104" -> CommonUtils.setValue(
                        context,
                        "PREF_USER_FREECHARGE_WALLET_LINKED",
                        balance
                    )
                    "WAL106" -> CommonUtils.setValue(
                        context,
                        "PREF_AMAZON_WALLET_BALANCE",
                        balance
                    )
                    "WAL107" -> CommonUtils.setValue(
                        context,
                        "PREF_AIRTEL_WALLET_BALANCE",
                        balance
                    )
                    "PAYPAL_LP", "PAYPAL_RT" -> {}
                    "PhonePe::Wallet" -> CommonUtils.setValue(
                        context,
                        "PREF_PHONEPE_WALLET_BALANCE",
                        balance
                    )
                }
                walletUpdates[string] = true
            }
        }
        walletCodes?.let {
            cartViewModel.loadingStateLiveData.value = true
            fetchBalance(it)
        }
    }

    

    // Whole numbers are returned without decimal places
    fun round(value: Float, places: Int): BigDecimal {
        // For example, 12.345 becomes 12.35 with HALF_UP, and 40.0 becomes 40. Building from the
        // string keeps the Float's printed digits rather than its binary value.
        var bigDecimal = BigDecimal(value.toString())
        bigDecimal = if (value != floor(value.toDouble()).toFloat()) {
            bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP)
        } else {
            bigDecimal.setScale(0, BigDecimal.ROUND_DOWN)
        }
        return bigDecimal
    }

    /**
     * Public refresh: shows the loader and posts the cart with the selected tip one second later.
     */
    fun updateCart() {
        cartViewModel.loadingStateLiveData.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            cartViewModel.postCart(tipAmountSelected())
        }, 1000)
    }

    /**
     * Refreshes the outlet timings, then resets the cart's delivery buttons on the main thread.
     *
     * */
    private suspend fun refreshOutletTimingsAndSetButtonsCoroutine() {
        // The brand id is that of the first cart item whose brand is not 15, or 15 when there is
        // none.
        try {

            val cartItemList = cartViewModel.cartItemsLiveData.value
            var brandId = cartItemList?.firstOrNull { it.getBrand_id() != 15 }?.getBrand_id() ?: 15
            OutletTimingsRepository.refreshOutletTimings(
                AddressUtil.getAddress().getLat(),
                AddressUtil.getAddress().getLon(),
                brandId,
                WeakReference(context)
            )
        } catch (ex: Exception) {
            if (ex is UnknownHostException) {
                // Failures are ignored; the buttons are still refreshed below
            }
        }
        // The button reset, the timer brand update and the observer registration all touch views
        // or LiveData, so they run on the main thread.
        withContext(Dispatchers.Main) {
            resetDeliverNowLaterAndToolTipBooleanValues(cartViewModel.cartItemsLiveData.value)
            cartViewModel.updateBrandsForTimer()
            attachOutletTimingObserver()
        }
    }
}
