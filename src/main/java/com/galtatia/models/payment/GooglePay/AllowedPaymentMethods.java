package com.galtatia.models.payment.GooglePay;

public class AllowedPaymentMethods {
    private Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        private String transactionReferenceId;

        public String getTransactionReferenceId() {
            return transactionReferenceId;
        }
    }
}
