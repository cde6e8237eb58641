/*
 * Holds a payment result parsed from a JSON response and turns it back into a form-style query
 * string. fromJson reads the top-level status fields and the nested txnMsg object, keeps only
 * prepaid-card and MVC payment entries, and collects custom parameters keyed by template name. Any
 * JSON error yields null rather than a partial object. toQueryString writes a fixed sequence of
 * key=value pairs, maps the status to text and numeric codes, and adds user, address and custom
 * fields only when they are present.
 */
package com.belretia.sdk.transaction;

import android.text.TextUtils;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CitrusCash;
import com.belretia.sdk.payment.MVCOption;
import com.belretia.sdk.payment.PaymentOption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionPayload {

    private String redirectUrl;
    private String responseCode;
    private TransactionResponse.TransactionStatus status;
    private String description;
    private String merchantTransactionId;
    private CitrusUser user;
    private String signature;
    private Amount amount;
    /**
     * Null when the response lists no prepaid-card or MVC payment.
     */
    private List<PaymentOption> paymentOptions;
    private String authIdCode;
    private String issuerRefNo;
    private String pgTxnId;
    /**
     * Maps template name to parameter value. It is null when the response has no custom parameter
     * list, and may be empty when it has one.
     */
    private Map<String, String> transactionParams;

    public TransactionPayload(String redirectUrl, String responseCode, TransactionResponse.TransactionStatus status, String description, String merchantTransactionId, CitrusUser user, String signature, Amount amount, List<PaymentOption> paymentOptions, String authIdCode, String issuerRefNo, String pgTxnId, Map<String, String> transactionParams) {
        this.redirectUrl = redirectUrl;
        this.responseCode = responseCode;
        this.status = status;
        this.description = description;
        this.merchantTransactionId = merchantTransactionId;
        this.user = user;
        this.signature = signature;
        this.amount = amount;
        this.paymentOptions = paymentOptions;
        this.authIdCode = authIdCode;
        this.issuerRefNo = issuerRefNo;
        this.pgTxnId = pgTxnId;
        this.transactionParams = transactionParams;
    }

    public static TransactionPayload fromJson(String json) {
        // Null or empty input returns null without parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject responseObject = new JSONObject(json);
                // optString gives an empty string for a missing key, so absent top-level and
                // txnMsg fields become "" rather than null.
                String redirectUrl = responseObject.optString("redirectUrl");
                String responseCode = responseObject.optString("responseCode");
                TransactionResponse.TransactionStatus txnStatus = TransactionResponse.TransactionStatus.getTransactionStatus(responseObject.optString("txnStatus"));
                // txnMsg is the one required object. If it is missing, getJSONObject throws, the
                // exception is printed and the method returns null.
                JSONObject txnMsgObj = responseObject.getJSONObject("txnMsg");
                String description = txnMsgObj.optString("description");
                String merchantTransactionId = txnMsgObj.optString("merchantTransactionId");
                String amountStr = txnMsgObj.optString("amount");
                String currencyStr = txnMsgObj.optString("currency");
                Amount amount = new Amount(amountStr, currencyStr);
                String signature = txnMsgObj.optString("signature");
                CitrusUser user = CitrusUser.fromJSONObject(txnMsgObj.optJSONObject("userDetails"), false);
                JSONArray paymentDetailsArr = responseObject.optJSONArray("paymentDetailsLst");
                List<PaymentOption> paymentOptions = null;
                if (paymentDetailsArr != null) {
                    for (int i = 0; i < paymentDetailsArr.length(); i++) {
                        JSONObject paymentDetailsObj = paymentDetailsArr.optJSONObject(i);
                        String paymentModeStr = paymentDetailsObj.optString("paymentMode");
                        String amountStr2 = paymentDetailsObj.optString("amount");
                        String currencyStr2 = paymentDetailsObj.optString("currency");
                        PaymentOption option = null;
                        // Payment modes are matched ignoring case. Any other mode is dropped, and
                        // the list is created only when the first match is found.
                        if ("PREPAID_CARD".equalsIgnoreCase(paymentModeStr)) {
                            option = new CitrusCash(new Amount(amountStr2, currencyStr2));
                        } else if ("MVC".equalsIgnoreCase(paymentModeStr)) {
                            option = new MVCOption(new Amount(amountStr2, currencyStr2), null);
                        }
                        if (option != null) {
                            if (paymentOptions == null) {
                                paymentOptions = new ArrayList<>();
                            }
                            paymentOptions.add(option);
                        }
                    }
                }

                Map<String, String> txnParamsMap = null;
                JSONArray txnParamsArr = txnMsgObj.optJSONArray("transactionCustomParameter");
                if (txnParamsArr != null) {
                    for (int i = 0; i < txnParamsArr.length(); i++) {
                        JSONObject txnParamObj = txnParamsArr.optJSONObject(i);
                        if (txnParamObj != null) {
                            // A missing value becomes an empty string. A missing template name is
                            // null, and that entry is skipped. With duplicate names, the last
                            // value wins.
                            String paramValue = txnParamObj.optString("paramValue", "");
                            JSONObject templateObj = txnParamObj.optJSONObject("parameterTemplate");
                            String templateName = templateObj != null ? templateObj.optString("templateName", null) : null;
                            // The map is created for the first object entry even if that entry is
                            // then skipped, so it can end up empty but not null.
                            if (txnParamsMap == null) {
                                txnParamsMap = new HashMap<>();
                            }
                            if (templateName != null) {
                                txnParamsMap.put(templateName, paramValue);
                            }
                        }
                    }
                }

                String authIdCode = txnMsgObj.optString("authIdCode");
                String issuerRefNo = txnMsgObj.optString("issuerRefNo");
                String pgTxnId = txnMsgObj.optString("pgTxnId");
                return new TransactionPayload(redirectUrl, responseCode, txnStatus, description, merchantTransactionId, user, signature, amount, paymentOptions, authIdCode, issuerRefNo, pgTxnId, txnParamsMap);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public TransactionResponse.TransactionStatus getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    /**
     * StringBuffer.append writes a null String as the text "null", so any unset field appears as
     * that literal. The description, user and custom parameter values are form-encoded (UTF-8), so
     * an "&", "=" or space in them stays inside the value.
     */
    public final String toQueryString() {
        StringBuffer results = new StringBuffer();
        results.append("pgTxnNo=");
        results.append(pgTxnId);
        results.append("&issuerRefNo=");
        results.append(issuerRefNo);
        results.append("&authIdCode=");
        results.append(authIdCode);
        results.append("&TxId=");
        results.append(getMerchantTransactionId());
        // Amount and currency are written only when an amount exists; fromJson always sets one.
        if (amount != null) {
            results.append("&amount=");
            results.append(amount.getValueAsFormattedDouble("#.00"));
            results.append("&currency=");
            results.append(amount.getCurrency());
        }
        if (status != null) {
            String txStatus = "";
            String txMsg = "";
            String pgRespCode = "";
            // Statuses other than these three leave TxStatus and pgRespCode empty. The message
            // also stays empty unless a description is present.
            switch (status) {
                case SUCCESSFUL:
                    txStatus = "SUCCESS";
                    txMsg = "Transaction Successful";
                    pgRespCode = "0";
                    break;
                case FAILED:
                    txStatus = "FAIL";
                    txMsg = "Transaction Failed";
                    pgRespCode = "1";
                    break;
                case CANCELLED:
                    txStatus = "CANCELED";
                    txMsg = "Transaction Cancelled By User";
                    pgRespCode = "3";
                    break;
                default:
                    break;
            }

            // A non-empty description replaces the default message, and the same text is sent as
            // both description and TxMsg. For example, FAILED with an empty description gives
            // "&TxStatus=FAIL&description=Transaction+Failed&TxMsg=Transaction+Failed&pgRespCode=1",
            // with spaces turned into "+" by form encoding.
            if (!TextUtils.isEmpty(description)) {
                txMsg = description;
            }
            results.append("&TxStatus=");
            results.append(txStatus);
            results.append("&description=");
            results.append(encode(txMsg));
            results.append("&TxMsg=");
            results.append(encode(txMsg));
            results.append("&pgRespCode=");
            results.append(pgRespCode);
        }
        results.append("&signature=");
        results.append(signature);
        // Every payload uses the same payment mode constant.
        results.append("&paymentMode=WALLET");

        // Custom parameters are written only inside this block, so they are left out when there is
        // no user.
        if (user != null) {
            results.append("&firstName=");
            results.append(encode(user.getFirstName()));
            results.append("&lastName=");
            results.append(encode(user.getLastName()));
            results.append("&email=");
            results.append(encode(user.getEmailId()));
            results.append("&mobileNo=");
            results.append(encode(user.getMobileNo()));
            CitrusUser.Address address = user.getAddress();
            if (address != null) {
                results.append("&addressStreet1=");
                results.append(encode(address.getStreet1()));
                results.append("&addressStreet2=");
                results.append(encode(address.getStreet2()));
                results.append("&mobileNo=");
                results.append(encode(user.getMobileNo()));
                results.append("&addressCity=");
                results.append(encode(address.getCity()));
                results.append("&addressCountry=");
                results.append(encode(address.getCountry()));
                results.append("&addressState=");
                results.append(encode(address.getState()));
                results.append("&addressZip=");
                results.append(encode(address.getZip()));
            }

            if (transactionParams != null) {
                // Keys are appended as they are. HashMap gives no fixed order, so the order of
                // these pairs can differ between runs.
                for (String key : transactionParams.keySet()) {
                    results.append("&");
                    results.append(key);
                    results.append("=");
                    results.append(encode(transactionParams.get(key)));
                }
            }
        }
        return results.toString();
    }

    // Form-encodes a value as the code above appends it: null still gives "null".
    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the fallback to the raw text is not
            // expected to run.
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
