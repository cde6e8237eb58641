package com.galtatia.models.paytm;

import com.galtatia.models.meta.Meta;

public class PayTmAddMoneyResponse {
    private Meta meta;
    private String balance;
    private String transaction_id;

    public Meta getMeta() {
        return meta;
    }

    public String getBalance() {
        return balance;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
