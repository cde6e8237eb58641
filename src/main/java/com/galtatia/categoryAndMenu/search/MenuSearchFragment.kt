/*
 * Shows a product search screen for one outlet. Typed text is debounced and passed to the search
 * view model, and one RecyclerView swaps between a recent-searches adapter and a product adapter.
 * Quantity taps in the product list become cart updates through the activity-scoped CartViewModel.
 * Before each update the fragment sets two flags that mark the action as an add, a decrement or a
 * removal. The cart observer reads those flags and the cart's changedItemIndex to keep one
 * subscription pass in the cart, store its id in shared preferences, notify the activity and send
 * analytics.
 */
package com.galtatia.categoryAndMenu.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.galtatia.R
import com.galtatia.adapters.BaseProductListAdapter
import com.galtatia.adapters.ProductListAdapterV2
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.categoryAndMenu.EditTextWatcher
import com.galtatia.eatclubMembership.EatClubMembershipFragment
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import com.galtatia.viewModelFactories.FavouriteViewModelFactory
import com.galtatia.viewmodels.FavouritesViewModel
import java.lang.ref.WeakReference

/**
 * The outlet comes in through the constructor and is handed to the search view model in
 * onCreateView. The fragment itself listens for product row actions, recent-search taps and the
 * clear icon.
 */
class MenuSearchFragment(val outlet: SOutlet?) : Hilt_MenuSearchFragment(), BaseProductListAdapter.ProductListListener, RecentSearchListAdapter.SearchItemClickListener, View.OnClickListener {

    private lateinit var textHeader: TextView
    private lateinit var editText: EditText
    private lateinit var recyclerView: RecyclerView

    private lateinit var productListAdapter: ProductListAdapterV2
    private lateinit var recentSearchListAdapter: RecentSearchListAdapter

    /**
     * The search view model is scoped to this fragment. The cart and favourites view models use
     * the activity as owner, so other fragments of the same activity share them.
     */
    private val searchViewModel: MenuSearchFragmentViewModel by viewModels()
    private val cartViewModel: CartViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val favViewModel: FavouritesViewModel by viewModels(
        ownerProducer = { requireActivity() }
    ) {
        // The factory is only used when the activity has no FavouritesViewModel yet; otherwise the
        // existing instance is returned.
        FavouriteViewModelFactory.getInstance(
            requireActivity().application,
            15
        )
    }

