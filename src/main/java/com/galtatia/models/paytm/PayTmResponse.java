package com.galtatia.models.paytm;

/**
 * Card gateway transaction result.
 */
public class PayTmResponse {
    private String ORDERID;
    private String TXNID;
    private String TXNAMOUNT;
    private String STATUS;
    private String RESPMSG;

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }
}
