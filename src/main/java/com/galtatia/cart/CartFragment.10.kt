package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.activities.CartActivity
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the generated Hilt_CartFragment base, so the host activity
 * must also be a Hilt entry point.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, UpsellAdapter.UpsellListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener {

    /**
     * Stays null until onCreateView obtains it from the host activity.
     */
    private var categoryViewModel: CategoryDataViewModel? = null

    private lateinit var fragmentView: View
    private lateinit var toolbar: Toolbar
    private lateinit var textTitle: TextView

    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var buttonPayment: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var imageAddressType: ImageView

    private var cartAdapter: ProductCartRecycleAdapter? = null

    private lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var cartItemRecyclerView: RecyclerView

    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView

    private lateinit var cartLayout: LinearLayout
    private lateinit var noCartLayout: ConstraintLayout

    private lateinit var imageDelivery: ImageView
    private lateinit var textTotalPayable: TextView
    private lateinit var recyclerUpsell: RecyclerView

    private lateinit var couponLayout : ConstraintLayout
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponAppliedMessage: TextView
    private lateinit var couponDiscountValue: TextView
    private lateinit var removeCouponButton: TextView
    private lateinit var couponReceiver: BroadcastReceiver
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var textUpsell: TextView

    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var creditsCheckBox: CheckBox
    private lateinit var textAvailableCredits: TextView
    private lateinit var textUseCredits: TextView
    private lateinit var textCreditsUsed: TextView

    private lateinit var renewEatclubLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView

    /**
     * Reloaded from the saved outlet each time the view is created, so it reflects the latest
     * stored selection.
     */
    var outlet: SOutlet ? = null
    private lateinit var addTipLayout : ConstraintLayout
    private lateinit var billDetailsLayout: BillDetailsView

    private var customer: Customer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)
        toolbar = fragmentView.findViewById(R.id.toolBar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.v(8)
        (activity as? AppCompatActivity)?.supportActionBar?.x(false)

        // The toolbar is not attached to a window yet, so rootView is the inflated fragment layout
        // and this lookup searches the whole screen.
        val backButton = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)
        backButton.setOnClickListener(this)
        // The back button is shown only when the fragment is hosted by CartActivity; under any
        // other host it takes no space.
        backButton.visibility = if (activity is CartActivity) View.VISIBLE else View.GONE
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
        // When no adapter exists yet, the list is left without one here.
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
        // Every clickable view shares this fragment as its click listener, so each one is told
        // apart by its view id.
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
        // requireContext throws if the fragment is not attached, while the next line passes a
        // context that may be null.
        outlet = Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)
        cartViewModel.updateCart()

        categoryViewModel = obtainViewModel(activity as FragmentActivity)

        // Observers are attached before the fetches below start, so their results reach the views
        // set up above.
        attachObservers()
        fetchEatClubDetails()
        refreshOutletTimingsAndSetButtons()
        handleUpsell()
        addTipLayout = fragmentView.findViewById(R.id.add_tip_for_rider)
        // These lookups also go through rootView, so each tip id must be unique within the
        // fragment layout.
        val tipAmount10 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_10)
        val tipAmount20 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_20)
        val tipAmount30 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_30)
        val tipAmount50 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_50)
        tipAmount10.setOnClickListener(this)
        tipAmount20.setOnClickListener(this)
        tipAmount30.setOnClickListener(this)
        tipAmount50.setOnClickListener(this)
        billDetailsLayout = fragmentView.findViewById(R.id.layout_bill_details)
        // The loading flag is set before the cart is posted so that observers show the loader for
        // the whole request.
        cartViewModel.loadingStateLiveData.value = true
        cartViewModel.postCart("0")

        // couponReceiver must already be assigned at this point, or the lateinit access throws.
        // Registration is skipped when there is no context. Because it goes through
        // LocalBroadcastManager, only in-process broadcasts with this action string reach the
        // receiver. Each view creation registers it again, so every registration needs a matching
        // unregister.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver,
                IntentFilter("ACTION_NOTIFY_COUPON"))
        }
        return fragmentView
    }
}
