/*
 * Receives every result from PaymentApiImpl. Each SDK call there has its own pair of methods, and
 * the two login flows and two payment flows use separate methods, so a view can tell which entry
 * point produced a result.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.PaymentDistribution;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.NetbankingOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface WalletView {

    void showWalletOptions(List<PaymentOption> paymentOptionList);

    void showWalletError(CitrusError error);

    void showDistribution(PaymentDistribution data);

    void showDistributionError(CitrusError error);

    void onNetbankingSelected(NetbankingOption optionCopy);

    void onNoNetbanking();

    void onWalletPaymentSuccess(TransactionResponse transactionResponse);

    void showLoginError(CitrusError error);

    void showPayError(CitrusError error);

    void onWalletPaymentDone(TransactionResponse transactionResponse);

    /**
     * A boxed Boolean; PaymentApiImpl only ever passes true.
     */
    void onLoginResult(Boolean isSuccessful);

    void showSimplPayError(CitrusError citrusError);

    void onLoginCompleted();

    void showLoginFailure(CitrusError citrusError);

    void onLoginCancelled();
}
