package com.galtatia.models.payment.AirtelPayment;

import com.galtatia.models.meta.Meta;

public class AirtelDebitResponse {
    private Meta meta;
    private String transaction_id;

    public Meta getMeta() {
        return meta;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
