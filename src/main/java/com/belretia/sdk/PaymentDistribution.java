package com.belretia.sdk;

import com.belretia.sdk.classes.Amount;

/**
 * How a bill of a given amount splits over the wallet's cash and merchant (MVC) balances; the
 * rest is left for another payment option.
 */
public class PaymentDistribution {

    private final Amount citrusCashAmount;
    private final Amount mvcAmount;
    private final Amount remainingAmount;

    public PaymentDistribution(Amount citrusCashAmount, Amount mvcAmount, Amount remainingAmount) {
        this.citrusCashAmount = citrusCashAmount;
        this.mvcAmount = mvcAmount;
        this.remainingAmount = remainingAmount;
    }

    public boolean isCitrusCashAvailable() {
        return citrusCashAmount != null && citrusCashAmount.getValueAsDouble() > 0;
    }

    public boolean isMVCAvailable() {
        return mvcAmount != null && mvcAmount.getValueAsDouble() > 0;
    }
}
