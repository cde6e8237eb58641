package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.contract.AddMoneyOptionsModel;
import com.fenrorio.sdkui.view.contract.PaymentOptionView;

import java.util.List;

/**
 * Runs the load-money options screen's calls on the CitrusClient.
 */
public class AddMoneyOptionsModelImpl implements AddMoneyOptionsModel {

    private final PaymentOptionView presenter;
    private final CitrusClient client;

    public AddMoneyOptionsModelImpl(PaymentOptionView presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    @Override
    public void loadWalletDetails() {
        client.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> paymentOptions) {
                presenter.showPaymentOptions(paymentOptions);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showError(error);
            }
        });
    }

    /**
     * An option the wallet-load options don't accept is refused; when those options can't be
     * fetched, the option is used unchecked.
     */
    @Override
    public void validatePaymentOption(final PaymentOption paymentOption) {
        client.getLoadMoneyPaymentOptions(new Callback<MerchantPaymentOption>() {
            @Override
            public void success(MerchantPaymentOption merchantPaymentOption) {
                if (client.validatePaymentOptions(paymentOption, null, merchantPaymentOption)) {
                    presenter.showPaymentOption(paymentOption);
                } else {
                    presenter.showEmptyState();
                }
            }

            @Override
            public void error(CitrusError error) {
                presenter.showPaymentOption(paymentOption);
            }
        });
    }

    @Override
    public void processCitrusCash(PaymentType.CitrusCash citrusCash) {
        client.simpliPay(citrusCash, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onPaymentSuccess(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showLoadError(error);
            }
        });
    }

    @Override
    public void submitLoadMoney(PaymentType.LoadMoney loadMoney) {
        client.simpliPay(loadMoney, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onWalletPaymentDone(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showSaveError(error);
            }
        });
    }
}
