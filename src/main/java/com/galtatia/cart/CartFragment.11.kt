package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CartFragment : Fragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener,
    UpsellAdapter.UpsellListener,BillDetailsView.BillDetailsClickListener,OkHttpTaskListener {
    private lateinit var buttonPayment: TextView
    private lateinit var textDeliveryEta: TextView
    private var customer: Customer? = null

    private var totalItemCount: Int = 0
    private var toast: Toast? = null
    private var upSellAdapter: UpsellAdapter? = null
    private var isFromUpSell = false
    private var upSellProducts: List<SProduct> = ArrayList()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var isIncrement=false
    private var oldPriceForDiff=0
    private var previousScreen: String?=null
    private var currentScreen : String?=null

    /**
     * Instances are kept as view tags and compared in onResume, so tag checks depend on these
     * constants, not on the displayed text.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected");
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is unregistered when the view goes; context is null once the fragment is
        // detached, and then nothing is unregistered.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
    }

    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    override fun onSamplingDecrement(sProduct: SProduct) {
        // Sampling items toggle between 0 and 1 instead of being deleted; -1 is passed where other
        // callers pass a list position.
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

    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        // The limit check gets the current cart items, unlike the upsell increment, which passes
        // null.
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
        // The total is captured before the quantity changes so the later price difference compares
        // against the pre-tap value.
        oldPriceForDiff=totalPrice
        sProduct.quantity = sProduct.quantity + 1
        cartViewModel.updateProduct(sProduct,position)
        cartViewModel.loadingStateLiveData.value=true
        val handler = Handler(Looper.getMainLooper())
        // The sync runs 2000 ms later and reads the tip amount at that moment, not at tap time.
        // Every tap posts its own delayed sync; earlier ones are not cancelled.
        handler.postDelayed(object : Runnable {
            override fun run() {
                cartViewModel.postCart(tipAmountSelected())
            }
        }, 2000)
    }

    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        // Quantity never drops below 1 here; taking a product out goes through onProductRemoveReq.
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

    override fun onProductRemoveReq(product: SProduct,position:Int) {
        cartViewModel.deleteProductVariant(product.comparableIds,-1)
        // The cart is only re-posted when more than one item was counted before this removal.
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

    override fun onResume() {
        super.onResume()
        // The tag still being LOGIN_SIGNUP while the user is now logged in means login happened
        // since the last resume, so customer, cart and address are reloaded.
        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && Util.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            cartViewModel.postCart(tipAmountSelected())
            Util.selectAddressBasedOnLocation(context)
            context?.let { initializeAfterLogin(it) }
        } else {
            // Nothing to refresh when there is no preorder time and no slot has been chosen.
            if (Constants.preorder_time == null && textDeliveryEta.tag != CheckoutButtonText.DELIVERY_SLOT_SELECTED) return
            updateBottomAddressSheet()
        }
    }

    private var totalPrice = 0

    override fun onUpsellProductAdded(position: Int) {
        val product = upSellProducts[position]

        if (product.productSizes != null) {
            // && binds tighter than ||, so this reads "more than one size, OR exactly one size
            // that has customization types and an intrinsic". Either case opens the customize
            // screen instead of adding directly.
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
            // productSizes being null ends the add with a toast; nothing reaches the cart.
            Toast.makeText(
                context, "Oops! Something is beyond our control!",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // When hasProductIntrinsic is false, every customization under a type flagged isIntrinsic
        // is preselected before adding.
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
        // Called after the size and customizations are selected, so the ID is set from the final
        // selection.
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
        // Set after the update so later cart handling can tell the change came from the upsell
        // list.
        isFromUpSell = true
        if(upSellAdapter!=null) {
            upSellAdapter!!.notifyItemChanged(position)
        }
    }

    override fun onUpsellProductDecrement(position: Int) {
        val product = upSellProducts[position]
        // The click is logged even when the quantity is already 0 and nothing changes.
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.decrement_upsell_item),
                getString(R.string.decrement_upsell_item_button),position,WeakReference(getActivityContext(it))
            )
        }
        if (product.quantity == 0) return
        product.quantity = product.quantity - 1
        // Reaching 0 deletes the variant by its comparable IDs instead of storing a zero-quantity
        // product.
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

    override fun onTaskComplete(task: OkHttpTask?, response: String?, type: Int, error_file: String?) {
        when (type) {
            // Called back from the network layer, so UI state is changed through runOnUiThread.
            // The loading flag is cleared whatever the outcome.
            1047 -> {
                var getCart: GetCart? = null
                try {
                    getCart = Gson().fromJson(response, GetCart::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty item list leaves the local cart untouched. A response whose meta is
                // present but flagged isError shows no toast; only an unparsable body or a null
                // meta does.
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
                // The refresh runs on a new thread before the same task is restarted with the new
                // headers. task must be non-null here or the !! throws.
                Util.getRefreshAuthToken(context)
                task!!.restartTask(Util.getHeaders(context))
            }.start()
        }
    }
}
