package com.galtatia.models.payment;

public class SimplResponse {
    private String status;
    private String merchantTxnId;

    public String getStatus() {
        return status;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }
}
