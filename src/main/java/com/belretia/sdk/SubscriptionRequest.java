package com.belretia.sdk;

import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentType;

/**
 * Turns on auto-load: when the balance falls to the threshold, the wallet is loaded with the
 * auto-load amount from the load's payment option.
 */
public class SubscriptionRequest {

    private final PaymentType.LoadMoney loadMoney;
    private final Amount thresholdAmount;
    private final Amount autoLoadAmount;

    public SubscriptionRequest(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount) {
        this.loadMoney = loadMoney;
        this.thresholdAmount = thresholdAmount;
        this.autoLoadAmount = autoLoadAmount;
    }
}
