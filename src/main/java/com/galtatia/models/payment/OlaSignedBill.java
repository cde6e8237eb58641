package com.galtatia.models.payment;

public class OlaSignedBill {
    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }
}
