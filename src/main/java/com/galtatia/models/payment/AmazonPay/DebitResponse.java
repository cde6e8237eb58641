package com.galtatia.models.payment.AmazonPay;

import com.galtatia.models.meta.Meta;

public class DebitResponse {
    private Meta meta;
    private Data data;
    private String payUrl;

    public Meta getMeta() {
        return meta;
    }

    public Data getData() {
        return data;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public static class Data {
        private String merchantTxnId;

        public String getMerchantTxnId() {
            return merchantTxnId;
        }
    }
}
