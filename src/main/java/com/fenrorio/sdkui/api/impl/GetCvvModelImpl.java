package com.fenrorio.sdkui.api.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.sdkui.api.contract.GetCvvModel;
import com.fenrorio.sdkui.view.contract.SubscriptionView;

/**
 * Runs the saved-card CVV screen's calls on the CitrusClient.
 */
public class GetCvvModelImpl implements GetCvvModel {

    private final SubscriptionView presenter;
    private final CitrusClient client;

    public GetCvvModelImpl(SubscriptionView presenter, CitrusClient client) {
        this.presenter = presenter;
        this.client = client;
    }

    @Override
    public void submitLoadMoney(PaymentType.LoadMoney loadMoney) {
        client.simpliPay(loadMoney, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onSubscriptionPaid(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showSubscriptionError(error);
            }
        });
    }

    @Override
    public void submitSplitPayment(PaymentType.SplitPayment splitPayment) {
        client.simpliPay(splitPayment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                presenter.onSubscriptionRenewed(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showCancelError(error);
            }
        });
    }

    private final Callback<SubscriptionResponse> autoLoadCallback = new Callback<SubscriptionResponse>() {
        @Override
        public void success(SubscriptionResponse subscriptionResponse) {
            presenter.showSubscriptions(subscriptionResponse);
        }

        @Override
        public void error(CitrusError error) {
            presenter.showPaymentError(error);
        }
    };

    @Override
    public void enableAutoLoad(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount) {
        client.autoLoadWallet(loadMoney, thresholdAmount, autoLoadAmount, autoLoadCallback);
    }

    @Override
    public void updateAutoLoad(PaymentType.LoadMoney loadMoney, Amount autoLoadAmount, Amount thresholdAmount) {
        client.updateAutoLoad(loadMoney, thresholdAmount, autoLoadAmount, autoLoadCallback);
    }

    /**
     * Turns off the current auto-load, then the presenter turns it on again with this card.
     */
    @Override
    public void disableAutoLoad(final PaymentOption paymentOption, final Amount amount) {
        client.deActivateSubscription(new Callback<SubscriptionResponse>() {
            @Override
            public void success(SubscriptionResponse subscriptionResponse) {
                presenter.showSubscriptionPayment(subscriptionResponse, paymentOption, amount);
            }

            @Override
            public void error(CitrusError error) {
                presenter.showRenewError(error);
            }
        });
    }
}
