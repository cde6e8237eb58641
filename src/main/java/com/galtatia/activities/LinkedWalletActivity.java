package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityLinkedWalletBinding;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The customer's wallets: for each wallet the outlet offers, its balance is fetched through the
 * payments module, and it can be linked (the wallet's OTP flow) or unlinked. What the module
 * answers is shown on the wallet's card.
 */
public class LinkedWalletActivity extends ProjectActivity implements LinkWalletCallback {

    private ActivityLinkedWalletBinding binding;
    private PaymentViewModel paymentViewModel;
    private final Map<String, WalletViews> wallets = new LinkedHashMap<>();
    private final Map<String, Boolean> linked = new LinkedHashMap<>();

    /** The views of one wallet's card. */
    private static class WalletViews {
        final LinearLayout card, balanceLayout;
        final TextView link, amount, phone;

        WalletViews(LinearLayout card, TextView link, LinearLayout balanceLayout, TextView amount, TextView phone) {
            this.card = card;
            this.link = link;
            this.balanceLayout = balanceLayout;
            this.amount = amount;
            this.phone = phone;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLinkedWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        initializeViews();
        setEventForViews();
        defaultConfigurations();
    }

    @Override
    public void initializeViews() {
        binding.toolBar.textTitle.setText(getString(R.string.title_linked_wallets));
        wallets.put("WAL101", new WalletViews(binding.cardViewPaytm, binding.textLinkPaytm, binding.layoutWalletBalancePaytm, binding.textPaytmWalletAmount, binding.textPaytmLinkedPhone));
        wallets.put("WAL104", new WalletViews(binding.cardViewFreecharge, binding.textLinkFreecharge, binding.layoutWalletBallanceFreecharge, binding.textFreechargeWalletAmount, binding.textFreechargeLinkedPhone));
        wallets.put("WAL106", new WalletViews(binding.cardViewAmazonPay, binding.textLinkAmazonPay, binding.layoutWalletBallanceAmazonPay, binding.textAmazonPayWalletAmount, binding.textAmazonPayLinkedPhone));
        wallets.put("WAL107", new WalletViews(binding.cardViewAirtelPay, binding.textLinkAirtelPay, binding.layoutWalletBallanceAirtelPay, binding.textAirtelPayWalletAmount, binding.textAirtelPayLinkedPhone));
        wallets.put("PhonePe::Wallet", new WalletViews(binding.cardViewPhonePe, binding.textLinkPhonePe, binding.layoutWalletBallancePhonePe, binding.textPhonePeWalletAmount, binding.textPhonePeLinkedPhone));
        binding.buttonAddMoneyWallet.setVisibility(View.GONE);
    }

    @Override
    public void setEventForViews() {
        binding.toolBar.buttonBack.setOnClickListener(v -> onBackPressed());
        for (Map.Entry<String, WalletViews> wallet : wallets.entrySet()) {
            wallet.getValue().link.setOnClickListener(v -> walletRequest(wallet.getKey(),
                    Boolean.TRUE.equals(linked.get(wallet.getKey())) ? LinkFragment.WALLET_REQUEST.WALLET_UNLINK : LinkFragment.WALLET_REQUEST.WALLET_LINK));
        }
    }

    /** Shows the wallets the outlet offers and asks each one's balance. */
    @Override
    public void defaultConfigurations() {
        for (Map.Entry<String, WalletViews> wallet : wallets.entrySet()) {
            boolean offered = PaymentMethodUtils.getPaymentOptionFromCode(wallet.getKey()) != null;
            wallet.getValue().card.setVisibility(offered ? View.VISIBLE : View.GONE);
            wallet.getValue().balanceLayout.setVisibility(View.GONE);
            wallet.getValue().link.setText(R.string.wallet_link);
            if (offered) {
                walletRequest(wallet.getKey(), LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE);
            }
        }
    }

    private void walletRequest(String walletCode, LinkFragment.WALLET_REQUEST request) {
        PaymentOption option = PaymentMethodUtils.getPaymentOptionFromCode(walletCode);
        PaymentMethod method = PaymentMethodUtils.getPaymentMethodFromPaymentOptionCode(walletCode);
        String authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        paymentViewModel.setPaymentRequest(PaymentRequest.builder()
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress())
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(option)
                .setPaymentMethodName(method == null ? "" : method.getName())
                .setPaymentMethodCode(method == null ? "" : method.getCode())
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
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(option))
                .build());
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", walletCode);
        bundle.putString("wallet_request", request.name());
        bundle.putString("sessionId", authToken);
        LinkFragment linkFragment = new LinkFragment();
        linkFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(linkFragment, LinkFragment.LINK_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * A success with a balance shows the wallet linked; a success without one (unlinked) or an
     * error shows it unlinked, with the module's message for errors.
     */
    @Override
    public void onWalletLinking(String walletCode, LinkWalletResponse linkWalletResponse) {
        runOnUiThread(() -> {
            WalletViews views = wallets.get(walletCode);
            if (views == null) {
                return;
            }
            String balance = linkWalletResponse.getBalance();
            boolean isLinked = linkWalletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()
                    && !linkWalletResponse.isUnLinked() && balance != null && !balance.isEmpty() && !balance.equals("-999");
            linked.put(walletCode, isLinked);
            views.link.setText(isLinked ? R.string.wallet_unlink : R.string.wallet_link);
            views.balanceLayout.setVisibility(isLinked ? View.VISIBLE : View.GONE);
            views.amount.setText(isLinked ? balance : "");
            views.phone.setText(isLinked && Util.getCustomer(this) != null ? Util.getCustomer(this).getPhone_no() : "");
            if (linkWalletResponse.getStatus().getStatusCode() != StatusEnum.SUCCESS_CODE.getCode()) {
                Toast.makeText(this, linkWalletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
