package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.PaymentResponse;

/**
 * Implemented by the host of a PaymentFragment: receives the outcome of the payment for the given
 * payment option code.
 */
public interface PaymentCallbackInterface {
    void onPaymentSuccess(PaymentResponse paymentResponse, String paymentOptionCode);

    void onPaymentFailure(PaymentResponse paymentResponse, String paymentOptionCode);
}
