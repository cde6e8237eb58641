/*
 * Shows the membership branding screen. It fetches the customer's pass details through a view
 * model, then shapes one layout into an expired/near-expiry, active or no-pass variant, fills the
 * subscription picker from the saved outlet's pass products, and lays participating brands out in
 * a grid. onAttach sets up analytics, and onCreateView binds views, reads the saved outlet,
 * attaches observers and starts or reuses the fetch. onViewCreated binds the top install banner
 * that the no-pass variant later shows. Taps route through onClick: applying a subscription either
 * puts the chosen pass into the shared cart, hands it to the payment host, or, for a trial, opens
 * the install flow.
 */
package com.galtatia.eatclubMembership

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.activities.PaymentMethodNavigatorActivity
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.eatclubMembership.adapters.BrandsOnBoardAdapter
import com.galtatia.eatclubMembership.adapters.EatClubBenefitsAdapter
import com.galtatia.eatclubMembership.views.EatClubSubscriptions
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewmodels.MainActivityViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

/**
 * Hilt injects this fragment. It is also the listener for brand icon taps from
 * BrandsOnBoardAdapter and selection callbacks from EatClubSubscriptions, which both receive this
 * instance.
 */
@AndroidEntryPoint
class EatClubMembershipFragment : Hilt_EatClubMembershipFragment(), View.OnClickListener, BrandsOnBoardAdapter.BrandsOnBoardClickListener, EatClubSubscriptions.RadioButtonClickListener {
    private lateinit var passMessage: TextView
    private lateinit var welcomeTextHeading: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var passDetailsBox: ConstraintLayout
    private lateinit var passDaysLeft: TextView
    private lateinit var passTotalSavings: TextView
    private lateinit var passOrdersLeft: TextView
    private lateinit var passSubscriptionButton: TextView
    private lateinit var passDescriptionTextTop: TextView
    private lateinit var passDescriptionTextBottom: TextView
    private lateinit var passDescriptionLineViewTop: View
    private lateinit var passBenefitsListTop: RecyclerView
    private lateinit var passBenefitsListBottom: RecyclerView
    private lateinit var passBottomButton: TextView
    private lateinit var servingAtLocationGroup: Group
    private lateinit var brandsOnBoard: RecyclerView
    private lateinit var brandsOnBoardText: TextView
    private lateinit var installEatClubLayout: LinearLayout
    private lateinit var installEatClubButton: TextView
    private lateinit var installEatClubButtonTop: TextView

    /**
     * The outlet saved through Util, read once in onCreateView. Null means no saved outlet, which
     * setUpViews and handlePassAdditionClick treat like an outlet without pass products;
     * noLocationText still tells the two cases apart.
     */
    private var outlet: SOutlet? = null
    /**
     * Public and lateinit, so it must not be read before onCreateView binds it; its
     * selectedSubscription decides what a tap on the subscription button buys.
     */
    lateinit var subscriptionsView: EatClubSubscriptions
    lateinit var hideSubscriptions: View
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var noLocationBar: FrameLayout
    private lateinit var brandsOnBoardLayout: LinearLayout

    /**
     * ownerProducer returns the host activity, so this fragment shares one CartViewModel instance
     * with the activity and anything else scoped to it; passInfoViewModel below uses the default
     * owner, this fragment.
     */
    private val cartViewModel by viewModels<CartViewModel>(ownerProducer = { requireActivity() })
    private val mainActivityViewModel by viewModels<MainActivityViewModel>(ownerProducer = { requireActivity() })
    private val passInfoViewModel by viewModels<PassInfoViewModel>()

    /**
     * Latest value from the view model's trial-expiry LiveData, cached so setSubscriptionItems can
     * pass it on to the subscription view.
     */
    private var isTrialPassExpired = false
    private lateinit var underlineWhyEatclubBottomView: View


    private lateinit var installEatClubLayoutTop: ConstraintLayout

