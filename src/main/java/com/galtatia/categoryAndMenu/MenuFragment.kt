/*
 * Shows an outlet's menu as one vertical list of category header rows and product rows, with one
 * tab per category that TabLayoutRecyclerViewMediator keeps in step with the scroll position.
 * setupProductListData flattens the categories into parallel row lists and two index maps. The
 * mediator lambdas read those maps at call time, so each rebuild is followed by setting
 * mediator.headerCount and notifying the adapter. Row taps set the isIncrement and isForRemove
 * flags and then write to the shared CartViewModel; the cart observer reads those flags and
 * changedItemIndex to rebuild everything or update one row, replace a stored subscription pass and
 * log analytics. Tag filters, local broadcasts and a recommendation strip held by
 * CategoryNavigatorActivity feed into the same rebuild path.
 */
package com.galtatia.categoryAndMenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.fr.view.widget.TabLayoutRecyclerViewMediator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.ProductListAdapterV2
import com.galtatia.adapters.RecommendationAdapter
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FacebookAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.eatclubMembership.EatClubMembershipFragment
import com.galtatia.models.CategoryItem
import com.galtatia.models.outletStructured.SCategory
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.models.pass.Pass
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel
import java.lang.ref.WeakReference

/**
 * categoryId is compared with each category's position in outlet.categories, not with a category
 * id, when the first scroll target is chosen. The fragment is the adapter's ProductListListener,
 * so every quantity, remove, favourite and pass tap from a row arrives here with that row's
 * position.
 */
