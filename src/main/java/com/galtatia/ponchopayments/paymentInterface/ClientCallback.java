package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.models.payment.PaymentMethodType;

import java.util.List;

/**
 * Receives the saved cards found by GaltatiaClient.clientBinding.
 */
public interface ClientCallback {
    void getSavedCardPaymentMethods(List<PaymentMethodType> paymentMethodTypes);
}
