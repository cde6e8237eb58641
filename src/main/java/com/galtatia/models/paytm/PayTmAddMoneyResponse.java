package com.galtatia.models.paytm;

import com.galtatia.models.meta.Meta;

/**
 * Result of adding money to the wallet (and paying): meta, new balance and transaction id.
 */
public class PayTmAddMoneyResponse {
    private Meta meta;
    private float balance;
    private String transaction_id;

    public Meta getMeta() {
        return meta;
    }

    public float getBalance() {
        return balance;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
