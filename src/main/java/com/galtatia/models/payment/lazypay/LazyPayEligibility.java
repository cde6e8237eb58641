package com.galtatia.models.payment.lazypay;

public class LazyPayEligibility {
    private boolean userAccountEligible;
    private boolean userAccountLinked;
    private String merchantTxnId;
    private String payableDate;
    private String messageToShow;

    public boolean isUserAccountEligible() {
        return userAccountEligible;
    }

    public boolean isUserAccountLinked() {
        return userAccountLinked;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public String getMessageToShow() {
        return messageToShow;
    }
}
