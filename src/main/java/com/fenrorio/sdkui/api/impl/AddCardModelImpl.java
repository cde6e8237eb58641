package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.BinServiceResponse;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.api.contract.AddCardModel;
import com.fenrorio.sdkui.view.contract.CardOptionView;

/**
 * Runs the add-card screen's calls on the CitrusClient and passes each result to the presenter.
 */
public class AddCardModelImpl implements AddCardModel {

    private final CardOptionView presenter;
    private final CitrusClient client;

    public AddCardModelImpl(CardOptionView presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    /**
     * Looks up the card's bank while the number is typed. A failure only ends the lookup.
     */
    @Override
    public void saveCreditCard(final CreditCardOption cardOption) {
        client.getBinDetails(cardOption, new Callback<BinServiceResponse>() {
            @Override
            public void success(BinServiceResponse binServiceResponse) {
                presenter.showCardDetails(binServiceResponse, cardOption);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showErrorState(error, false);
            }
        });
    }

    @Override
    public void submitCreditCard(final CreditCardOption cardOption, final String transactionType, final boolean saveCardOnly) {
        client.getBinDetails(cardOption, new Callback<BinServiceResponse>() {
            @Override
            public void success(BinServiceResponse binServiceResponse) {
                presenter.showBinDetails(binServiceResponse, cardOption, transactionType, saveCardOnly);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showErrorState(error, true);
            }
        });
    }

    @Override
    public void saveCard(final CardOption cardOption) {
        client.savePaymentOption(cardOption, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse citrusResponse) {
                presenter.onCardSaved(citrusResponse, cardOption);
            }

            @Override
            public void error(CitrusError error) {
                presenter.onCardError(error, cardOption);
            }
        });
    }

    @Override
    public void saveLoadMoney(PaymentType.LoadMoney loadMoney) {
        client.simpliPay(loadMoney, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onTransactionUpdated(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showSaveError(error);
            }
        });
    }

    @Override
    public void savePgPayment(PaymentType.PGPayment pgPayment) {
        client.simpliPay(pgPayment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onCardPaymentSuccess(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showError(error);
            }
        });
    }

    @Override
    public void saveSplitPayment(PaymentType.SplitPayment splitPayment) {
        client.simpliPay(splitPayment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onCardPaymentDone(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showLoadError(error);
            }
        });
    }
}
