package com.galtatia.ponchopayments.paymentInterface;

/**
 * Payment actions a PayPal sheet asks of its handler.
 */
public interface WalletPaymentInterface {
    void openPaymentFragment();

    void checkProfileLinkAndProceed();
}
