package com.galtatia.ponchopayments.UnipayModels;

/**
 * Unipay request posted as JSON to payment/client or payment_accounts/client: the request type
 * (check_linking, initiate_payment, debit, status...), the option's gateway and the payload.
 */
public class UnipayRequestModel {
    private String request_type;
    private String gateway;
    private Payload payload;
    private String transactionId;

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
