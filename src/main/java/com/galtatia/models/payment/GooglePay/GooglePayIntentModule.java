package com.galtatia.models.payment.GooglePay;

import java.util.List;

public class GooglePayIntentModule {
    private int apiVersion;
    private int apiVersionMinor;
    private List<AllowedPaymentMethods> allowedPaymentMethods;

    public int getApiVersion() {
        return apiVersion;
    }

    public int getApiVersionMinor() {
        return apiVersionMinor;
    }

    public List<AllowedPaymentMethods> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }
}
