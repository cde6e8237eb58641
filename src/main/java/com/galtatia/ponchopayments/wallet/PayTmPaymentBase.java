/*
 * Holds the PayTm and Citrus steps that wallet handlers share. initiatePayTmTransaction asks the
 * server for a bill, and the subclass routes the reply to handlePayTmBillResponse. That method
 * stores the bill in payTmBill and opens PaytmIntentActivity when the reply names whitelisted apps
 * that can open its intent link; otherwise it opens GeneralizedWebViewActivity, which posts a form
 * built from the bill. startCitrusPayment is a separate path that pays through CitrusClient and
 * reports through a callback. Outcomes go through the inherited onError and notifySuccess, and the
 * context field, set by the two PayTm entry methods, supplies the error strings.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.activity.PaytmIntentActivity;
import com.galtatia.ponchopayments.internal.BaseRequestHandler;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared PayTm flow: Citrus payment, PayTm bill request and launching
 * either the PayTm app or the PayTm web page.
 */
public abstract class PayTmPaymentBase extends BaseRequestHandler implements OkHttpTaskListener, WalletPaymentLauncher {
    /**
     * The bill from the last successful bill response, and null until handlePayTmBillResponse
     * parses one. The web view launch, the post data builder and subclasses that rebuild a
     * response all read it.
     */
    protected PayTmBill payTmBill;
    /**
     * Set by initiatePayTmTransaction and handlePayTmBillResponse; used to build intents and to
     * look up error strings, including inside the Citrus callback.
     */
    private Context context;


