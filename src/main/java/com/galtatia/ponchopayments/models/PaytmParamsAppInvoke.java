package com.galtatia.ponchopayments.models;

/**
 * The result the wallet app returns after an app-invoke payment, forwarded as is in the
 * validate_payment payload.
 */
public class PaytmParamsAppInvoke {
    private String ORDERID;
    private String MID;
    private String TXNID;
    private String TXNAMOUNT;
    private String STATUS;
    private String RESPCODE;
    private String RESPMSG;
    private String BANKTXNID;
    private String CHECKSUMHASH;
}
