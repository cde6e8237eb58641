/*
 * Holds the outcome of a payment: a Status plus the transaction amount, transaction ID and payment
 * name, all kept as strings. Callers either build it from a status alone or with all four values,
 * and may change any field later through its setters.
 */
package com.galtatia.ponchopayments.models;

public class PaymentResponse {
    private Status status;
    private String txnAmount;
    private String txnID;
    private String paymentName;

    /**
     * Status-only form: amount, ID and payment name stay null until set.
     */
    public PaymentResponse(Status status) {
        this.status = status;
    }

    public PaymentResponse(String txnAmount, String txnID, String paymentName, Status status) {
        this.txnAmount = txnAmount;
        this.txnID = txnID;
        this.paymentName = paymentName;
        this.status = status;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public Status getStatus() {
        return status;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnID() {
        return txnID;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnID(String txnID) {
        this.txnID = txnID;
    }
}
