package com.galtatia.models.payment.epaylater;

import com.galtatia.models.meta.Meta;

public class EpaylaterResponse {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;
        private String msg;
        private String merchantTxnId;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getMerchantTxnId() {
            return merchantTxnId;
        }
    }
}
