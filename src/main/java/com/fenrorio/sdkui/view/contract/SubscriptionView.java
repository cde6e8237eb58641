/*
 * Callbacks for subscriptions: listing them, preparing a payment with an option and an amount, and
 * the results of paying, renewing and cancelling, each with its own error method. Cancelling has
 * an error method but no success method.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;

public interface SubscriptionView {

    void showSubscriptionError(CitrusError error);

    void showSubscriptions(SubscriptionResponse subscriptionResponse);

    void showSubscriptionPayment(SubscriptionResponse subscriptionResponse, PaymentOption option, Amount amount);

    void onSubscriptionPaid(TransactionResponse transactionResponse);

    void onSubscriptionRenewed(TransactionResponse transactionResponse);

    void showRenewError(CitrusError error);

    void showPaymentError(CitrusError error);

    void showCancelError(CitrusError error);
}
