package com.galtatia.ponchopayments.paymentInterface;

/**
 * What every PayPal sheet tells its handler: that it is shown, and that it closed (finished when
 * the flow went on to another payment, otherwise cancelled).
 */
public interface WalletActionInterface {
    void onSheetShown();

    void notifyError(boolean finished);
}
