/*
 * Two-way contract for a payment flow: startLogin and startPgPayment are requests, and the other
 * methods carry the login and payment outcomes back.
 */
package com.fenrorio.sdkui.view.base;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;

public interface PaymentFlowView {

    void startLogin(CitrusLoginApi loginApi);

    void onLoginSuccess();

    void onLoginCancelled();

    void onLoginError(CitrusError error);

    void startPgPayment(PaymentType.PGPayment pgPayment);

    void onPaymentSuccess(TransactionResponse response);

    void showError(CitrusError error);
}