    /**
     * Packs the web view setup into a PaymentParam map and stores it as JSON in the web_values
     * extra. The redirect URL is the express payment endpoint formatted with the bill's order id,
     * and the page is posted the form from buildPayTmPostData. The bill's callback URL is the
     * return URL, and paytm_response is the div id; the success and failure URLs are left empty.
     */
    private void launchPayTmWebView(Fragment fragment, int requestCode) {
        Map<PaymentParam, String> webParams = new HashMap<>();
        webParams.put(PaymentParam.REDIRECT_URL,
                String.format(PaymentConstants.ENDPOINT_GET_PAYTM_EXPRESS_PAYMENT, payTmBill.getORDER_ID()));
        webParams.put(PaymentParam.FAILURE_URL, "");
        webParams.put(PaymentParam.SUCCESS_URL, "");
        webParams.put(PaymentParam.POST_DATA, buildPayTmPostData());
        webParams.put(PaymentParam.RETURN_URL, payTmBill.getCALLBACK_URL());
        webParams.put(PaymentParam.DIV_ID, "paytm_response");

        Intent intent = new Intent(context, GeneralizedWebViewActivity.class);
        intent.putExtra("web_values", new Gson().toJson(webParams));
        // The result returns to the fragment under the caller's request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a key=value&key=value body from the bill fields in a fixed order. Only CALLBACK_URL,
     * EMAIL and CHECKSUMHASH go through URLEncoder, so characters such as / and ? in the callback
     * are percent-encoded while the amount and the other values are appended as they are. Each
     * optional field is added only when it is non-null and non-empty.
     */
    private String buildPayTmPostData() {
        try {
            String postData = "REQUEST_TYPE=" + payTmBill.getREQUEST_TYPE();
            postData += "&MID=" + payTmBill.getMID();
            postData += "&ORDER_ID=" + payTmBill.getORDER_ID();
            postData += "&CUST_ID=" + payTmBill.getCUST_ID();
            postData += "&TXN_AMOUNT=" + payTmBill.getTXN_AMOUNT();
            postData += "&CHANNEL_ID=" + payTmBill.getCHANNEL_ID();
            postData += "&INDUSTRY_TYPE_ID=" + payTmBill.getINDUSTRY_TYPE_ID();
            postData += "&WEBSITE=" + payTmBill.getWEBSITE();
            if (payTmBill.getPAYMENT_DETAILS() != null && !payTmBill.getPAYMENT_DETAILS().isEmpty())
                postData += "&PAYMENT_DETAILS=" + payTmBill.getPAYMENT_DETAILS();
            postData += "&THEME=" + payTmBill.getTHEME();
            postData += "&AUTH_MODE=" + payTmBill.getAUTH_MODE();
            postData += "&PAYMENT_TYPE_ID=" + payTmBill.getPAYMENT_TYPE_ID();
            // PAYMENT_MODE_ONLY is added only when the payment type is UPI, in any letter case.
            if (payTmBill.getPAYMENT_TYPE_ID().toLowerCase().equalsIgnoreCase("upi"))
                postData += "&PAYMENT_MODE_ONLY=" + payTmBill.getPAYMENT_MODE_ONLY();
            postData += "&CALLBACK_URL=" + URLEncoder.encode(payTmBill.getCALLBACK_URL(), "UTF-8");
            if (payTmBill.getPROMO_CAMP_ID() != null && !payTmBill.getPROMO_CAMP_ID().isEmpty())
                postData += "&PROMO_CAMP_ID=" + payTmBill.getPROMO_CAMP_ID();
            postData += "&MSISDN=" + payTmBill.getMSISDN();
            postData += "&EMAIL=" + URLEncoder.encode(payTmBill.getEMAIL(), "UTF-8");
            if (payTmBill.getBANK_CODE() != null && !payTmBill.getBANK_CODE().isEmpty())
                postData += "&BANK_CODE=" + payTmBill.getBANK_CODE();
            if (payTmBill.getSTORE_CARD() != null && !payTmBill.getSTORE_CARD().isEmpty())
                postData += "&STORE_CARD=" + payTmBill.getSTORE_CARD();
            if (payTmBill.getIS_SAVED_CARD() != null && !payTmBill.getIS_SAVED_CARD().isEmpty())
                postData += "&IS_SAVED_CARD=" + payTmBill.getIS_SAVED_CARD();
            postData += "&CHECKSUMHASH=" + URLEncoder.encode(payTmBill.getCHECKSUMHASH(), "UTF-8");
            return postData;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pays through CitrusClient.simpliPay with a PGPayment built from the payable amount, the
     * chosen option and a CitrusUser made from the request's customer and address. The outcome
     * arrives in the Callback. A CitrusException thrown while building or starting the payment is
     * reported as a failed payment labelled with paymentLabel.
     */
    public void startCitrusPayment(CitrusClient citrusClient, PaymentCallback paymentCallback,
                                   String paymentMode, PaymentOption paymentOption,
                                   String paymentLabel, PaymentRequest paymentRequest) {
        Address address = paymentRequest.getAddress();
        Customer customer = paymentRequest.getCustomer();
        Amount amount = new Amount(paymentRequest.getPayableAmount());
        try {
            // A null landmark becomes empty, and each ", ," is removed, so "Park, , Gate" becomes
            // "Park Gate".
            CitrusUser.Address citrusAddress = new CitrusUser.Address(address.getAddress_line(), address.getFormatted_locality(),
                    address.getFormatted_landmark() != null ? address.getFormatted_landmark().replaceAll(", ,", "") : "", "", "", "");
            CitrusUser user = new CitrusUser(customer.getEmail(), customer.getPhone_no(), customer.getName(),
                    "", citrusAddress);
            // The return URL adds addressId only when the address id is positive, while
            // outlet_service_type is present either way. Id 0 gives
            // ?sessionId=T&outlet_service_type=S&channel=app, and id 12 gives
            // ?sessionId=T&addressId=12&outlet_service_type=S&channel=app.
            citrusClient.simpliPay(new PaymentType.PGPayment(amount,
                            PaymentConstants.ENDPOINT_GET_BILL_GENERATOR + "?sessionId=" + paymentRequest.getAuthToken() +
                                    ((address.getId() > 0) ? "&addressId=" + address.getId()
                                            + "&outlet_service_type=" + address.getOutletServiceCode()   :  "&outlet_service_type=" + address.getOutletServiceCode())+
                                    "&channel=app" +
                                    "&remark=&paymentMode=" + paymentMode + "&currencyRedeem=" +
                                    paymentRequest.isCurrencyReedemed() + "&order_time=" + paymentRequest.getOrderTime(), paymentOption, user),
                    new Callback<TransactionResponse>() {
                        @Override
                        public void success(TransactionResponse transactionResponse) {
                            // notifySuccess runs on a newly started thread, not on the callback's
                            // own thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    notifySuccess(transactionResponse.getTransactionId());
                                }
                            }).start();
                        }

                        @Override
                        public void error(CitrusError error) {
                            // Only a FAILED status whose message contains amount mismatch, in any
                            // letter case, gets the amount mismatch error. Every other error
                            // becomes a payment failure whose text is formatted with the payment
                            // label.
                            if (error.getStatus() == CitrusResponse.Status.FAILED && error.getMessage().toLowerCase().contains("amount mismatch")) {
                                onError(StatusEnum.AMOUNT_MISMATCH.getCode(),
                                        context.getString(StatusEnum.AMOUNT_MISMATCH.getResourceId()));
                            } else {
                                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                                        context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentLabel));
                            }
                        }
                    });
        } catch (CitrusException e) {
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentLabel));
            e.printStackTrace();
        }
    }

    /**
     * Stores the context for later error strings and asks the server for a net banking bill for
     * the request's address, order and payment option. The reply reaches the listener's
     * onTaskComplete; nothing is returned here.
     */
    public void initiatePayTmTransaction(OkHttpTaskListener listener, PaymentRequest paymentRequest, Context context) {
        this.context = context;
        PaymentApi.createPaytmNetBankingBill(listener, paymentRequest.getAuthToken(), paymentRequest.getAddress(),
                paymentRequest.isCurrencyReedemed(), paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(),
                paymentRequest.getOutletServiceType(), paymentRequest.getPaymentOption().getName(), String.valueOf(paymentRequest.getPaymentOption().getId()),
                paymentRequest.getBrand(), context);
    }

    /**
     * Opens the PayTm app when a whitelisted app can handle the intent link, otherwise the PayTm web page.
     */
    public void handlePayTmBillResponse(String response, PaymentRequest paymentRequest, PaymentCallback listener,
                                        Fragment fragment, Context context, int requestCode) {
        // Stored so that the activity launches and error strings below use this context.
        this.context = context;
        try {
            // A JSONException is reported as a parsing error naming the option's label. It comes
            // from bad JSON or from a missing meta, bill, intent_link or whitelisted_apps member.
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            // Continues only when meta parsed and has no error flag. Otherwise a null meta reports
            // the generic error, and a meta error passes on the server's own code and message.
            if (meta != null && !meta.isError()) {
                // The bill is stored before a route is chosen, because the app extras and the web
                // view's post data both read it.
                payTmBill = new Gson().fromJson(jsonObject.getJSONObject("bill").toString(), PayTmBill.class);
                // These defaults apply to a reply without intent_link; the empty whitelist then
                // sends the flow to the web view.
                Uri parse_uri=Uri.parse("");
                String[] whitelisted_apps=new String[0];
                if(jsonObject.has("intent_link")){
                    parse_uri = Uri.parse(jsonObject.getString("intent_link"));
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    // When intent_link is present, the reply must also carry whitelisted_apps as a
                    // string array, or the JSONException path runs.
                    List<String> whitelist = new Gson().fromJson(jsonObject.getJSONArray("whitelisted_apps").toString(), listType);
                     whitelisted_apps = whitelist.toArray(new String[0]);
                }
                // The app route needs a non-empty whitelist and a non-empty result from
                // CommonUtils.getWhitelistedApps for that list and link. requireNonNull makes a
                // null result from that helper throw rather than fall back to the web view.
                if (whitelisted_apps.length !=0 &&
                        Objects.requireNonNull(CommonUtils.getWhitelistedApps(context,whitelisted_apps,parse_uri)).size()!=0) {
                    Intent intent = new Intent(context, PaytmIntentActivity.class);
                    intent.putExtra("paytm_uri", jsonObject.getString("intent_link"));
                    intent.putExtra("valid_apps",whitelisted_apps);
                    intent.putExtra("merchant_txn_id", payTmBill.getORDER_ID());
                    // The app route always uses request code 3002. The requestCode argument
                    // applies only to the web view route.
                    fragment.startActivityForResult(intent, 3002);
                } else {
                    launchPayTmWebView(fragment, requestCode);
                }
            } else onError(meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode(),
                    meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }
}
