package com.galtatia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.SavedCardRecycleAdapter;
import com.galtatia.databinding.ActivitySavedCardsBinding;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.CardDetail;
import com.galtatia.models.paytm.SavedCardDetails;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's saved cards: fetched from the card gateway through the payments module ("card",
 * balance request), shown in a list, and deleted there (unlink request), after which the module
 * fetches them again. Started for result (code 7) from the profile with "isFromProfile".
 */
public class ActivitySavedCards extends ProjectActivity implements LinkWalletCallback, SavedCardRecycleAdapter.SavedcardListener {

    private ActivitySavedCardsBinding binding;
    private PaymentViewModel paymentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySavedCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        initializeViews();
        setEventForViews();
        walletRequest(null, LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE);
    }

    @Override
    public void initializeViews() {
        binding.toolBar.textTitle.setText(getString(R.string.title_saved_cards));
        binding.toolBar.buttonAdd.setVisibility(View.GONE);
        binding.listCards1.setLayoutManager(new LinearLayoutManager(this));
        showCards(new ArrayList<>());
    }

    @Override
    public void setEventForViews() {
        binding.toolBar.buttonBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromProfile", false)) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /** Runs one "card" request of the payments module; card is the saved card to unlink, if any. */
    private void walletRequest(PaymentMethodType card, LinkFragment.WALLET_REQUEST request) {
        PaymentOption cardOption = PaymentMethodUtils.getPaymentOptionFromCode("card");
        paymentViewModel.setPaymentRequest(CardOptions.cardBuilder()
                .setCVV(null)
                .setPaymentMethodType(card)
                .setContext(this)
                .setAuthToken(AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", ""))
                .setCustomer(Util.getCustomer(this))
                .setAddress(null)
                .setOutlet(null)
                .setPaymentOption(cardOption)
                .setPaymentMethodName(null)
                .setPaymentMethodCode(null)
                .setCart(null)
                .setPayableAmount(null)
                .setCashOrderId(null)
                .setCurrencyReedemed(false)
                .setSourceId(null)
                .setCouponCode(null)
                .setOrderTime(null)
                .setOutletServiceType(null)
                .setRemarks(null)
                .setPreOrder(false)
                .setBrand("mealfulwraps")
                .setUnipayFlow(cardOption != null && PaymentMethodUtils.followUnipayPaymentFlow(cardOption))
                .build());
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", "card");
        bundle.putString("wallet_request", request.name());
        bundle.putString("sessionId", AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", ""));
        LinkFragment linkFragment = new LinkFragment();
        linkFragment.setArguments(bundle);
        binding.layoutAddcard.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(linkFragment, LinkFragment.LINK_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onDelete(PaymentMethodType paymentMethodType) {
        walletRequest(paymentMethodType, LinkFragment.WALLET_REQUEST.WALLET_UNLINK);
    }

    /** The card gateway's answers come on its own thread. */
    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse linkWalletResponse) {
        runOnUiThread(() -> {
            binding.layoutAddcard.setVisibility(View.GONE);
            if (linkWalletResponse.getStatus().getStatusCode() != StatusEnum.SUCCESS_CODE.getCode()) {
                Toast.makeText(this, linkWalletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            List<PaymentMethodType> cards = new ArrayList<>();
            try {
                SavedCardDetails savedCardDetails = new Gson().fromJson((String) linkWalletResponse.getUsefulData(), SavedCardDetails.class);
                if (savedCardDetails.getHttpCode().equals("200") && savedCardDetails.getResponse() != null) {
                    PaymentMethodUtils.saveWalletPaymentOptionsInPayTm(this, savedCardDetails.getResponse());
                    for (CardDetail cardDetail : savedCardDetails.getResponse()) {
                        PaymentMethodType card = new PaymentMethodType();
                        card.setCardScheme(cardDetail.getCardScheme());
                        card.setCardNumber(cardDetail.getCardNumber());
                        card.setMmid(String.valueOf(cardDetail.getCardId()));
                        card.setType(cardDetail.getCardScheme());
                        cards.add(card);
                    }
                } else {
                    PaymentMethodUtils.clearPaytmSavedCard(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PaymentMethodUtils.clearPaytmSavedCard(this);
            }
            showCards(cards);
        });
    }

    private void showCards(List<PaymentMethodType> cards) {
        binding.listCards1.setAdapter(new SavedCardRecycleAdapter(cards, this));
        int empty = cards.isEmpty() ? View.VISIBLE : View.GONE;
        binding.noSavedCardBg.setVisibility(empty);
        binding.noSavedCardHeader.setVisibility(empty);
        binding.noSavedCardDescription.setVisibility(empty);
        binding.relativeCreditCard.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
