package com.galtatia.models.paytm;

/**
 * Bill the server signs for a card gateway transaction; its fields are posted to the gateway page.
 */
public class PayTmBill {
    private String REQUEST_TYPE;
    private String MID;
    private String ORDER_ID;
    private String CUST_ID;
    private String TXN_AMOUNT;
    private String CHANNEL_ID;
    private String INDUSTRY_TYPE_ID;
    private String WEBSITE;
    private String PAYMENT_DETAILS;
    private String THEME;
    private String AUTH_MODE;
    private String PAYMENT_TYPE_ID;
    private String PAYMENT_MODE_ONLY;
    private String CALLBACK_URL;
    private String PROMO_CAMP_ID;
    private String MSISDN;
    private String EMAIL;
    private String BANK_CODE;
    private String STORE_CARD;
    private String IS_SAVED_CARD;
    private String CHECKSUMHASH;

    public String getREQUEST_TYPE() {
        return REQUEST_TYPE;
    }

    public String getMID() {
        return MID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getINDUSTRY_TYPE_ID() {
        return INDUSTRY_TYPE_ID;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public String getPAYMENT_DETAILS() {
        return PAYMENT_DETAILS;
    }

    public String getTHEME() {
        return THEME;
    }

    public String getAUTH_MODE() {
        return AUTH_MODE;
    }

    public String getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public String getPAYMENT_MODE_ONLY() {
        return PAYMENT_MODE_ONLY;
    }

    public String getCALLBACK_URL() {
        return CALLBACK_URL;
    }

    public String getPROMO_CAMP_ID() {
        return PROMO_CAMP_ID;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public String getSTORE_CARD() {
        return STORE_CARD;
    }

    public String getIS_SAVED_CARD() {
        return IS_SAVED_CARD;
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }
}
