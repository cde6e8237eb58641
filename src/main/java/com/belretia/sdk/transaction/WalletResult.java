package com.belretia.sdk.transaction;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.payment.PaymentOption;

import java.util.List;

/**
 * A user's wallet: the user and the payment options it holds.
 */
public class WalletResult {

    private final CitrusUser user;
    private final List<PaymentOption> paymentOptions;

    public WalletResult(CitrusUser user, List<PaymentOption> paymentOptions) {
        this.user = user;
        this.paymentOptions = paymentOptions;
    }

    public CitrusUser getUser() {
        return user;
    }

    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }
}
