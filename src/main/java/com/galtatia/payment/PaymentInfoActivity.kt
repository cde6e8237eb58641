package com.galtatia.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager
import com.fr.settings.AppSettings
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.adapters.CitrusCartListAdapter
import com.galtatia.databinding.ListItemPaymentOptionBinding
import com.galtatia.databinding.PaymentScrollableViewBinding
import com.galtatia.models.getCart.Cart
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.models.payment.PaymentOption
import com.galtatia.ponchopayments.PaymentFragment
import com.galtatia.ponchopayments.models.CardOptions
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.CartUtils
import com.galtatia.util.Navigator
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Checkout: lists the payment options of the outlet, and pays the cart with the chosen one through
 * the payments module's PaymentFragment. A paid order (cash included) opens the confirmation; a
 * failed payment is shown here and no order is placed. Extra "isCreditsSelected": pay with credits.
 * OrderPostPaymentActivity pays a placed cash order here, giving its options, amount, order id and confirmation.
 */
open class PaymentInfoActivity : ProjectActivity(), PaymentCallbackInterface, AddPaymentsCardFragment.OnFragmentInteractionListener,
    CitrusCartListAdapter.CardSelected {

    private lateinit var binding: PaymentScrollableViewBinding
    private lateinit var paymentViewModel: PaymentViewModel
    private val options = ArrayList<Pair<PaymentMethod, PaymentOption>>()
    private var selected: Pair<PaymentMethod, PaymentOption>? = null
    private var cart: Cart? = null
    private var isCreditsSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentScrollableViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        paymentViewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
        isCreditsSelected = intent.getBooleanExtra("isCreditsSelected", false)
        cart = CartUtils.getCartPayables(this)
        initializeViews()
        setEventForViews()
    }

    override fun initializeViews() {
        options.clear()
        for (method in paymentMethods()) {
            for (option in method.payment_options) options.add(Pair(method, option))
        }
        binding.toolBar.totalPayable.text = getString(R.string.amount_to_be_paid, payableAmount())
        binding.paymentMethods.layoutManager = LinearLayoutManager(this)
        binding.paymentMethods.adapter = OptionAdapter()
        // The customer's saved cards (kept at sign-in), each paid with the CVV typed in its row.
        val savedCards: List<PaymentMethodType>? = Gson().fromJson(AppSettings.getValue(this, AppSettings.PREF_CITRUS_CARDS, ""),
            object : TypeToken<List<PaymentMethodType>>() {}.type)
        findViewById<ListView>(R.id.list_saved_cards).adapter = CitrusCartListAdapter(this, savedCards, this)
    }

    override fun setEventForViews() {
        binding.toolBar.buttonBack.setOnClickListener { onBackPressed() }
        binding.textPay.setOnClickListener {
            val choice = selected ?: return@setOnClickListener
            if (choice.second.code == "card") {
                binding.fragmentContainerView.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, AddPaymentsCardFragment())
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            } else {
                pay(choice, buildRequest(PaymentRequest.builder(), choice))
            }
        }
    }

    /** The card entered in AddPaymentsCardFragment is paid as a new card. */
    override fun onSaveClicked(name: String, cardNo: String, month: String, year: String, type: String, flag: Boolean) {
        val choice = selected ?: return
        val card = PaymentMethodType()
        card.cardHolderName = name
        card.cardNumber = cardNo
        card.cardExpiryMonth = month
        card.cardExpiryYear = year
        card.type = type
        card.isSavedLocally = true
        card.isGoingToSaveCard = flag
        val cvv = findViewById<EditText>(R.id.edit_card_cvv).text.toString()
        pay(choice, buildRequest(CardOptions.cardBuilder().setCVV(cvv).setPaymentMethodType(card), choice))
    }

    /** A saved card is paid with the card option. */
    override fun onCardSelected(card: PaymentMethodType, cvv: String) {
        val choice = options.firstOrNull { it.second.code == "card" } ?: return
        selected = choice
        pay(choice, buildRequest(CardOptions.cardBuilder().setCVV(cvv).setPaymentMethodType(card), choice))
    }

    /** The wallet UI (WAL103) is started from this activity; its result is the payment fragment's. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CitrusFlowManager.REQUEST_CODE_PAYMENT) {
            supportFragmentManager.findFragmentByTag(PaymentFragment.PAYMENT_FRAGMENT_TAG)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** The outlet's payment methods (kept at home and in the cart) that this screen offers. */
    protected open fun paymentMethods(): ArrayList<PaymentMethod> = PaymentMethodUtils.getPaymentMethods(this)

    /** The placed cash order that this payment pays, "" for the cart. */
    protected open fun cashOrderId(): String = ""

    protected open fun payableAmount(): String {
        val cart = cart ?: return "0"
        return if (isCreditsSelected) cart.total_payable_with_credit.toInt().toString() else cart.total_payable.toString()
    }

    private fun buildRequest(builder: PaymentRequest.IContext, choice: Pair<PaymentMethod, PaymentOption>): PaymentRequest =
        builder.setContext(this)
            .setAuthToken(AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", ""))
            .setCustomer(Util.getCustomer(this))
            .setAddress(AddressUtil.getAddress())
            .setOutlet(Util.getSavedOutlet(this))
            .setPaymentOption(choice.second)
            .setPaymentMethodName(choice.first.name)
            .setPaymentMethodCode(choice.first.code)
            .setCart(cart)
            .setPayableAmount(payableAmount())
            .setCashOrderId(cashOrderId())
            .setCurrencyReedemed(isCreditsSelected)
            .setSourceId("")
            .setCouponCode(cart?.discount_code ?: "")
            .setOrderTime("")
            .setOutletServiceType(AddressUtil.getOutletServiceCode() ?: "")
            .setRemarks("")
            .setPreOrder(false)
            .setBrand("mealfulwraps")
            .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(choice.second))
            .build()

    private fun pay(choice: Pair<PaymentMethod, PaymentOption>, request: PaymentRequest) {
        binding.textType.text = ""
        binding.textPay.isEnabled = false
        paymentViewModel.setPaymentRequest(request)
        val fragment = PaymentFragment.newInstance(choice.second.code, request, options.map { it.second })
        supportFragmentManager.beginTransaction()
            .add(fragment, PaymentFragment.PAYMENT_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    private fun removePaymentFragment() {
        binding.textPay.isEnabled = true
        supportFragmentManager.findFragmentByTag(PaymentFragment.PAYMENT_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun onPaymentSuccess(paymentResponse: PaymentResponse, paymentOptionCode: String) {
        // The card flow answers on its network thread.
        runOnUiThread {
            removePaymentFragment()
            AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", paymentResponse.txnID)
            confirm(paymentOptionCode)
            finish()
        }
    }

    /** Opens the confirmation of the order that the cart became. */
    protected open fun confirm(paymentOptionCode: String) {
        CartUtils.clearCart(this)
        Navigator.orderConfirmedActivity(this, paymentOptionCode == "cash", "")
    }

    override fun onPaymentFailure(paymentResponse: PaymentResponse, paymentOptionCode: String) {
        // Another flow took over the payment: keep waiting for its result.
        if (paymentResponse.status.statusCode == StatusEnum.KEEP_LOADER.code) return
        // The card flow answers on its network thread.
        runOnUiThread {
            removePaymentFragment()
            binding.textType.text = paymentResponse.status.message
            Toast.makeText(this, paymentResponse.status.message, Toast.LENGTH_LONG).show()
        }
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.Holder>() {

        inner class Holder(val item: ListItemPaymentOptionBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemPaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val choice = options[position]
            holder.item.paymentOptionHeading.text = choice.first.name
            holder.item.paymentOption.text = choice.second.label
            holder.item.buttonCheckbox.isChecked = choice == selected
            holder.item.root.setOnClickListener {
                selected = choice
                notifyDataSetChanged()
            }
        }
    }
}
