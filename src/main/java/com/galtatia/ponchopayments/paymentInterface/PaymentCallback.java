/*
 * Reports a payment outcome: a transaction ID on success, or an error code and message.
 */
package com.galtatia.ponchopayments.paymentInterface;

public interface PaymentCallback {
    void onSuccess(String transactionId);
    void onError(int errorCode, String msg);
}