class MenuFragment(
    private val outlet: SOutlet,
    private val categoryId: Int
) :
    ProjectFragment(), BaseProductListAdapter.ProductListListener {
    private lateinit var tabLayout: TabLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Row models in display order; a null entry is a category header row. isProductHeader and
     * categoryListForAdapter are filled in lockstep with it, so all three lists keep the same
     * length and indexing.
     */
    private var productList = ArrayList<SProduct?>()
    private var isProductHeader = ArrayList<Boolean?>()
    /**
     * Tab labels, one per saleable, non-subscribable category in the list currently shown; its
     * size is what mediator.headerCount is set to.
     */
    private var categoryList = ArrayList<String?>()
    /**
     * Non-null only at header rows, where it holds that category's label and description for the
     * adapter.
     */
    private var categoryListForAdapter = ArrayList<CategoryItem?>()
    private lateinit var productListAdapter: ProductListAdapterV2
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })
    /**
     * Row index to tab index. Example: rows header A, A1, A2, B1 give {0:0, 1:0, 2:0, 3:1}.
     */
    private var productToCategoryMap: MutableMap<Int?, Int?> = LinkedHashMap()
    /**
     * Tab index to the row index of that category's first row, which is its header when it has
     * one. For the same example this is {0:0, 1:3}.
     */
    private var categoryToProductListMap: MutableMap<Int?, Int?> = LinkedHashMap()
    private lateinit var mediator: TabLayoutRecyclerViewMediator
    private lateinit var favViewModel: FavouritesViewModel
    /**
     * Copies of categories that hold only the products matching the active tags; the SProduct
     * entries are the same objects as in outlet.categories, so quantity changes show in both.
     */
    private val filteredCategories: MutableList<SCategory> = ArrayList()

    /**
     * Set by the listener methods just before they write to the cart and read by the cart observer
     * when that change arrives, so they describe only the most recent tap.
     */
    private var isIncrement = false
    private var isForRemove = false

    /**
     * True once applyFilters has run with tags. Rebuilds still fall back to the full outlet
     * whenever filteredCategories is empty, even while this is true.
     */
    private var isFilterApplied: Boolean = false
    private val currentScreen = "Menu Screen"

    /**
     * Read in onCreateView; it gates the recommendation strip and the activity's recommendation
     * updates in the cart observer.
     */
    private var isUserLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Initialise Favourite View Model
        favViewModel = ViewModelProvider(
            requireActivity(),
            FavouriteViewModelFactory.getInstance(requireActivity().application, 15)
        )[FavouritesViewModel::class.java]
        // Observed with the fragment as owner, so it can fire before onCreateView. The
        // isInitialized check skips those early values, and the adapter gets the current value
        // through its constructor instead.
        favViewModel.favourites.observe(this) { favouriteProducts ->
            if (this::productListAdapter.isInitialized) productListAdapter.setFavHashMap(
                favouriteProducts
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, after any favourite toggles made through onFavouriteUpdated while
        // the screen was shown.
        favViewModel.performAddRemoveApiTransactions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_menu, container, false)
        tabLayout = rootView.findViewById<TabLayout>(R.id.tab_layout)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        // Setup the data
        setupProductListData(outlet.categories)
        // Setup the adapter

        val membership = outlet.membership
        // The outlet membership's card layout decides the row style; without a membership or a
        // layout value, the rectangle image layout is used.
        var cardType: String? = if (membership?.product_card_layout != null) {
            membership.product_card_layout
        } else {
            "rectangle-image-layout"
        }
        productListAdapter = ProductListAdapterV2(
            requireContext(),
            productList,
            categoryListForAdapter,
            this,
            favViewModel.favourites.value,
            cartViewModel,
            cardType
        )
        recyclerView.adapter = productListAdapter
        // Setup the RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Set up TabLayout and RecyclerView mediator
        val headerToItemMapping = { index: Int -> categoryToProductListMap[index] }
        val itemToHeaderMapping = { index: Int -> productToCategoryMap[index] }

        // Styles the chosen tab, logs the selection and tells the activity which tab is now
        // selected.
        attachTabSelectionListener(tabLayout)

        // The two mapping lambdas read the maps at call time, so later rebuilds that refill the
        // same map objects reach the mediator; only headerCount has to be set again by hand. A tab
        // whose custom view cannot be made because there is no context keeps the default tab view.
        mediator = TabLayoutRecyclerViewMediator(
            recyclerView, categoryList.size, tabLayout,
            headerToItemMapping, itemToHeaderMapping
        ) { tab, position ->
            val view: View? = getCustomTextView(tabLayout, categoryList[position])
            if (view != null) {
                tab.customView = view
            }
        }
        mediator.attach()

        // Works out the tab index of the requested category: each saleable, non-subscribable
        // category before position categoryId adds one. Example: categoryId 3 after saleable,
        // subscribable and saleable categories gives scrollPosition 2. A categoryId of 0 or less
        // keeps the first tab.
        var scrollPosition = 0
        if (categoryId > 0) {
            var i = 0
            for (category in outlet.categories) {
                if (categoryId == i) {
                    break
                }
                if (category.isSaleable && !category.isIs_subscribable()) {
                    scrollPosition += 1
                }
                i++
            }
        }

        // There is no scroll when that tab has no entry. For example, a categoryId past the end
        // makes scrollPosition equal to the tab count, which has no entry in the map.
        categoryToProductListMap[scrollPosition]?.let { recyclerView.scrollToPosition(it) }

        isUserLogin = Util.isUserLoggedIn(context)
        if (isUserLogin) {
            drawRecommendations(rootView)
        }
        attachCartObservers()
        // Pushes the cart's current price and item count to the activity's continue-cart view, so
        // it is correct before any cart change arrives.
        if (activity is CategoryNavigatorActivity) {
            (activity as CategoryNavigatorActivity).updateValuesInContinueCart(
                cartViewModel.cartPrice.value,
                cartViewModel.cartItemCount.value
            )
        }

        // Registered for each view and removed in onDestroyView; each broadcast redraws the
        // recommendation strip while a view exists.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(notifyCartRecommendationReceiver, IntentFilter("ACTION_NOTIFY_CART"))
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(notifyCartRecommendationReceiver)
        }
    }

    private val notifyCartRecommendationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            view?.let {
                drawRecommendations(it)

            }
        }
    }


   /**
    * Registered in onAttach and removed in onDetach, so it can arrive at any time while the
    * fragment is attached.
    */
   private val refreshAdapterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("ids")) {
                val ids = intent.getIntegerArrayListExtra("ids")

                if (ids != null) {
                    // Only the first product matching one of the ids is reset
                    productLoop@ for (product in productList) {
                        if (product != null) {
                            for (id in ids) {
                                if (id != null && id == product.id) {
                                    product.quantity = 0
                                    break@productLoop
                                }
                            }
                        }
                    }

                }
            }

            // The rebuild recomputes the quantity of every listed product from the cart. The tab
            // count and the adapter are then refreshed to match.
            if (isFilterApplied && !filteredCategories.isEmpty()) {
                setupProductListData(filteredCategories)
            } else {
                setupProductListData(outlet.categories)
            }
            mediator.headerCount = categoryList.size
            productListAdapter.notifyDataSetChanged()
        }
    }

    private fun attachTabSelectionListener(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Logs the position of the selected tab as a click event, using the previous
                // screen reported by the host activity.
                tab?.let { selectedTab ->
                    context?.let {
                        Util.customClickEventsAnalytics(
                            FirebaseAnalytics.getInstance(it),
                            Constants.CUSTOM_CLICK_EVENT,
                            previousScreen(),
                            currentScreen,
                            getString(R.string.top_selection),
                            getString(R.string.slider),
                            selectedTab.position,
                            WeakReference(it)
                        )
                    }
                }
                val view = tab?.customView

                // Custom views come from getCustomTextView, so this is the usual case;
                // onTabUnselected undoes the bold font and the selected colour.
                if (view is AppCompatTextView) {
                    FontUtils.setCustomFont(view.context, view, "Bold")
                    view.setTextColor(
                        ContextCompat.getColor(
                            tabLayout.context,
                            R.color.sliding_tab_text_color_selected
                        )
                    )
                }

                // Lets the activity follow the selected tab position.
                tab?.let {
                    (activity as? CategoryNavigatorActivity)?.notifyMenuListRecyclerView(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView

                if (view is AppCompatTextView) {
                    FontUtils.setCustomFont(view.context, view, "Regular")
                    view.setTextColor(
                        ContextCompat.getColor(
                            tabLayout.context,
                            R.color.sliding_tab_text_color_deselected
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Both listeners need the host to be CategoryNavigatorActivity. They share its
     * isRecommendedVisible and isAnimating flags with its show and hide animations.
     */
    private fun setScrollListenerForRecommendations() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val activity = requireActivity() as CategoryNavigatorActivity
                // Because && binds tighter than ||, this hides the strip on a mostly downward
                // scroll, or on any scroll when the fragment was opened with categoryId above 0.
                // Both cases need the strip to be visible and not animating.
                if (dy > 0 && dy > dx
                    && activity.isRecommendedVisible && !activity.isAnimating
                    || activity.isRecommendedVisible && !activity.isAnimating && getCategoryId() > 0
                ) {
                    // Set before hiding so that further scroll events during the animation do not
                    // start it again.
                    activity.isAnimating = true
                    activity.hideRecommendation()

                }
            }
        })

        recyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {

                // A negative velocityY is a fling towards the top of the list. Below -100, with
                // the first row at the top or position 0 visible, a hidden strip is shown.
                if (velocityY < -100) {
                    val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val activity = requireActivity() as CategoryNavigatorActivity
                    val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                    val firstView = manager.findViewByPosition(firstVisiblePosition)
                    if ((firstView != null && firstView.getTop() == 0 || firstVisiblePosition == 0)) {
                        if (!activity.isRecommendedVisible && !activity.isAnimating) {
                            activity.isAnimating = true
                            activity.showRecommendation()

                        }
                    }
                }

                // Returning false leaves the fling to RecyclerView's own handling.
                return false
            }

        })
    }

    override fun onFavouriteUpdated(
        position: Int,
        productId: Int,
        isCurrentlyFavourite: Boolean
    ) {
        // Sends the opposite of the row's current state, so each tap toggles the favourite.
        favViewModel.setFavValue(productId, !isCurrentlyFavourite)
    }

    override fun onProductIncrement(product: SProduct, position: Int) {
        // Stops without touching the cart when Util rejects the current quantity against the cart
        // contents.
        if (!Util.checkAllowedQuantity(
                product.quantity,
                activity,
                cartViewModel.cartItemsLiveData.value
            )
        ) return
        isIncrement = true
        isForRemove = false
        onProductAdded(product, position)
    }

    override fun onProductDecrement(product: SProduct, position: Int) {
        // Quantity never goes below zero here; a row already at 0 ignores the tap.
        if (product.quantity <= 0) return

        product.run {
            isIncrement = false
            isForRemove = false
            quantity = product.quantity - 1
            // The quantity is lowered on the row object before updateProduct. The observer then
            // treats the change as a decrement, because both flags are false.
            cartViewModel.updateProduct(this, position)
        }

    }

    override fun onProductRemoveRequest(product: SProduct, position: Int) {
        isIncrement = false
        isForRemove = true
        // Removing a pass sets the stored pass id back to the first purchased pass, or 0, before
        // the cart deletion is observed.
        if (product.is_subscription_item()) {
            updatePassId()
        }
        cartViewModel.deleteProductById(product, position)
    }

    override fun onPassClick(product: SProduct, position: Int) {
        context?.let {
            Util.customClickEventsAnalytics(
                FirebaseAnalytics.getInstance(it),
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen(),
                currentScreen,
                getString(R.string.eatclub_pass),
                getString(R.string.pass_strip),
                position,
                WeakReference(it)
            )
        }
        OutletUtils.setShouldRedirectHome(false)
        // Replaces the whole fragment_tabs container with the membership screen and keeps this
        // menu on the back stack.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_tabs, EatClubMembershipFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun attachCartObservers() {
        // Observed with the view lifecycle, so it stops with the view and is added again on each
        // onCreateView.
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner

        ) { products ->

            val passId = SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)

            // A changedItemIndex of -1 means the change is not tied to one row, so the whole list
            // is rebuilt from the cart.
            if (cartViewModel.changedItemIndex == -1) {
                if (isFilterApplied && !filteredCategories.isEmpty()) {
                    setupProductListData(filteredCategories)
                } else {
                    setupProductListData(outlet.categories)
                }
                mediator.headerCount = categoryList.size
                productListAdapter.notifyDataSetChanged()
            } else {
                // Otherwise the index is a row in productList. This relies on the position passed
                // with the cart write being the adapter position of that same row.
                val product = productList[cartViewModel.changedItemIndex]

                productListAdapter.onProductIncrementDecrement(isIncrement, cartViewModel.changedItemIndex)
                AppSettings.setValue(requireActivity(), "PREF_SHOWMSG_CARTUPDATE", "true")

                if (product != null && product.is_subscription_item()) {
                    productListAdapter.notifyDataSetChanged()
                }

                if (isIncrement) {
                    // Adding a pass while another id is stored: other subscription rows drop to 0,
                    // the row with the stored id is cleared, that pass is deleted from the cart,
                    // and the new product's id is then stored.
                    if (product != null && product.is_subscription_item() && passId > 0) {
                        var i = 0
                        for (rowProduct in this.productList) {
                            if (rowProduct != null) {
                                // The row loop stops at the row holding the stored pass id, so
                                // subscription rows after it are not reset.
                                if (rowProduct.is_subscription_item() && rowProduct.id != passId) {
                                    rowProduct.quantity = 0
                                    productListAdapter.notifyItemChanged(i)
                                }

                                if (rowProduct.id == passId && rowProduct.id != product.id) {
                                    rowProduct.quantity = 0
                                    productListAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                            i++

                        }
                        // Only the first cart entry with the stored pass id is deleted.
                        with(products) {
                            for (index in 0 until size) {
                                if (products[index].id == passId && products[index].id != product.id) {
                                    cartViewModel.deleteProductById(products[index])
                                    break
                                }
                            }
                        }
                        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", product.id)
                    } else {
                        // For the first pass added, with nothing stored, there is nothing to
                        // replace; only its id is stored.
                        if (product!!.is_subscription_item() && passId == 0) {
                            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", product.id)
                        }
                    }
                } else if (product != null && isForRemove) {
                    if (product.is_subscription_item() && passId > 0) {
                        updatePassId()
                    }
                    val toast = Toast.makeText(context, product.label + " is removed", Toast.LENGTH_SHORT)
                    toast.show()
                }
                // Reports the row's new quantity to the activity so the recommendation strip can
                // match the menu.
                if (product != null && isUserLogin) {
                    val activity = requireActivity() as CategoryNavigatorActivity
                    activity.notifyRecommendation(product.id, product.quantity)
                }

                // Favourited rows also log a favourite event: an add on increment, a removal
                // otherwise.
                if (product != null && product.is_favourite()) {
                    favouriteAnalytics(product, !isIncrement)
                }
                if (product != null) {
                    handleAnalytics(product, isIncrement, cartViewModel.changedItemIndex)
                }
                // Reset so that the next emission without a row index goes through the full
                // rebuild.
                cartViewModel.changedItemIndex = -1
            }
        }
    }

    /**
     * Builds the strip from Util's recommended ids for this brand. It keeps products found in
     * outlet.productMap that are active, not sold out, not default, and either open or available
     * for preorder. When the stored opening time contains "11:00 PM", no product is kept.
     */
    private fun drawRecommendations(rootView: View) {
        val recommendedProductIds = Util.getRecommendedProducts(WeakReference(context), outlet.brand_id.toString())

        val recommendationList: ArrayList<SProduct> = ArrayList()

        val opensAt: String = AppSettings.getValue(this.context, "PREF_OPENS_AT", "")


        if (recommendedProductIds != null) {
            for (productId in recommendedProductIds) {
                val product = outlet.productMap.get(productId)
                if (product != null && !product.isSold_out && !product.isDflt && product.isActive && (product.isPreorder_available || product.isOpen)) {
                    if(!opensAt.contains("11:00 PM"))
                        recommendationList.add(product)
                }
            }
        }

        // Each quantity is the sum over every cart entry with that product id, the same way
        // setupProductListData counts it.
        val cartItems: List<SProduct>? = cartViewModel.cartItemsLiveData.value
        with(recommendationList) {
            forEach { product ->
                var quantity = 0
                if (cartItems != null) {
                    for (cartItem in cartItems) {
                        if (cartItem.id == product.id)
                            quantity += cartItem.quantity
                    }
                }
                product.quantity = quantity
            }
        }
        // With an empty list nothing changes, so an earlier strip keeps its visibility and the
        // activity keeps its earlier references.
        if (!recommendationList.isEmpty()) {
            val recommendation = rootView.findViewById<RelativeLayout>(R.id.relative_recommendation)
            val featuredList = rootView.findViewById<RecyclerView>(R.id.featured_list)
            val linearLayout = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            featuredList.layoutManager = linearLayout
            featuredList.itemAnimator = DefaultItemAnimator()
            val recommendationAdapter = RecommendationAdapter(
                this.context,
                recommendationList,
                cartViewModel,
                requireActivity() as CategoryNavigatorActivity
            )
            featuredList.adapter = recommendationAdapter
            // The activity gets the layout, adapter and list and is marked visible; the scroll and
            // fling listeners then act on that flag.
            recommendation.visibility = View.VISIBLE
            (requireActivity() as CategoryNavigatorActivity).setRelative_recommendation(recommendation)
            (requireActivity() as CategoryNavigatorActivity).setRecommendationAdapter(recommendationAdapter)
            (requireActivity() as CategoryNavigatorActivity).setRecommendedProducts(recommendationList)
            (requireActivity() as CategoryNavigatorActivity).isRecommendedVisible = true

        }
    }

    /**
     * The stored pass id becomes the product id of the first purchased pass, or 0 when no purchase
     * list is stored or the list is empty.
     */
    fun updatePassId() {
        val passPurchaseList: List<Pass>? = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
        if (passPurchaseList != null && passPurchaseList.size > 0) {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", passPurchaseList[0].product_id)
        } else {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
        }
    }

    /**
     * Selecting a tab runs the listener from attachTabSelectionListener, including its analytics
     * event and the activity notification.
     */
    fun setCurrentItem(position: Int) {
        tabLayout.selectTab(tabLayout.getTabAt(position))
    }

    /**
     * The price text is the product price, replaced by the price of the first selected size. Any
     * exception is printed and the event is skipped.
     */
    private fun favouriteAnalytics(product: SProduct, isUnFavourite: Boolean) {
        try {
            var price: String = "" + product.price.toString()
            // Use the price of the first selected size, if any
            for (i in product.productSizes.indices) {
                if (product.productSizes[i].isSelected) {
                    price = "" + product.productSizes[i].price.toString()
                    break
                }
            }

            if (isUnFavourite) {
                FabricAnalytics.eventRemoveProductInFavourite(
                    product.label,
                    product.id.toString() + "",
                    price
                )
            } else {
                FabricAnalytics.eventAddProductInFavourite(
                    product.label,
                    product.id.toString() + "",
                    price
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back to Constants.PREVIOUS_SCREEN when the host is another activity or the fragment is
     * detached.
     */
    private fun previousScreen(): String {
        var previousScreen: String =
            Constants.PREVIOUS_SCREEN
        val activity = activity
        if (activity is CategoryNavigatorActivity) {
            previousScreen = (activity as CategoryNavigatorActivity).previousScreen
        }
        return previousScreen
    }

    /**
     * Takes the suffix, price and size id from the first selected size and the category name by
     * matching category_id. With no selected size, the suffix stays empty, sizeId stays 0 and the
     * price is the product price.
     */
    private fun handleAnalytics(product: SProduct, isIncrement: Boolean, position: Int) {
        try {
            if (product.quantity >= 0) {
                var sizeId = 0
                var price: String
                price = "" + product.price.toString()
                var category_name: String? = ""
                var suffix: String? = ""
                // Take label, price and id of the first selected size, if any
                for (i in product.productSizes.indices) {
                    if (product.productSizes[i].isSelected) {
                        suffix = product.productSizes[i].label
                        price = "" + product.productSizes[i].price.toString()
                        sizeId = product.productSizes[i].id
                        break
                    }
                }

                if (outlet.categories != null) {
                    for (i in outlet.categories.indices) {
                        if (outlet.categories[i]?.id == product.category_id) {
                            category_name = outlet.categories[i]?.name
                            break
                        }
                    }
                }

                // Increments always report a quantity of 1 and use the product passed in.
                if (isIncrement) {
                    FirebaseAnalyticsEvents.eventAddedToCart(
                        (requireActivity() as CategoryNavigatorActivity).firebaseAnalytics,
                        "1",
                        product.label,
                        price,
                        category_name,
                        product.id.toString() + "",
                        suffix,
                        "Menu",
                        "MenuEvents",
                        "Add"
                    )
                    FabricAnalytics.eventAddProduct(
                        product.label,
                        product.id.toString() + "",
                        price,
                        category_name
                    )
                    // position is the changed row index, so rowProduct is the row whose quantity
                    // changed.
                    val rowProduct = this.productList[position]
                    if (rowProduct != null && rowProduct.is_favourite()) {
                        FabricAnalytics.eventAddProductInFavourite(
                            rowProduct.label,
                            rowProduct.id.toString() + "",
                            price
                        )
                    }
                    FacebookAnalytics.eventAddedToCart(
                        appEventsLogger,
                        sizeId.toString() + "",
                        category_name,
                        1,
                        price,
                        product.label
                    )

                    BranchAnalyticsEvents().eventAddedToCart(
                        context,
                        product.id.toString() + "",
                        product.label,
                        suffix,
                        category_name,
                        price.toDouble(),
                        1.0,
                        "Menu",
                        "MenuEvents"
                    )
                    SingularAnalyticsEvents().eventAddedToCart(
                        product.id.toString() + "",
                        product.label,
                        suffix,
                        category_name,
                        price.toDouble(),
                        1.0,
                        product.brand_name,
                        "Menu"
                    )
                    this.view?.context?.let {
                        CleverTapAnalyticsEvents().eventAddedToCart(
                            WeakReference(it),
                            product.id.toString() + "",
                            product.label,
                            suffix,
                            category_name,
                            price.toDouble(),
                            1.0,
                            "Menu",
                            product.brand_name
                        )
                    }
                } else {
                    // Removal events report the row's quantity after the change, with the row's
                    // own id, label and brand name.
                    val rowProduct = this.productList[position]
                    if (rowProduct != null) {
                        FirebaseAnalyticsEvents.eventRemovedFromCart(
                            (requireActivity() as CategoryNavigatorActivity).firebaseAnalytics,
                            rowProduct.quantity.toString() + "",
                            rowProduct.label,
                            price,
                            category_name,
                            product.id.toString() + "",
                            suffix,
                            "Menu",
                            "MenuEvents",
                            "Remove"
                        )

                        BranchAnalyticsEvents().eventRemovedFromCart(
                            context,
                            rowProduct.id.toString() + "",
                            rowProduct.label,
                            suffix,
                            category_name,
                            price.toDouble(),
                            rowProduct.quantity.toDouble(),
                            "Menu",
                            "MenuEvents"
                        )

                        SingularAnalyticsEvents().eventRemovedFromCart(
                            rowProduct.id.toString() + "",
                            rowProduct.label,
                            suffix,
                            category_name,
                            price.toDouble(),
                            rowProduct.quantity.toDouble(),
                            rowProduct.brand_name,
                            "Menu"
                        )
                        val contextRef = view?.context
                        if (contextRef != null) {
                            CleverTapAnalyticsEvents().eventRemovedFromCart(
                                WeakReference<Context>(contextRef),
                                rowProduct.id.toString() + "",
                                rowProduct.label,
                                suffix,
                                category_name,
                                price.toDouble(),
                                rowProduct.quantity.toDouble(),
                                "Menu",
                                rowProduct.brand_name
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Deletes only the first subscription item found in the cart, whether it is another pass or
     * this same one, before onProductAdded raises the quantity.
     */
    private fun onSubscriptionAdd(currentProduct: SProduct) {
        if (currentProduct.is_subscription_item()) {
            var cartItems = cartViewModel.cartItemsLiveData.value
            if (cartItems != null) {
                for (product in cartItems) {
                    if (product.is_subscription_item()&&product.id!=currentProduct.id) {
                        //delete it from cart
                        cartViewModel.deleteProductById(product)
                        break
                    } else if (product.is_subscription_item()&&product.id==currentProduct.id) {
                        cartViewModel.deleteProductById(product)
                        break
                    }
                }
            }
        }
    }

    /**
     * Products with several sizes, or with one size whose customizations contain an intrinsic,
     * open the customize screen and leave the cart unchanged. The flags set by the caller stay as
     * they are.
     */
    private fun onProductAdded(currentProduct: SProduct, position: Int) {
        if (currentProduct.productSizes != null) {
            if (currentProduct.productSizes.size > 1) {
                Navigator.activityProductCustomize(
                    context,
                    currentProduct,
                    false,
                    "Menu",
                    "MenuEvents"
                )
                return
            } else if (currentProduct.productSizes.size == 1
                && currentProduct.productSizes[0]?.productCustomizationTypes != null
                && currentProduct.productSizes[0]?.productCustomizationTypes?.size!! > 0
            ) {
                if (Util.hasProductIntrinsic(currentProduct.productSizes[0] as SProductSize)) {
                    Navigator.activityProductCustomize(
                        context,
                        currentProduct,
                        false,
                        "Menu",
                        "MenuEvents"
                    )
                    return
                }
            }
        }

        // A product with null or empty productSizes cannot be added. The user sees a toast and the
        // cart is not touched.
        if (currentProduct.productSizes.isNullOrEmpty()){
            Toast.makeText(
                context,
                "Oops! Something is beyond our control!",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        onSubscriptionAdd(currentProduct)

        // When Util reports no intrinsic for the first size, every option under a customization
        // type flagged isIntrinsic is preselected.
        if (!Util.hasProductIntrinsic(currentProduct.productSizes[0] as SProductSize)) {
            if (currentProduct.productSizes[0]?.productCustomizationTypes != null) {
                for (sPri in currentProduct.productSizes[0]?.productCustomizationTypes!!) {
                    if (sPri.isIntrinsic) {
                        for (spri in sPri.productCustomizations) {
                            spri.setIsSelected(true)
                        }
                    }
                }
            }
        }
        // Only the first size is selected for a direct add.
        currentProduct.productSizes[0]?.setIsSelected(true)

        // Runs after the selections above, so it sees the final size and options.
        Util.setComparableID(currentProduct)
        currentProduct.run {
            quantity += 1
            cartViewModel.updateProduct(this, position)
        }

        // A subscription added directly becomes the stored pass, which the cart observer compares
        // against on later adds.
        if (currentProduct.is_subscription_item())
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", currentProduct.id)
    }

    /**
     * Clears all row lists and maps, then rebuilds them from the given categories, skipping
     * non-saleable and subscribable ones. With no activity attached, the lists stay empty.
     */
    private fun setupProductListData(categories: List<SCategory>) {
        productList.clear()
        isProductHeader.clear()
        categoryList.clear()
        productToCategoryMap.clear()
        categoryToProductListMap.clear()
        categoryListForAdapter.clear()

        if (activity == null){
            return
        }

        var cartItems: List<SProduct> = cartViewModel.cartItemsLiveData.value ?: arrayListOf()

        var categoryIndex = 0

        for (category in categories) {
            if (category.isSaleable && !category.isIs_subscribable()) {
                categoryList.add(category.label)
                // Records the tab's first row before any row is added for it.
                categoryToProductListMap[categoryIndex] = productList.size
                categoryIndex = categoryIndex + 1

                // A header row is added only when the description is neither empty nor a single
                // space.
                if (!(category.description.isEmpty() || category.description == " "))
                    updateProductLists(null, category)

                for (product in category.products) {
                    // The quantity is summed from every cart entry with the same id and written
                    // onto the shared product object.
                    var quantity = 0
                    for (cartItem in cartItems) {
                        if (cartItem.id == product.id)
                            quantity += cartItem.quantity
                    }
                    product.quantity = quantity
                    updateProductLists(product, category)
                }

            }
        }
    }

    /**
     * Appends one row to all three parallel lists and maps it to the tab just added. A null
     * product is a header row and needs a non-null category.
     */
    private fun updateProductLists(product: SProduct?, category: SCategory?) {

        productList.add(product)
        isProductHeader.add(product == null)
        if (product == null) {
            categoryListForAdapter.add(CategoryItem(category!!.label, category.description))
        } else {
            categoryListForAdapter.add(null)
        }
        // The category's label is added to categoryList before any of its rows, so size minus one
        // is the owning tab.
        productToCategoryMap[isProductHeader.size - 1] = if (categoryList.isNullOrEmpty()) 0 else categoryList.size - 1
    }

    /**
     * Empty tags with no filter active do nothing, and empty tags with a filter active clear it.
     * Otherwise each non-subscribable category is copied with only the products that match at
     * least one tag. Example: tags veg and spicy keep a non-veg product tagged spicy.
     */
    fun applyFilters(tags: List<String>) {
        if (!tags.isEmpty() || isFilterApplied) {
            if (tags.isEmpty() && isFilterApplied) {
                //remove filter
                isFilterApplied = false
                filteredCategories.clear()
                setupProductListData(outlet.categories)
                mediator.headerCount = categoryList.size
                productListAdapter.notifyDataSetChanged()
            } else { //apply filter
                filteredCategories.clear()
                for (category in outlet.categories) {
                    if (category.isIs_subscribable()) continue

                    val sCategory = SCategory()
                    sCategory.label =category.label
                    sCategory.description=category.description
                    sCategory.name=category.name
                    sCategory.isSaleable=category.isSaleable
                    sCategory.brand_id=category.brand_id
                    sCategory.code=category.code
                    sCategory.path=category.path
                    sCategory.image=category.image
                    sCategory.id=category.id
                    sCategory.isActive=category.isActive

                    val newProductList = ArrayList<SProduct>()

                    for (product in category.products) {
                        for (filter in tags) {
                            // veg and non-veg match isVeg, ignoring case; any other tag must
                            // appear in product.tags exactly.
                            if (filter.equals("veg", ignoreCase = true)) {
                                if (product.isVeg) {
                                    newProductList.add(product)
                                    break
                                }
                            } else if (filter.equals("non-veg", ignoreCase = true)) {
                                if (!product.isVeg) {
                                    newProductList.add(product)
                                    break
                                }
                            } else {
                                if (product.tags.contains(filter)) {
                                    newProductList.add(product)
                                    break
                                }
                            }
                        }
                    }
                    sCategory.products = newProductList
                    // Categories left without products are dropped. If none remain, this rebuild
                    // comes out empty, while later cart or broadcast rebuilds show the full
                    // outlet.
                    if (newProductList.isNotEmpty()) filteredCategories.add(sCategory)
                }
                isFilterApplied = true
                setupProductListData(filteredCategories)
                mediator.headerCount = categoryList.size
                productListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registered with the attach context; onDetach unregisters it through requireActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(refreshAdapterReceiver, IntentFilter("action_refresh_adapter"))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        (activity as? CategoryNavigatorActivity)?.setUpActivityOnFragmentChange(this)
        setScrollListenerForRecommendations()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshAdapterReceiver)
    }

    /**
     * The scroll listener uses this value to hide the strip on any scroll when it is above 0.
     */
    fun getCategoryId(): Int {
        return categoryId
    }

    fun getOutlet(): SOutlet {
        return outlet
    }

    /**
     * Returns null without a context. Otherwise it returns a centred 14sp text view in the regular
     * font and the deselected colour, which the tab listener restyles later.
     */
    private fun getCustomTextView(tabLayout: TabLayout, categoryName: String?): AppCompatTextView? {
        if(context==null){
            return null
        }
        val textView = AppCompatTextView(requireContext())
        FontUtils.setCustomFont(tabLayout.context, textView, "Regular")
        textView.setTextColor(
            ContextCompat.getColor(
                tabLayout.context,
                R.color.sliding_tab_text_color_deselected
            )
        )
        textView.gravity = Gravity.CENTER
        textView.textSize = 14f
        textView.text = categoryName
        return textView
    }
}
