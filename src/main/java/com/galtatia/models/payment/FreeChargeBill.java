package com.galtatia.models.payment;

public class FreeChargeBill {
    private String merchantId;
    private String amount;
    private String channel;
    private String s2sUrl;
    private String surl;
    private String furl;
    private String merchantTxnId;
    private String loginToken;
    private String checksum;

    public String getMerchantId() {
        return merchantId;
    }

    public String getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String gets2sUrl() {
        return s2sUrl;
    }

    public String getSurl() {
        return surl;
    }

    public String getFurl() {
        return furl;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getloginToken() {
        return loginToken;
    }

    public String getChecksum() {
        return checksum;
    }
}
