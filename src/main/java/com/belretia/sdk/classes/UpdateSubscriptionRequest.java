package com.belretia.sdk.classes;

import com.belretia.sdk.payment.PaymentType;

/**
 * Changes an auto-load subscription: new limits, a new card (from the load, or null to keep the
 * card), or turning it off.
 */
public class UpdateSubscriptionRequest {

    private final PaymentType.LoadMoney loadMoney;
    private final Amount thresholdAmount;
    private final Amount autoLoadAmount;
    private final boolean active;

    public UpdateSubscriptionRequest(PaymentType.LoadMoney loadMoney, Amount thresholdAmount, Amount autoLoadAmount, boolean active) {
        this.loadMoney = loadMoney;
        this.thresholdAmount = thresholdAmount;
        this.autoLoadAmount = autoLoadAmount;
        this.active = active;
    }
}
