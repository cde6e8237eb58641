package com.galtatia.models.payment;

public class MobikwikPaymentResponse {
    private String statuscode;
    private String statusmessage;
    private String orderid;

    public String getStatuscode() {
        return statuscode;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

    public String getOrderid() {
        return orderid;
    }
}
