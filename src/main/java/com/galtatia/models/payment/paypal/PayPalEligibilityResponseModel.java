package com.galtatia.models.payment.paypal;

import com.galtatia.models.meta.Meta;

public class PayPalEligibilityResponseModel {
    private Meta meta;
    private String paypal_email;

    public Meta getMeta() {
        return meta;
    }

    public String getPaypal_email() {
        return paypal_email;
    }
}
