package com.galtatia.ponchopayments.UnipayModels;

import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;

import java.util.List;

/**
 * The data block of a Unipay reply: redirect url or app link, balance, OTP id, order details.
 */
public class UnipayDataResponse {
    private String url;
    private String link;
    private Float balance;
    private String otpId;
    private Integer ttl;
    private String account_transaction_id;
    private List<String> whitelisted_apps;
    private String successUrl;
    private String failureUrl;
    private String payableDate;
    private String merchantTxnId;
    private String checksum;
    private Integer usableBalance;
    private String token;
    private String status;
    private String msg;
    private String mid;
    private String merchant_order_id;
    private String amount;
    private boolean transaction_successful;
    private Boolean topupPossible;
    private String offer_subtext;
    private GooglePayIntentModule intent_data;
    private Boolean debitPossible;
    private String account;
    private String base64Body;
    private String apiEndPoint;
    private String X_CALLBACK_URL;
    private String X_CALL_MODE;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public Float getBalance() {
        return balance;
    }

    public String getOtpId() {
        return otpId;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getAccount_transaction_id() {
        return account_transaction_id;
    }

    public List<String> getWhitelisted_apps() {
        return whitelisted_apps;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getChecksum() {
        return checksum;
    }

    public Integer getUsableBalance() {
        return usableBalance;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMid() {
        return mid;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isTransaction_successful() {
        return transaction_successful;
    }

    public Boolean getTopupPossible() {
        return topupPossible;
    }

    public String getOffer_subtext() {
        return offer_subtext;
    }

    public GooglePayIntentModule getIntent_data() {
        return intent_data;
    }

    public Boolean getDebitPossible() {
        return debitPossible;
    }

    public String getAccount() {
        return account;
    }

    public String getBase64Body() {
        return base64Body;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public String getX_CALLBACK_URL() {
        return X_CALLBACK_URL;
    }

    public String getX_CALL_MODE() {
        return X_CALL_MODE;
    }
}