    /**
     * Store package id, used only by the fallback in installEatClubApp when no app handles the
     * install deep link.
     */
    private val packageName = "com.galtatia.eatclub"
    /**
     * Screen names passed to the click and screen analytics calls in this fragment.
     */
    private val currentScreen = "Branding Screen"
    private val previousScreen = Constants.PREVIOUS_SCREEN

    /**
     * Registers three observers bound to the view lifecycle, so they are dropped when the view is
     * destroyed and re-added on each onCreateView. LiveData delivers to them only once the view is
     * started, which comes after onViewCreated has bound the top install views that setUpViews
     * uses.
     */
    private fun attachObservers() {
        // A non-null response redraws the screen. A null one starts another fetch, so a cleared
        // response leads to a refetch rather than a blank screen.
        passInfoViewModel.passResponseLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setUpViews(it)
            } ?: run {
                passInfoViewModel.fetchPassDetailsFromApi()
            }
        }
        // The no-internet flag is only reset to false here, so a later true is seen again; no
        // message is shown for it.
        passInfoViewModel.noInternetLiveData.observe(viewLifecycleOwner) {
            if (it) {
                passInfoViewModel.noInternetLiveData.value = false
            }
        }

        // Each trial-expiry update rebuilds the subscription list from the outlet's pass products
        // in the map's iteration order. With no outlet or no map, the list is empty and
        // setSubscriptionItems leaves isTrialPassBought unchanged.
        passInfoViewModel.isTrialPassExpired.observe(viewLifecycleOwner) {
            isTrialPassExpired = it
            val products = mutableListOf<SProduct>()
            // Looking each key up again yields that key's entry, so this collects the map's
            // non-null values.
            outlet?.passProductMap?.forEach { (key, _) ->
                outlet?.passProductMap?.get(key)?.let { product ->
                    products.add(product)
                }
            }
            setSubscriptionItems(products)
        }
    }

    /**
     * Handles the apply button, with the host activity choosing the path. In MainActivity or
     * CategoryNavigatorActivity, the chosen pass replaces the pass in the cart and the screen
     * closes. In PaymentMethodNavigatorActivity, the pass goes to the host's onPassBuy and the
     * screen stays. Any other host only gets the click event.
     */
    private fun handlePassAdditionClick() {
        context?.let {
            FirebaseAnalytics.getInstance(it).also { it1 ->
                Util.customClickEventsAnalytics(
                    it1,
                    Constants.BUTTON_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    context?.getString(R.string.apply_eatclub),
                    context?.getString(R.string.apply_eatclub_and_proceed_button),
                    -1,
                    WeakReference(it)
                )
            }
        }

        if (activity is MainActivity || activity is CategoryNavigatorActivity) {
            // Only a non-default outlet with pass products can put a pass into the cart; a default
            // outlet, no outlet, or an outlet without passes just closes the screen.
            if (outlet != null && !outlet?.isDflt!! && outlet?.passProductMap?.isNotEmpty() == true) {
                // With no selection the user sees a toast and the screen stays open.
                if (subscriptionsView.selectedSubscription == null) {
                    Toast.makeText(context, "Please select a subscription item", Toast.LENGTH_LONG)
                        .show()
                    return
                } else {
                    // A trial pass is never added to the cart; it starts the install flow and
                    // leaves this screen open.
                    if (subscriptionsView.selectedSubscription!!.isTrial) {
                        installEatClubApp()
                    } else {
                        subscriptionsView.selectedSubscription?.let {
                            if (subscriptionsView.selectedSubscription != null && outlet != null) {
                                // Remove the pass currently in the cart before adding the selected one
                                val passId = outlet!!.productMap?.get(SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0))
                                passId?.quantity = 0
                                passId?.let { it1 -> cartViewModel.deleteProductById(it1) }
                                // The chosen product is normalised before adding: a null or empty
                                // brand name becomes the default brand, and the first size is
                                // marked selected so pushAnalyticsData reports that size's label
                                // and price.
                                subscriptionsView.selectedSubscription!!.apply {
                                    if (this.brand_name.equals(null, true) || this.brand_name.equals("", true)) {
                                        this.brand_name = "EatClub"
                                    }

                                    if (this.productSizes.isNotEmpty())
                                        this.productSizes[0].setIsSelected(true)
                                    this.let {
                                        Util.setComparableID(it)
                                        it.quantity = 1
                                        // Storing this id is what lets the next apply from this
                                        // screen find and delete this pass before adding another.
                                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", it.id)
                                        cartViewModel.updateProduct(it)
                                        // The analytics source is "Branding Page" in MainActivity
                                        // and "Menu" in CategoryNavigatorActivity.
                                        pushAnalyticsData(it, if (activity is MainActivity) "Branding Page" else "Menu")
                                    }
                                }
                            }
                        }
                        // Reached only for non-trial selections, after the cart update and
                        // analytics.
                        activity?.onBackPressed()
                    }
                }
            } else {
                activity?.onBackPressed()
            }
        } else if (activity is PaymentMethodNavigatorActivity) {
            // With no selection this path does nothing at all, with no toast, unlike the cart
            // path.
            if (subscriptionsView.selectedSubscription != null) {
                val productToBuy = subscriptionsView.selectedSubscription!!
                if (productToBuy != null && productToBuy.productSizes.isNotEmpty())
                    productToBuy.productSizes[0].setIsSelected(true)
                productToBuy?.let { i -> Util.setComparableID(i) }
                (activity as PaymentMethodNavigatorActivity).onPassBuy(productToBuy.comparableIds)
                pushAnalyticsData(productToBuy, "Payment")
            }
        }
    }

    /**
     * Runs on the inflated root before the fields are bound, so it looks views up directly.
     * MainActivity hides the close button, both navigator hosts hide the background image, and
     * CategoryNavigatorActivity is also told this fragment is now shown.
     */
    private fun initFragmentBasedOnActivity(root: View) {
        if (activity is MainActivity) {
            root.findViewById<ImageButton>(R.id.close_button)?.visibility = View.GONE
        }
        if (activity is CategoryNavigatorActivity) {
            root.findViewById<ImageView>(R.id.eatclub_bg_image)?.visibility = View.INVISIBLE
            (activity as CategoryNavigatorActivity).setUpActivityOnFragmentChange(this)
        } else if (activity is PaymentMethodNavigatorActivity) {
            root.findViewById<ImageView>(R.id.eatclub_bg_image)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Logs the install click and a funnel event, then opens the install deep link from resources.
     * If no app handles it, it opens the store listing built from packageName instead.
     */
    private fun installEatClubApp() {
        context?.let {
            FirebaseAnalytics.getInstance(it).also { it1 ->
                Util.customClickEventsAnalytics(
                    it1,
                    Constants.BUTTON_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    context?.getString(R.string.install_eatclub),
                    context?.getString(R.string.install_eatclub_button),
                    -1,
                    WeakReference(it)
                )
            }
            // Days left is read back from the label that setUpViews fills. The no-pass variant
            // never sets that label, so unless it holds a number the count is 0. For example, "12"
            // reports 12 with "active", and "0" or text reports 0 with "expired".
            val daysLeft = passDaysLeft.text.toString().toIntOrNull() ?: 0
            FunnelAnalytics().eventInstallEatClubCTA(
                WeakReference(it), FirebaseAnalytics.getInstance(it),
                if (daysLeft > 0) "active" else "expired", daysLeft, "BRANDING"
            )
        }
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.link_deeplink_membership_install_eatclub))
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Uses the analytics instance set in onAttach; nothing is logged while the fragment has no
     * context.
     */
    private fun logOpenBrandingPageAnalytics(stage: String, daysLeft: Int) {
        context?.apply {
            FunnelAnalytics().eventOpenBrandPage(
                WeakReference(this), firebaseAnalytics, stage, daysLeft
            )
        }
    }

    /**
     * When an outlet is saved but offers no pass, the bar says the pass is unavailable there; when
     * no outlet is saved, it asks for a location.
     */
    private fun noLocationText(hasOutlet: Boolean): String {
        return if (hasOutlet) getString(R.string.eatclub_not_available) else getString(R.string.eatclub_no_location)
    }

    /**
     * Brand icon URLs end in the brand id (see setUpViews), so the last path segment is parsed
     * back to an id and matched against the outlet's memberships. The first match opens the
     * category navigator for that id and logs the brand name. For example, a URL ending
     * "/brand/17" opens id 17 if a membership has it. A non-numeric tail, no match, or no saved
     * outlet opens nothing.
     */
    override fun onBrandsOnBoardIconClicked(url: String) {

        try {
            val index = url.split("/").last().toInt()
            outlet?.memberships?.let {
                for (i in it.indices) {
                    if (it[i].id == index) {
                        Navigator.openCategoryNavigator(this, index)
                        context?.let { cont ->
                            Util.customClickEventsAnalytics(
                                firebaseAnalytics,
                                Constants.CUSTOM_CLICK_EVENT,
                                previousScreen,
                                currentScreen,
                                it[i].name,
                                getString(R.string.participating_brands),
                                -1,
                                WeakReference(cont)
                            )
                        }
                        break
                    }
                }
            }
        } catch (e: Exception) {
            when (e) {
                is IndexOutOfBoundsException -> {
                    return
                }
                is NumberFormatException -> {
                }
            }
        }
    }

    /**
     * Reports one added pass to four analytics wrappers. The price starts as the product price and
     * is replaced, along with the size label, by the first selected size; since
     * handlePassAdditionClick marks size 0 selected first, that size is what gets reported. An
     * exception part way, such as a null product or a host that is not a ProjectActivity, means
     * the wrappers after it are not called.
     */
    private fun pushAnalyticsData(product: SProduct?, source: String) {
        try {
            var price = product!!.price.toString()
            var size: String? = ""
            for (p in 0 until product.productSizes.size) {
                if (product.productSizes[p].isSelected) {
                    size = product.productSizes[p].label
                    price = product.productSizes[p].price.toString()
                    break
                }
            }
            FirebaseAnalyticsEvents.eventAddedToCart(
                (activity as ProjectActivity).firebaseAnalytics, "1", product.label,
                price, product.category_id.toString(), product.id.toString(), size,
                source, "MenuEvents", "Add"
            )
            // The price string is parsed to a Double for these three wrappers; the Firebase event
            // above takes it as a string.
            BranchAnalyticsEvents().eventAddedToCart(
                context, product.id.toString(), product.label,
                size, product.category_id.toString(),
                price.toDouble(), 1.0, source, "MenuEvents"
            )
            SingularAnalyticsEvents().eventAddedToCart(
                product.id.toString(),
                product.label,
                size,
                product.category_id.toString(),
                price.toDouble(),
                1.0,
                product.brand_name,
                source
            )
            // The CleverTap event is only sent while the fragment has a view.
            view?.context?.let {
                CleverTapAnalyticsEvents().eventAddedToCart(
                    WeakReference(it),
                    product.id.toString(),
                    product.label,
                    size,
                    product.category_id.toString(),
                    price.toDouble(),
                    1.0,
                    source,
                    product.brand_name
                )
            }
        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }

    /**
     * Lays brand icons on a 6-column grid where each icon normally spans 2 columns, so three fit a
     * row. A last row of two icons gives each 3 columns, and a lone last icon takes all 6.
     * brandIds is the icon count, and the repeated expression below is that count mod 3.
     */
    private fun setUpLayoutMangerInBrandsOnBoard(brandIds: Int) {
        val mLayoutManager = GridLayoutManager(context, 6)

        // Rows hold three icons; a trailing row of one or two icons is stretched to the full width
        val spanSizeLookUp = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Examples: with 5 icons, 5 - 3 = 2, so positions 3 and 4 span 3 each; with 4
                // icons the remainder is 1, so position 3 spans 6; with 6 icons the remainder is 0
                // and every icon spans 2.
                if ((brandIds - (brandIds / 3 * 3)) % 3 == 2)
                    return if (position != brandIds - 1 && position != brandIds - 2) 2 else 3
                if ((brandIds - (brandIds / 3 * 3)) % 3 == 1)
                    return if (position != brandIds - 1) 2 else 6
                return 2
            }
        }
        mLayoutManager.spanSizeLookup = spanSizeLookUp
        brandsOnBoard.layoutManager = mLayoutManager
    }

    @SuppressLint("SetTextI18n")
    private fun setUpViews(it: PassInfoResponse) {
        passDetailsBox.visibility = View.GONE
        noLocationBar.visibility = View.GONE
        hideSubscriptions.visibility = View.GONE
        val customerPassDetails = it.customerPassDetails
        passMessage.text = customerPassDetails.passMessage


        it.participatingBrandList.let { brandsList ->
            if (brandsList.isNotEmpty()) {
                val brandIcons: MutableList<String> = mutableListOf()
                // Each icon URL combines the device density bucket with the brand id; the id at
                // the end is what onBrandsOnBoardIconClicked parses back.
                val dpi: String = Util.getDeviceDPI(this.context)
                for (brands in it.participatingBrandList) {
                    brandIcons.add(
                        "https://cdn.example/icon/" + dpi
                                + "/brand/" + brands.id
                    )
                }
                brandsOnBoard.visibility = View.VISIBLE
                // The span lookup is rebuilt for this icon count before the adapter is set, so the
                // last-row stretching matches the list.
                setUpLayoutMangerInBrandsOnBoard(brandIcons.size)
                brandsOnBoard.adapter =
                    BrandsOnBoardAdapter(brandIcons, this)
            } else {
                brandsOnBoard.visibility = View.GONE
            }
        }

        when (customerPassDetails.stage) {
            "expired", "near-expiry" -> {

                passBenefitsListBottom.adapter = EatClubBenefitsAdapter("", it.brandingInfoList)
                passBenefitsListBottom.visibility = View.VISIBLE

                passDetailsBox.visibility = View.VISIBLE
                passDaysLeft.text = customerPassDetails.daysLeft.toString()
                // Days left takes the expired colour in both expired and near-expiry stages; the
                // active branch leaves the colour as it is.
                context?.let { cont ->
                    ContextCompat.getColor(
                        cont, R.color.expired_text_color
                    ).also { color -> passDaysLeft.setTextColor(color) }
                }
                passTotalSavings.text = "\u20B9" + customerPassDetails.moneySaved.toString()
                // An expired pass hides the orders-left line; near-expiry shows it.
                if (customerPassDetails.stage == "expired") {
                    passOrdersLeft.visibility = View.GONE
                } else {
                    // Counts above 100 are shown as unlimited: 100 gives "You have 100 orders
                    // left" and 101 gives "You have unlimited orders left".
                    if (customerPassDetails.ordersLeft <= 100)
                        passOrdersLeft.text =
                            "You have " + customerPassDetails.ordersLeft.toString() + " orders left"
                    else passOrdersLeft.text = "You have unlimited orders left"
                }
                // A default outlet keeps the picker on screen but blocks input with
                // acceptUserInput false and the hideSubscriptions view. A non-default outlet gets
                // the renewal text and button.
                if (outlet != null && outlet?.passProductMap?.isNotEmpty() == true) {
                    if (outlet?.isDflt!!) {
                        noLocationBar.visibility = View.VISIBLE
                        passDescriptionTextTop.visibility = View.GONE
                        passDescriptionLineViewTop.visibility = View.GONE
                        subscriptionsView.acceptUserInput = false
                        hideSubscriptions.visibility = View.VISIBLE
                        // The go-home label fits because handlePassAdditionClick just closes the
                        // screen for a default outlet in MainActivity and
                        // CategoryNavigatorActivity.
                        passSubscriptionButton.text = getString(R.string.eatclub_go_homepage)
                        (noLocationBar.getChildAt(0) as? TextView)?.text =
                            getString(R.string.eatclub_not_available)

                        passBottomButton.visibility = View.GONE
                        passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
                    } else {
                        passDescriptionTextTop.text =
                            getString(R.string.eatclub_renew_your_membership)
                        subscriptionsView.visibility = View.VISIBLE
                        passSubscriptionButton.visibility = View.VISIBLE
                        passSubscriptionButton.text = getString(R.string.eatclub_renew_membership)

                        passBottomButton.visibility = View.GONE
                        passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
                    }
                    //Log eventOpenBrandPage
                    logOpenBrandingPageAnalytics(customerPassDetails.stage, customerPassDetails.daysLeft)
                } else {
                    // With no outlet or no pass products, the no-location bar shows text from
                    // noLocationText and the button is relabelled to explore brands. In
                    // MainActivity and CategoryNavigatorActivity that button only closes the
                    // screen.
                    noLocationBar.visibility = View.VISIBLE
                    passDescriptionTextTop.visibility = View.GONE
                    passDescriptionLineViewTop.visibility = View.GONE
                    passSubscriptionButton.text = getString(R.string.eatclub_explore_brands)
                    (noLocationBar.getChildAt(0) as? TextView)?.text =
                        noLocationText(outlet != null)

                    passBottomButton.visibility = View.GONE
                    passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
                    //Log eventOpenBrandPage
                    logOpenBrandingPageAnalytics(customerPassDetails.stage, customerPassDetails.daysLeft)
                }
            }
            "active" -> {
                passBenefitsListBottom.adapter = EatClubBenefitsAdapter("", it.brandingInfoList)
                passBenefitsListBottom.visibility = View.VISIBLE

                // The active stage always shows the orders-left line, using the same 100 threshold
                // as near-expiry.
                passDetailsBox.visibility = View.VISIBLE
                passDaysLeft.text = customerPassDetails.daysLeft.toString()
                passTotalSavings.text = "\u20B9" + customerPassDetails.moneySaved.toString()
                if (customerPassDetails.ordersLeft <= 100)
                    passOrdersLeft.text =
                        "You have " + customerPassDetails.ordersLeft.toString() + " orders left"
                else passOrdersLeft.text = "You have unlimited orders left"

                passDescriptionTextTop.visibility = View.GONE
                passDescriptionLineViewTop.visibility = View.GONE

                // An active pass hides the picker and apply button, leaving the bottom button,
                // which only closes the screen, as the way on.
                subscriptionsView.visibility = View.GONE
                passSubscriptionButton.visibility = View.GONE

                passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
                passBottomButton.text = getString(R.string.eatclub_start_ordering)
                //Log eventOpenBrandPage
                logOpenBrandingPageAnalytics(customerPassDetails.stage, customerPassDetails.daysLeft)
            }
            else -> {
                // In the no-pass stage, benefits move to the top list and the bottom section and
                // serving-location group are hidden. Analytics here always log stage "no pass"
                // with 0 days.
                installEatClubLayoutTop.visibility = View.VISIBLE

                passBenefitsListTop.adapter = EatClubBenefitsAdapter("", it.brandingInfoList)

                passBottomButton.visibility = View.GONE
                passDescriptionTextBottom.visibility = View.GONE

                underlineWhyEatclubBottomView.visibility = View.GONE
                passBenefitsListBottom.visibility = View.GONE

                servingAtLocationGroup.visibility = View.GONE

                // Same outlet split as the expired branch, except that a non-default outlet keeps
                // the picker usable and shows the apply label.
                if (outlet != null && outlet?.passProductMap?.isNotEmpty() == true) {
                    if (outlet?.isDflt!!) {
                        noLocationBar.visibility = View.VISIBLE
                        passDescriptionTextTop.visibility = View.GONE
                        passDescriptionLineViewTop.visibility = View.GONE
                        subscriptionsView.acceptUserInput = false
                        hideSubscriptions.visibility = View.VISIBLE
                        passSubscriptionButton.text = getString(R.string.eatclub_go_homepage)
                        (noLocationBar.getChildAt(0) as? TextView)?.text =
                            getString(R.string.eatclub_not_available)
                        //Log eventOpenBrandPage
                        logOpenBrandingPageAnalytics("no pass", 0)
                    } else {
                        passDescriptionTextTop.text = getString(R.string.eatclub_select_membership)
                        //Log eventOpenBrandPage
                        logOpenBrandingPageAnalytics("no pass", 0)
                        passSubscriptionButton.text =
                            getString(R.string.eatclub_apply_and_continue)
                    }
                } else {
                    noLocationBar.visibility = View.VISIBLE
                    passDescriptionTextTop.visibility = View.GONE
                    passDescriptionLineViewTop.visibility = View.GONE
                    passSubscriptionButton.text = getString(R.string.eatclub_explore_brands)
                    (noLocationBar.getChildAt(0) as? TextView)?.text = noLocationText(outlet != null)

                    //Log eventOpenBrandPage
                    logOpenBrandingPageAnalytics("no pass", 0)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here so it is ready before onResume and before any click or brand tap that logs with
        // it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_eatclub_membership, container, false)

        // Runs before the view fields below are bound, which is why it looks views up on root
        // itself.
        initFragmentBasedOnActivity(root)

        welcomeTextHeading = root.findViewById(R.id.text_welcome_heading)
        closeButton = root.findViewById(R.id.close_button)
        closeButton.setOnClickListener(this)
        passMessage = root.findViewById(R.id.text_pass_msg)
        passDetailsBox = root.findViewById(R.id.pass_box)
        passDaysLeft = root.findViewById(R.id.text_expiry)
        passTotalSavings = root.findViewById(R.id.text_total_savings)
        passOrdersLeft = root.findViewById(R.id.count_orders_left)
        passSubscriptionButton = root.findViewById(R.id.pass_subscription_button)
        passBottomButton = root.findViewById(R.id.pass_bottom_button)

        passDescriptionTextTop = root.findViewById(R.id.text_pass_description_top)
        passDescriptionTextBottom = root.findViewById(R.id.text_pass_description_bottom)
        passDescriptionLineViewTop = root.findViewById(R.id.pass_description_line_top)
        underlineWhyEatclubBottomView = root.findViewById(R.id.pass_description_line_bottom)
        passBenefitsListTop = root.findViewById(R.id.pass_benefits_list_top)
        // Both benefit lists get vertical layout managers here; setUpViews only swaps their
        // adapters.
        passBenefitsListTop.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        passBenefitsListBottom = root.findViewById(R.id.pass_benefits_list_bottom)
        passBenefitsListBottom.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        passSubscriptionButton.setOnClickListener(this)
        passBottomButton.setOnClickListener(this)

        brandsOnBoardText = root.findViewById(R.id.text_brands_on_board)
        brandsOnBoard = root.findViewById(R.id.brands_on_board)
        subscriptionsView = root.findViewById(R.id.subscription_view)
        hideSubscriptions = root.findViewById(R.id.hide_subscription_view)
        noLocationBar = root.findViewById(R.id.no_location_bar)
        servingAtLocationGroup = root.findViewById(R.id.group_pass_serving_location)
        installEatClubLayout = root.findViewById(R.id.layout_pass_eatclub_install)
        installEatClubButton = root.findViewById(R.id.button_pass_eatclub_install)

        // Read before the observers are attached, so the first redraw sees this outlet.
        outlet = Util.getSavedOutlet(context)

        attachObservers()

        // If the view model already holds a response, for example after the view is recreated, no
        // new fetch starts and resetPassRepo is called instead. The observer still redraws from
        // the held value once the view starts.
        if (passInfoViewModel.passResponseLiveData.value == null)
            passInfoViewModel.fetchPassDetailsFromApi()
        else
            passInfoViewModel.resetPassRepo()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom install layout is shown for every stage; only the top banner depends on the
        // response.
        installEatClubLayout.visibility = View.VISIBLE
        installEatClubButton.setOnClickListener(this)

        brandsOnBoardText.text = getString(R.string.text_brands_on_board)
        brandsOnBoardLayout = view.findViewById(R.id.layout_brands_on_board)
        // Padding of 24, 2, 24 and 20 dp, converted to pixels for this device.
        brandsOnBoardLayout.setPadding(Util.dp2px(view.context, 24), Util.dp2px(view.context, 2), Util.dp2px(view.context, 24), Util.dp2px(view.context, 20))

        installEatClubLayoutTop = view.findViewById(R.id.layout_install_eatclub_top)
        installEatClubButtonTop = view.findViewById(R.id.text_view_install_eatclub_top)
        installEatClubButtonTop.setOnClickListener(this)

        welcomeTextHeading.text = this.getText(R.string.text_eatclub_pass_heading)
    }

    /**
     * Close and the bottom button both just go back, the subscription button runs
     * handlePassAdditionClick, and both install buttons share installEatClubApp.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button -> {
                activity?.onBackPressed()
            }
            R.id.pass_subscription_button -> {
                handlePassAdditionClick()
            }
            R.id.pass_bottom_button -> {
                activity?.onBackPressed()
            }
            R.id.button_pass_eatclub_install, R.id.text_view_install_eatclub_top -> installEatClubApp()
        }
    }

    /**
     * Called by the subscription view when a pass is picked, and it requires selectedSubscription
     * to be set by then. A trial shows the download label; any other pass shows the apply label.
     */
    override fun onSelectingPass() {
        if(subscriptionsView.selectedSubscription!!.isTrial){
            passSubscriptionButton.text = getString(R.string.download_eatclub)
        }
        else {
            passSubscriptionButton.text = getString(R.string.eatclub_apply_and_continue)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen event on every resume, including when the user returns from the install
        // flow or a navigator.
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            currentScreen
        )
    }

    /**
     * Called by the subscription view with its row container. Each child whose radio_button is
     * checked gets the selected background and every other child, including one without a
     * radio_button, gets the grey one, so repeated calls keep only the checked rows highlighted.
     */
    override fun setSubscriptionItemBackground(view: View) {
        val count = (view as LinearLayout).childCount

        for (i in 0 until count) {
            if (view.getChildAt(i).findViewById<RadioButton>(R.id.radio_button)?.isChecked == true)
                view.getChildAt(i)
                    .setBackgroundResource(R.drawable.background_pass_selected)
            else
                view.getChildAt(i)
                    .setBackgroundResource(R.drawable.background_grey_thick)
        }
    }

    /**
     * Forwards the list to the subscription view. isTrialPassBought is updated only for a
     * non-empty list, and a missing outlet counts as not default.
     */
    fun setSubscriptionItems(subscriptionProductList: List<SProduct>) {
        if(subscriptionProductList.isNotEmpty()) {
            subscriptionsView.isTrialPassBought = isTrialPassExpired
        }
        subscriptionsView.setSubscriptionItems(subscriptionProductList, outlet?.isDflt ?: false, isTrialPassExpired, this)
    }
}
