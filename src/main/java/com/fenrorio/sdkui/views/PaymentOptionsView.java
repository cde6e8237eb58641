/*
 * View contract for choosing a payment option. It shows the options, messages and progress, and
 * reports the chosen option, transaction success or failure, and errors about options or the
 * wallet.
 */
package com.fenrorio.sdkui.views;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;

import java.util.List;

public interface PaymentOptionsView extends BaseView {

    void onOptionsError(CitrusError error);

    void showMessage(String message);

    void showPaymentOptions(List<PaymentOption> options);

    void onWalletError(CitrusError error);

    void showProgress();

    void onTransactionSuccess(TransactionResponse response);

    void onTransactionFailure(TransactionResponse response);

    void onPaymentOptionSelected(PaymentOption option);

}
