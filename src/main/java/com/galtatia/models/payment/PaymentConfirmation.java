package com.galtatia.models.payment;

import com.galtatia.models.meta.Meta;

public class PaymentConfirmation {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean transaction_successful;

        public boolean isTransaction_successful() {
            return transaction_successful;
        }
    }
}
