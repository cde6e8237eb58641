package com.galtatia.models.payment.sodexo;

public class CreateTransaction {
    private String redirectToUrl;
    private String failureUrl;
    private String successUrl;

    public String getRedirectToUrl() {
        return redirectToUrl;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public String getSuccessUrl() {
        return successUrl;
    }
}
