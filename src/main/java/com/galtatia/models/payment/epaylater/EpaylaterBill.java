package com.galtatia.models.payment.epaylater;

public class EpaylaterBill {
    private String encData;
    private String checksum;
    private String mCode;
    private String epaylater_url;
    private String redirectUrl;

    public String getEncData() {
        return encData;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getmCode() {
        return mCode;
    }

    public String getEpaylater_url() {
        return epaylater_url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
