package com.belretia.sdk.response;

import com.belretia.sdk.classes.Amount;

/**
 * The gateway's answer to a wallet load or withdrawal: amounts moved and left, and the
 * transaction id.
 */
public class PaymentResponse {

    private final Amount transactionAmount;
    private final Amount balanceAmount;
    private final String transactionId;

    public PaymentResponse(Amount transactionAmount, Amount balanceAmount, String transactionId) {
        this.transactionAmount = transactionAmount;
        this.balanceAmount = balanceAmount;
        this.transactionId = transactionId;
    }

    public Amount getTransactionAmount() {
        return transactionAmount;
    }

    public Amount getBalanceAmount() {
        return balanceAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