    /**
     * These flags are set by onProductIncrement (true/false), onProductDecrement (false/false) and
     * onProductRemoveRequest (false/true) before the cart is changed. The cart observer reads them
     * later, so they describe the most recent action.
     */
    private var isIncrement = false
    private var isForRemove = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_menu_search, container, false)
        searchViewModel.outlet = outlet
        // initializeViews must run before attachObservers, because the observers use the lateinit
        // views and adapters it assigns.
        initializeViews(view)
        attachObservers()
        // Syncs any already-loaded search rows with the current cart quantities.
        updateProductListFromCart()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFavouriteUpdated(productId: Int, updatedFavValue: Int, is_product: Boolean) {
        // The second argument is the inverse of is_product.
        favViewModel.setFavValue(updatedFavValue, !is_product)
    }

    override fun onPassClick(nudgeProduct: SProduct, position: Int) {
        // The membership screen replaces the fragment_tabs container and goes on the back stack,
        // so Back returns to the search.
        OutletUtils.setShouldRedirectHome(false)
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_tabs, EatClubMembershipFragment())
            addToBackStack(null)
            commit()
        }
    }

    private fun attachObservers() {
        // searchedProducts is cleared and refilled in place on every emission, and the adapter
        // built over it is told to redraw. A blank query shows recent searches. A non-empty result
        // shows products under the outlet's membership label. A non-blank query with no results
        // keeps the current adapter over an empty list.
        searchViewModel.searchResultsLiveData.observe(viewLifecycleOwner) {
            searchViewModel.searchedProducts.clear()
            if (editText.text.toString().trim().isEmpty()) {
                textHeader.text = "Recent Searches"
                recyclerView.adapter = recentSearchListAdapter
            } else if (it.isNotEmpty()) {
                searchViewModel.searchedProducts.addAll(it)
                textHeader.text = outlet?.membership?.label
                recyclerView.adapter = productListAdapter
            }
            productListAdapter.notifyDataSetChanged()
        }
        attachCartObservers()
    }

    private fun attachCartObservers() {
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) {
            // 0 is returned when no pass id has been stored.
            val passId = SharedPrefs.getPassId(
                context,
                "PREF_PASS_IN_CART_ID",
                0
            )
            // -1 means the change is not tied to one row here, so every row's quantity is
            // recomputed from the cart.
            if (cartViewModel.changedItemIndex == -1) {
                updateProductListFromCart()
                productListAdapter.notifyDataSetChanged()
            } else {
                // The changed row is looked up in the search results by the same position that was
                // passed to the cart update.
                val updatedProduct = searchViewModel.searchedProducts[cartViewModel.changedItemIndex]
                productListAdapter.onProductIncrementDecrement(
                    isIncrement,
                    cartViewModel.changedItemIndex
                )
                AppSettings.setValue(
                    requireActivity(),
                    "PREF_SHOWMSG_CARTUPDATE",
                    "true"
                )

                if (updatedProduct.is_subscription_item())
                     // Subscription changes can affect other pass rows, so the whole list is
                     // redrawn.
                     productListAdapter.notifyDataSetChanged()

                if (isIncrement) {
                    // Adding a pass while another pass id is stored clears conflicting rows. Every
                    // subscription row whose id differs from the stored id is zeroed. The stored
                    // pass row is also zeroed, unless it is the updated product, and the loop
                    // stops there. Then the stored pass is deleted from the cart and the new id is
                    // saved.
                    if (updatedProduct.is_subscription_item() && passId > 0) {
                        var i = 0
                        for (product in searchViewModel.searchedProducts) {
                            if (product.is_subscription_item() && product.id != passId) {
                                product.quantity = 0
                                productListAdapter.notifyItemChanged(i)
                            }
                            if (product.id == passId && product.id != updatedProduct.id) {
                                product.quantity = 0
                                productListAdapter.notifyItemChanged(i)
                                break
                            }
                            i++
                        }

                        // Only the first cart entry with the stored pass id is deleted.
                        for (i in 0 until it.size) {
                            if (it[i].id == passId && it[i].id != updatedProduct.id) {
                                cartViewModel.deleteProductById(it[i])
                                break
                            }
                        }
                        SharedPrefs.setPassId(
                            context,
                            "PREF_PASS_IN_CART_ID",
                            updatedProduct.id
                        )
                    } else if (updatedProduct.is_subscription_item() && passId == 0) {
                        SharedPrefs.setPassId(
                            context,
                            "PREF_PASS_IN_CART_ID",
                            updatedProduct.id
                        )
                    }
                } else {
                    // Plain decrements fall through without a toast. Removing a pass resets the
                    // stored id through setPassId.
                    if (isForRemove) {
                        if (updatedProduct.is_subscription_item() && passId > 0) {
                            setPassId()
                        }
                        val msg = "${updatedProduct.label} is removed"
                        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
                // The host must be a CategoryNavigatorActivity, or this cast throws.
                val activity = requireActivity() as CategoryNavigatorActivity
                activity.notifyRecommendation(updatedProduct.id, updatedProduct.quantity)
                handleAnalytics(
                    updatedProduct,
                    isIncrement,
                    cartViewModel.changedItemIndex
                )
                // Resetting the index makes the next unrelated cart emission take the full-resync
                // branch.
                cartViewModel.changedItemIndex = -1
            }
        }
    }

    private fun handleAnalytics(product: SProduct, isIncrement: Boolean, position: Int) {
        try {
            if (product.quantity > 0) {
                var productPrice: String = "" + product.price.toString()
                var mSizeSelected = ""
                for (i in product.productSizes.indices) {
                    if (product.productSizes[i].isSelected()) {
                        mSizeSelected = product.productSizes[i].label
                        productPrice = "" + product.productSizes[i].price.toString()
                        break
                    }
                }
                var selectedCat = ""
                if (outlet?.categories != null) {
                    for (i in outlet.categories.indices) {
                        if (outlet.categories[i].id == product.category_id) {
                            selectedCat = outlet.categories[i].name
                            break
                        }
                    }
                }
                // Add events always report a quantity of one per tap. Removal events report the
                // row's remaining quantity.
                if (isIncrement) {
                    FirebaseAnalyticsEvents.eventAddedToCart(
                        (activity as CategoryNavigatorActivity).firebaseAnalytics,
                        "1",
                        product.label, productPrice,
                        selectedCat, "" + product.id.toString(),
                        mSizeSelected, "Search", "MenuEvents", "Add"
                    )

                    FabricAnalytics.eventAddProduct(
                        product.label,
                        "" + product.id.toString(),
                        productPrice,
                        selectedCat
                    )
                    val mProduct = searchViewModel.searchedProducts[position]
                    if (mProduct.is_favourite()) FabricAnalytics.eventAddProductInFavourite(
                        mProduct.label,
                        "" + mProduct.id.toString(), productPrice
                    )
                    BranchAnalyticsEvents().eventAddedToCart(
                        context,
                        product.id.toString(),
                        product.label,
                        mSizeSelected,
                        selectedCat, productPrice.toDouble(), 1.0, "Search", "MenuEvents"
                    )
                    SingularAnalyticsEvents().eventAddedToCart(
                        product.id.toString(),
                        product.label,
                        mSizeSelected,
                        selectedCat, productPrice.toDouble(), 1.0, product.brand_name, "Search"
                    )

                    val cleverTapEvents = CleverTapAnalyticsEvents()
                    // CleverTap gets a weak reference to the view's context and is skipped when
                    // the view is gone.
                    this@MenuSearchFragment.view?.context?.let {
                        cleverTapEvents.eventAddedToCart(
                            WeakReference(it),
                            product.id.toString(),
                            product.label,
                            mSizeSelected,
                            selectedCat, productPrice.toDouble(), 1.0, "Search", product.brand_name
                        )
                    }
                } else {
                    val mProduct = searchViewModel.searchedProducts[position]
                    FirebaseAnalyticsEvents.eventRemovedFromCart(
                        (activity as CategoryNavigatorActivity).firebaseAnalytics,
                        mProduct.quantity.toString(),
                        mProduct.label,
                        productPrice,
                        selectedCat, "" + product.id.toString(),
                        mSizeSelected, "Search", "MenuEvents", "Remove"
                    )
                    BranchAnalyticsEvents().eventRemovedFromCart(
                        context,
                        mProduct.id.toString(),
                        mProduct.label, mSizeSelected,
                        selectedCat, productPrice.toDouble(), mProduct.quantity.toDouble(), "Search", "MenuEvents"
                    )
                    SingularAnalyticsEvents().eventRemovedFromCart(
                        mProduct.id.toString(),
                        mProduct.label, mSizeSelected,
                        selectedCat, productPrice.toDouble(), mProduct.quantity.toDouble(), mProduct.brand_name, "Search"
                    )
                    val cleverTapEvents = CleverTapAnalyticsEvents()
                    this@MenuSearchFragment.view?.context?.let {
                        cleverTapEvents.eventRemovedFromCart(
                            WeakReference(it),
                            mProduct.id.toString(),
                            mProduct.label, mSizeSelected,
                            selectedCat, productPrice.toDouble(), mProduct.quantity.toDouble(), "Search", mProduct.brand_name
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initializeViews(view: View) {
        (activity as? CategoryNavigatorActivity)?.setUpActivityOnFragmentChange(this@MenuSearchFragment)

        textHeader = view.findViewById(R.id.text_header)
        view.findViewById<ImageView>(R.id.search_clear_icon).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.button_back).setOnClickListener {
            activity?.onBackPressed()
        }

        editText = view.findViewById(R.id.edit_search)
        // The watcher runs in the view lifecycle's coroutine scope, so pending delayed filters are
        // tied to this view. filterProducts runs only after input pauses for the configured delay
        // of 500.
        editText.addTextChangedListener(EditTextWatcher(viewLifecycleOwner.lifecycleScope).apply {
            delay = 500
            onCompleteFunction = { query ->
                searchViewModel.filterProducts(query)
            }
        })

        recyclerView = view.findViewById(R.id.recycler_search)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The favourites passed in are the LiveData value at creation time, which may be null.
        productListAdapter = ProductListAdapterV2(
            context,
            searchViewModel.searchedProducts,
            emptyList(),
            this,
            favViewModel.favourites.value,
            cartViewModel,
            "square-image-layout"
        )
        recentSearchListAdapter = RecentSearchListAdapter(
            searchViewModel.recentSearchList(),
            5,
            this
        )

        // With no recent searches, the list has no adapter until the first search results arrive.
        if (searchViewModel.recentSearchList().isNotEmpty()) {
            textHeader.text = "Recent Searches"
            recyclerView.adapter = recentSearchListAdapter
        }
    }

    /**
     * Products with several sizes, or one size that has customization types and an intrinsic, go
     * to the customize screen instead of being added directly. Null or empty sizes show an error
     * toast and add nothing.
     */
    private fun onProductAdded(sProduct: SProduct, position: Int) {
        if (sProduct.productSizes != null) {
            if (sProduct.productSizes.size > 1) {
                Navigator.activityProductCustomize(
                    activity,
                    sProduct,
                    false,
                    "Menu",
                    "MenuEvents"
                )
                return
            } else if (sProduct.productSizes.size == 1 && sProduct.productSizes[0].productCustomizationTypes != null && sProduct.productSizes[0].productCustomizationTypes.size > 0 && Util.hasProductIntrinsic(sProduct.productSizes[0])) {
                Navigator.activityProductCustomize(
                    activity,
                    sProduct,
                    false,
                    "Menu",
                    "MenuEvents"
                )
                return
            }
        }
        // This covers both null and empty sizes, because the customize checks above only handle
        // sizes that are present.
        if (sProduct.productSizes.isNullOrEmpty()) {
            Toast.makeText(context, "Oops! Something is beyond our control!", Toast.LENGTH_LONG)
                .show()
            return
        }

        // Any pass already in the cart is removed before this one's quantity goes up.
        onSubscriptionAdd(sProduct)

        // When the size has no intrinsic, every option of each intrinsic-flagged customization
        // type is preselected.
        if (!Util.hasProductIntrinsic(sProduct.productSizes[0]) && sProduct.productSizes[0].productCustomizationTypes != null) {
            for (productCustomizationType in sProduct.productSizes[0].productCustomizationTypes) {
                if (productCustomizationType.isIntrinsic) for (cust in productCustomizationType.productCustomizations) {
                    cust.setIsSelected(true)
                }
            }
        }
        // The single size is marked selected before the comparable id is computed and the cart is
        // updated.
        sProduct.productSizes[0].setIsSelected(true)
        Util.setComparableID(sProduct)
        // The row's quantity is incremented first, then the product and its row position go to the
        // cart.
        sProduct.quantity = (sProduct.quantity + 1)
        cartViewModel.updateProduct(sProduct, position)

        if (sProduct.is_subscription_item())
            // The pass id is stored here too, so the preference reflects the new pass even before
            // the observer runs.
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", sProduct.id)
    }

    /**
     * Only the first subscription item found in the cart is deleted, whether it is this pass or
     * another one. Non-subscription products and an empty or null cart cause no deletions.
     */
    private fun onSubscriptionAdd(sProduct: SProduct) {
        if (sProduct.is_subscription_item()){
            cartViewModel.cartItemsLiveData.value?.let {
                for (product in it) {
                    if (product.is_subscription_item() && product.id != sProduct.id) {
                        cartViewModel.deleteProductById(product)
                        break
                    }

                    if (product.is_subscription_item() && product.id == sProduct.id) {
                        cartViewModel.deleteProductById(product)
                        break
                    }
                }
            }
        }
    }

    /**
     * The stored pass id falls back to the first purchased pass's product_id, or to 0 when there
     * is no purchased list or it is empty.
     */
    private fun setPassId() {
        val passList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
        if (passList != null && passList.size > 0) {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", passList[0].product_id)
        } else {
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)
        }
    }

    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        // The label is saved to recent searches even when the quantity check below stops the add.
        searchViewModel.addToRecentSearchList(sProduct.label)
        // If the cart's allowed quantity would be exceeded, the flags stay unchanged and nothing
        // is added.
        if (!Util.checkAllowedQuantity(sProduct.quantity, activity, cartViewModel.cartItemsLiveData.value)) return
        isIncrement = true
        isForRemove = false
        onProductAdded(sProduct, position)
    }

    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        searchViewModel.addToRecentSearchList(sProduct.label)
        // Quantity never goes below zero, and a tap at zero leaves the flags unchanged.
        if (sProduct.quantity <= 0) return
        isIncrement = false
        isForRemove = false
        sProduct.quantity = (sProduct.quantity - 1)
        cartViewModel.updateProduct(sProduct, position)
    }

    override fun onProductRemoveRequest(sProduct: SProduct, position: Int) {
        searchViewModel.addToRecentSearchList(sProduct.label)
        isIncrement = false
        isForRemove = true
        // The stored pass id is reset before the delete, so the observer sees the fallback value.
        if (sProduct.is_subscription_item()) {
            setPassId()
        }
        cartViewModel.deleteProductById(sProduct, position)
    }

    /**
     * Each row's quantity becomes the sum over all cart entries with the same id. For example,
     * cart entries for id 12 with quantities 2 and 1 give the row a quantity of 3. An empty or
     * null cart sets every row to 0.
     */
    private fun updateProductListFromCart() {
        val list = cartViewModel.cartItemsLiveData.value ?: emptyList()
        searchViewModel.searchedProducts.forEach { item ->
            item.quantity = list.filter { it.id == item.id }.map { it.quantity }.sum()
        }
    }

    override fun onClick(v: View) {
        // Only the clear icon is registered with this listener.
        when (v.id) {
            R.id.search_clear_icon -> {
                // Clearing the text goes through the same debounced watcher as typing.
                editText.text.clear()
            }
        }
    }

    override fun onSearchItemClicked(searchTerm: String) {
        // Setting the text triggers the debounced watcher, which runs the search for the tapped
        // term.
        editText.setText(searchTerm)
    }
}
