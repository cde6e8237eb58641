/*
 * View contract for checkout: showing and hiding loading, status text and status codes, a payment
 * summary of option and amount, and transaction and subscription success. It also takes separate
 * error callbacks for checkout, network, subscription and wallet failures.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;

public interface CheckoutView extends BaseView {

    void onCheckoutError(CitrusError error);

    void showStatus(String balance);

    void onStatusCode(int statusCode);

    void showLoading();

    void onNetworkError(CitrusError error);

    void hideLoading();

    void onSubscriptionError(CitrusError error);

    void onSuccess(TransactionResponse response);

    void onWalletError(CitrusError error);

    void onFailure(TransactionResponse response);

    void onCardSelected(CardOption option);

    void onSubscriptionSuccess(SubscriptionResponse response);

    void showPaymentSummary(PaymentOption option, Amount amount);

}
