package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.api.contract.SavedCardsModel;
import com.fenrorio.sdkui.view.contract.PaymentOptionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the wallet's saved cards and deletes them.
 */
public class SavedCardsModelImpl implements SavedCardsModel {

    private final PaymentOptionListView presenter;
    private final CitrusClient client;

    public SavedCardsModelImpl(PaymentOptionListView presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    /**
     * Only the cards among the wallet's payment options are listed.
     */
    @Override
    public void loadSavedCards() {
        client.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> paymentOptions) {
                List<PaymentOption> cards = new ArrayList<>();
                for (PaymentOption option : paymentOptions) {
                    if (option instanceof CardOption) cards.add(option);
                }
                presenter.showPaymentOptionList(cards);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showListError(error);
            }
        });
    }

    @Override
    public void deleteSavedCard(PaymentOption paymentOption, final int position, final boolean autoLoadCard) {
        client.deletePaymentOption(paymentOption, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse citrusResponse) {
                presenter.onOptionResult(citrusResponse, position, autoLoadCard);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showListError(error);
            }
        });
    }
}
