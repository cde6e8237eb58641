package com.galtatia.cart

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.adapters.UpsellAdapter
import com.galtatia.eatclubMembership.EatClubMembershipViewModel
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.passDetails.PassInfoViewModel
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.LogUtils
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.floor

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener,
    UpsellAdapter.UpsellListener,
    BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener {
    private var walletCodes: List<String>? = null
    private val cartViewModel: CartViewModel by activityViewModels()
    private val accountsViewModel: AccountsViewModel by activityViewModels()
    private val eatClubMembershipViewModel: EatClubMembershipViewModel by activityViewModels()
    private val passInfoViewModel: PassInfoViewModel by activityViewModels()
    private val walletUpdates = HashMap<String, Boolean>()
    private var paymentMethods = ArrayList<PaymentMethod>()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    lateinit var previousScreen: String
    var currentScreen: String=""
    
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up/Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected")
    }

    

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPhonePeInstalled()
        // Payment methods load off the main thread. The follow-up setup runs on that same thread,
        // and only when at least one method is returned.
        Thread {
            paymentMethods = PaymentMethodUtils.getPaymentMethods(view.context)
            if (paymentMethods.size > 0) {
                initializeAfterLogin(view.context)
                hidePaymentOptionForUpiApps(view)
            }
        }.start()
    }

    

    fun onWalletLinking(string: String?, linkWalletResponse: LinkWalletResponse?) {
        // A null code throws here before any branch runs.
        LogUtils.debug("ponchopayments :: ", string!!)
        when (string) {
            // Sodexo only refreshes the saved card; no balance refresh follows
            "SODEXO" -> {
                PaymentMethodUtils.getSodexoSavedCard(context, linkWalletResponse)
                return
            }
            "Credpay" -> updateCredPayDescription(linkWalletResponse)
            else -> {
                // Throws for a null response on every code except SODEXO and Credpay.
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
                // Every code reaching this branch is recorded, including the PayPal codes and
                // unmatched codes that store no balance.
                walletUpdates[string] = true
            }
        }
        // Balances are refreshed only when walletCodes is set. Credpay also reaches this point
        // without being recorded in walletUpdates.
        walletCodes?.let {
            cartViewModel.loadingStateLiveData.value = true
            fetchBalance(it)
        }
    }

    

    // Whole numbers are returned without decimal places
    fun round(value: Float, places: Int): BigDecimal {
        var bigDecimal = BigDecimal(value.toString())
        // Built from the float's string form, so 12.345f rounds from 12.345 rather than from its
        // binary expansion. round(12.345f, 2) gives 12.35, and round(12.0f, 2) gives 12.
        bigDecimal = if (value != floor(value.toDouble()).toFloat()) {
            bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP)
        } else {
            bigDecimal.setScale(0, BigDecimal.ROUND_DOWN)
        }
        return bigDecimal
    }

    fun updateCart() {
        cartViewModel.loadingStateLiveData.value = true
        // Loading is flagged at once, but the cart is posted 1000 ms later on the main thread. The
        // tip amount is read when the delayed block runs, not when updateCart is called.
        Handler(Looper.getMainLooper()).postDelayed({
            cartViewModel.postCart(tipAmountSelected())
        }, 1000)
    }
}
