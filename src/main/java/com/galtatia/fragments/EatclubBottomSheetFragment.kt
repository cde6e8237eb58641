/*
 * Shows pass benefits and subscription options in a bottom sheet, and puts the chosen pass into
 * the cart. onCreateView inflates the layout, loads the saved outlet, sets the click listeners and
 * observers, and asks the pass view model for details when none are cached. The observers then
 * fill the benefits list and the subscription options. Picking an option relabels the apply
 * button. Applying either opens the external app for trial options, or swaps the pass product in
 * the cart and sends it through ApiManager, whose response arrives in onTaskComplete.
 */
package com.galtatia.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.SharedPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.eatclubMembership.EatClubMembershipViewModel
import com.galtatia.eatclubMembership.adapters.EatClubBenefitsAdapter
import com.galtatia.eatclubMembership.views.EatClubSubscriptions
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import com.galtatia.viewmodels.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class EatclubBottomSheetFragment : Hilt_EatclubBottomSheetFragment(), View.OnClickListener,
    OkHttpTaskListener, EatClubSubscriptions.RadioButtonClickListener {
    /**
     * Inside the class this instance tag hides the companion's TAG, so the benefits adapter
     * receives this fixed string rather than the class's simple name.
     */
    private val TAG = "EatclubBottomSheetFragment"
    private val eatClubMembershipViewModel: EatClubMembershipViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the cart and its loading flag are shared with other
     * fragments there, unlike the fragment-scoped view models beside them.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    private val mainActivityViewModel: MainActivityViewModel by viewModels({ requireActivity() })
    private val packageName = "com.galtatia.eatclub"
    private val passInfoViewModel: PassInfoViewModel by viewModels()
    /**
     * Both lazy lookups read fragmentView, so their first access must come after onCreateView
     * assigns it; earlier access throws UninitializedPropertyAccessException.
     */
    private val passBenefitsList: RecyclerView by lazy {
        fragmentView.findViewById(R.id.pass_benefits_list)
    }
    private val subscriptionsView: EatClubSubscriptions by lazy {
        fragmentView.findViewById(R.id.subscription_view)
    }
    private lateinit var fragmentView: View
    private lateinit var eatclubPromotionalMessage: CustomTextView
    private lateinit var applyEatClubButton: TextView
    private lateinit var closeButton: ImageView
    /**
     * The expiry observer updates this before calling setSubscriptionItems, so the options are
     * always built with the latest value.
     */
    private var isTrialPassExpired = false
    private var subscriptionProductList: List<SProduct>? = null
    private var outlet: SOutlet? = null
    /**
     * Captured in onCreateView so the token refresh thread has a context even after the fragment's
     * own context becomes null on detach.
     */
    private var appContext: Context? = null
    /**
     * Set by the caller; it receives the subscription discount after a successful cart update, and
     * nothing is reported while it is null.
     */
    var applyPassListener: ApplyPassListener? = null


    /**
     * Observers are bound to viewLifecycleOwner, so they are called from onCreateView once the
     * views exist and are removed with the view.
     */
    private fun attachObservers() {
        passInfoViewModel.passResponseLiveData.observe(viewLifecycleOwner,  {
            // A null pass response triggers a new fetch instead of clearing the benefits list.
            if (it == null) {
                passInfoViewModel.fetchPassDetailsFromApi()
                return@observe
            }
            passBenefitsList.adapter =
                EatClubBenefitsAdapter(TAG, it.brandingInfoList)
        })
        passInfoViewModel.noInternetLiveData.observe(viewLifecycleOwner) {
            // Resetting the flag consumes the event, so a later observer of the same view model
            // does not see it again.
            if (it) {
                passInfoViewModel.noInternetLiveData.value = false
            }
        }
        passInfoViewModel.isTrialPassExpired.observe(viewLifecycleOwner) { isTrialPassExpired ->
            this.isTrialPassExpired = isTrialPassExpired
            // Builds the options from passProductMap values in key order and drops keys whose
            // value is null. For example, {1→A, 2→null} gives [A]. A missing outlet or map gives
            // an empty list.
            val subscriptionList = outlet?.passProductMap?.keys?.mapNotNullTo(mutableListOf<SProduct>()) {
                outlet?.passProductMap?.get(it)
            } ?: ArrayList()
            setSubscriptionItems(subscriptionList)
        }
    }

    /**
     * Finds the first bill charge typed "Subscription" and returns the amount of its first
     * sub-charge with the same type. For example, sub-charges [Delivery 20, Subscription 49] give
     * 49.
     */
    private fun getPassDiscount(cart: Cart): Float {
        for (charges in cart.bill_details) {
            if (charges.type == "Subscription") {
                for (subCharges in charges.sub_charges) {
                    if (subCharges.type == "Subscription") {
                        return subCharges.amount
                    }
                }
                // Only the first subscription charge is looked at
                return 0f
            }
        }
        // Reached when no charge is typed "Subscription" at all.
        return 0f
    }

    private fun initializeEatClubPromotionalMessage(view: View) {
        eatclubPromotionalMessage = view.findViewById(R.id.text_eatclub_promotional_message)
        val fullText = getString(R.string.eatclub_promotional_message)
        val ss = SpannableString(fullText)
        // StyleSpan takes only the typeface's style flag, such as bold, so the asset font is read
        // just for that flag and is not applied as a font.
        val boldSpan = StyleSpan(
            Typeface.createFromAsset(
                context?.assets,
                FontUtils.getFontPath("Bold")
            ).style
        )
        val regularSpan = StyleSpan(
            Typeface.createFromAsset(
                context?.assets,
                FontUtils.getFontPath("Regular")
            ).style
        )
        // Bold covers characters 0 to 3, characters 4 and 5 keep the default style, and regular
        // runs from 6 to the end. The string must be at least 6 characters long, or setSpan
        // throws.
        ss.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(regularSpan, 6, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        eatclubPromotionalMessage.text = ss
    }

    /**
     * Logs a funnel event tagged "CART", then opens the deep link. If no app can handle it, it
     * opens the store page for packageName instead.
     */
    private fun installEatClubApp() {
        context?.let {
            FunnelAnalytics().eventInstallEatClubCTA(
                WeakReference(it),
                FirebaseAnalytics.getInstance(it),
                "",
                0,
                "CART"
            )
        }
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        getString(R.string.link_deeplink_membership_bottom_sheet_install_eatclub)
                    )
                )
            )
        } catch (exception: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }

    private fun onApplyEatclub() {
        val selectedSubscription = subscriptionsView.selectedSubscription
        // Trial options lead to the external app, and the cart is left untouched.
        if (selectedSubscription?.isTrial == true) {
            installEatClubApp()
            return
        }
        if (subscriptionsView.selectedSubscription == null) return
        if (outlet == null) return
        // The stored pass id, which defaults to 0, finds the pass product that was put in the cart
        // earlier.
        val passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)
        val oldProduct = outlet?.productMap?.get(passId)
        val sProduct = subscriptionsView.selectedSubscription!!
        // The pass is already in the cart, so nothing is sent. The sheet dismisses without
        // setting the loading state.
        if (oldProduct != null && sProduct == oldProduct) {
            //No need to call add pass API if the pass is already in cart
            applyEatClubButton.isEnabled = false
            dismiss()
            return
        } else {
            //Remove the pass from cart if the user selected a different subscription
            if (oldProduct != null) {
                // The quantity is zeroed before the product is deleted from the cart view model.
                oldProduct.quantity = 0
                cartViewModel.deleteProductById(oldProduct)
            }
            //Add the selected pass to cart
            (sProduct.productSizes[0] as SProductSize).setIsSelected(true)
            // Comparable IDs are computed here because addPass sends sProduct.comparableIds.
            Util.setComparableID(sProduct)
            sProduct.quantity = 1
            // Saving the new id lets the next apply recognise this product as oldProduct.
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
            cartViewModel.updateProduct(sProduct)
            // A fixed service code is used when there is no saved address or it has no service
            // code.
            val outletServiceCode =
                if ((AddressUtil.getAddress() == null) || (AddressUtil.getAddress()?.outletServiceCode == null)) "DEL101" else AddressUtil.getAddress()?.outletServiceCode
            ApiManager.addPass(this, sProduct.comparableIds, outletServiceCode)
        }
        dismiss()
        // Raises the shared loading flag after the sheet is dismissed; setSubscriptionItems is
        // where this fragment clears it.
        cartViewModel.loadingStateLiveData.value = true
    }

    /**
     * The view's isTrialPassBought is updated only for a non-empty list, but the options are
     * always redrawn and the loading flag cleared.
     */
    private fun setSubscriptionItems(subscriptionProductList: List<SProduct>) {
        this.subscriptionProductList = subscriptionProductList
        if(subscriptionProductList.isEmpty().not()) {
            subscriptionsView.isTrialPassBought = isTrialPassExpired
        }
        subscriptionsView.setSubscriptionItems(
            subscriptionProductList,
            outlet?.isDflt == true,
            isTrialPassExpired,
            this
        )
        cartViewModel.loadingStateLiveData.value = false
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clicks from any other view id are ignored.
            R.id.apply_eatclub_button -> onApplyEatclub()
            R.id.close_button -> dismiss()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(
            R.layout.layout_eatclub_membership_bottom_sheet, container, false
        )
        applyEatClubButton = fragmentView.findViewById(R.id.apply_eatclub_button)
        closeButton = fragmentView.findViewById(R.id.close_button)
        initializeEatClubPromotionalMessage(fragmentView)
        // The layout manager is set before the pass observer assigns the adapter.
        passBenefitsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        outlet = Util.getSavedOutlet(context)
        appContext = context?.applicationContext
        applyEatClubButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        attachObservers()
        // Fetches only when no pass response is cached, so a recreated view reuses existing data.
        if (passInfoViewModel.passResponseLiveData.value == null) {
            passInfoViewModel.fetchPassDetailsFromApi()
        }
        return fragmentView
    }

    /**
     * No-internet callbacks from ApiManager are ignored here.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSelectingPass() {
        // Called by the subscription view after an option is checked, so a selection is assumed to
        // exist.
        val sProduct = subscriptionsView.selectedSubscription!!
        applyEatClubButton.text = if (sProduct.isTrial) {
            getString(R.string.download_eatclub)
        } else {
            getString(R.string.eatclub_apply_and_continue)
        }
    }

    override fun onTaskComplete(
        task: OkHttpTask,
        result: String,
        requestCode: Int,
        url: String?
    ) {
        when (requestCode) {
            ApiManager.ASYNC_UPDATE_CART -> {
                var getCart: GetCart? = null
                // A parse failure leaves getCart null, and the response is then skipped.
                try {
                    val gson = Gson()
                    getCart = gson.fromJson(result, GetCart::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The cart is applied only when meta exists, is not an error and the cart has at
                // least one item. An empty cart response therefore neither updates the view model
                // nor notifies applyPassListener.
                if (getCart != null && getCart.meta != null && !getCart.meta.isError && getCart.cart.items != null && getCart.cart.items.size > 0) {
                    cartViewModel.updateCartProductsFromApi(getCart.cart)
                    applyPassListener?.onApplyPass(getPassDiscount(getCart.cart))
                }
            }
            // Auth token expired: refresh it and retry the request
            498 -> Thread {
                Util.getRefreshAuthToken(appContext)
                task.restartTask(Util.getHeaders(appContext))
            }.start()
        }
    }

    override fun setSubscriptionItemBackground(view: View) {
        // The view must be a LinearLayout whose children each contain R.id.radio_button. Each row
        // gets the selected or the grey background depending on whether its radio button is
        // checked.
        val subscriptionsList: LinearLayout = view as LinearLayout
        for (i in 0 until subscriptionsList.childCount) {
            val pass: RadioButton =
                subscriptionsList.getChildAt(i).findViewById(R.id.radio_button)
            if (pass.isChecked) {
                subscriptionsList.getChildAt(i)
                    .setBackgroundResource(R.drawable.background_pass_selected)
            } else {
                subscriptionsList.getChildAt(i)
                    .setBackgroundResource(R.drawable.background_grey_thick)
            }
        }
    }

    /**
     * Implemented by the host to receive the subscription discount from a successful cart update.
     */
    interface ApplyPassListener {
        fun onApplyPass(discount: Float)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. It holds the simple class name, unlike the
         * instance TAG above.
         */
        @JvmField
        val TAG = EatclubBottomSheetFragment::class.java.simpleName

        /**
         * Takes no arguments; the fragment gets its state from the saved outlet and the view
         * models instead.
         */
        fun newInstance(): EatclubBottomSheetFragment {
            return EatclubBottomSheetFragment()
        }
    }
}
