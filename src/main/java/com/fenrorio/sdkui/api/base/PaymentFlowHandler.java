package com.fenrorio.sdkui.api.base;

import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;

/**
 * Runs a payment flow's steps: the sign-in, then the gateway payment.
 */
public interface PaymentFlowHandler {

    void startLogin(CitrusLoginApi loginApi);

    void startPgPayment(PaymentType.PGPayment pgPayment);
}
