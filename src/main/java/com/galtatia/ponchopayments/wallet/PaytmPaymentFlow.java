/*
 * Runs a Paytm UPI payment for an order along one of two paths, chosen in startWalletPayment. The
 * bill path requests a signed bill, and its reply (code 3700) goes to parseInitiateResponse. The
 * unipay path posts "initiate_payment" requests, and the replies (4100, 4101) go to
 * onServerResponse. Each path checks whether an installed whitelisted app can open the returned
 * link. If one can, PaytmIntentActivity starts under code 2000. If none can, the flow falls back
 * to a web view (1009, with a form post built from the bill) or to a redirection request (4101,
 * then 5007). Fields set at start and during parsing are shared by later callbacks, so
 * startWalletPayment must run first.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.models.paytm.PayTmResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.PaytmIntentActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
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

public class PaytmPaymentFlow extends BasePaymentRequestHandler {

    private Fragment fragment;
    private Context context;
    /**
     * Filled by whichever response parser ran last and passed to PaytmIntentActivity as
     * "valid_apps".
     */
    private String[] whitelistedApps;
    private String flowType;
    private PaymentRequest paymentRequest;
    /**
     * Set only by a successful parseInitiateResponse, as is paytmBill.
     * startPaytmIntentFromResponse, buildPostData, launchWebViewPayment and extractPayTmResponse
     * all read these, so they depend on the bill path having parsed first.
     */
    private JSONObject jsonResponse;
    private PayTmBill paytmBill;

    /**
     * Unipay counterpart of startPaytmIntentFromResponse. It takes the link and the order id from
     * the server model instead of the bill, and uses the same request code 2000.
     */
    private void startPaytmIntent(UnipayResponseModel responseModel) {
        Intent intent=new Intent(context, PaytmIntentActivity.class);
        intent.putExtra("paytm_uri",responseModel.getData().getLink());
        intent.putExtra("valid_apps",whitelistedApps);
        intent.putExtra("merchant_txn_id",responseModel.getMerchant_order_id());
        fragment.startActivityForResult(intent,2000);
    }

    /**
     * Runs for the 4101 reply. PaymentHelper builds the web view intent using flowType, which
     * startRedirectionPayment has just set to "redirection", and the result comes back under code
     * 5007.
     */
    private void launchIntentActivity(UnipayResponseModel responseModel) {
        Intent intent = PaymentHelper.createWebViewIntent(context,responseModel,paymentRequest,flowType);
        fragment.startActivityForResult(intent, 5007);
    }


    /**
     * Returns without launching anything when success is null or false, or when data is null.
     */
    private void checkWhitelistedAppsAndLaunch(UnipayResponseModel responseModel){
        if(responseModel.getSuccess()!=null&&responseModel.getSuccess()) {
            if (responseModel.getData() != null) {
                Uri intentUrl = Uri.parse(responseModel.getData().getLink());
                List<String> appList = responseModel.getData().getWhitelisted_apps();
                // An empty whitelist skips the app check and goes straight to the collect-style
                // redirection.
                String[] apps = appList.toArray(new String[0]);
                whitelistedApps = apps;
                boolean checkForWhitelistedApps = true;
                if (whitelistedApps.length == 0) {
                    checkForWhitelistedApps = false;
                } else if (Objects.requireNonNull(CommonUtils.getWhitelistedApps(context, whitelistedApps, intentUrl)).size() == 0) {
                    checkForWhitelistedApps = false;
                }
                if (checkForWhitelistedApps) {
                    startPaytmIntent(responseModel);
                } else {
                    startRedirectionPayment();
                }
            }
        }
    }

    // Extracts the JSON payload from the web response, or builds one from the status keywords it contains.
    private String extractPayTmResponse(String response) {
        String extractedResponse = response;
        PayTmResponse payTmResponse = null;
        try {
            // Cuts from the first '{' to the last '}'. For example,
            // "<div>{\"STATUS\":\"TXN_SUCCESS\"}</div>" yields just the JSON object. With no '{',
            // indexOf gives -1 and substring throws; the exception is caught and payTmResponse
            // stays null.
            extractedResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            payTmResponse = new Gson().fromJson(extractedResponse, PayTmResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The keyword search runs only when no object was parsed. Text containing
        // "3D_AUTH_SUCCESS" becomes JSON with STATUS "TXN_SUCCESS", and the amount and order id
        // are copied from paytmBill. Text matching no keyword is returned unchanged.
        if(payTmResponse!=null){
            response = extractedResponse;
        }else if(response.contains("TXN_SUCCESS")||response.contains("3D_AUTH_SUCCESS")){
            PayTmResponse responsePayTm=new PayTmResponse();
            responsePayTm.setTXNAMOUNT(paytmBill.getTXN_AMOUNT());
            responsePayTm.setSTATUS("TXN_SUCCESS");
            responsePayTm.setORDERID(paytmBill.getORDER_ID());
            responsePayTm.setRESPMSG("Transaction Successful");
            response=new Gson().toJson(responsePayTm);
        }else if(response.contains("TXN_FAILURE")){
            PayTmResponse responsePayTm=new PayTmResponse();
            responsePayTm.setTXNAMOUNT(paytmBill.getTXN_AMOUNT());
            responsePayTm.setSTATUS("TXN_FAILURE");
            responsePayTm.setORDERID(paytmBill.getORDER_ID());
            responsePayTm.setRESPMSG("Transaction Failed");
            response=new Gson().toJson(responsePayTm);
        }
        return response;
    }

    /**
     * Builds a form-encoded body by string concatenation. Only CALLBACK_URL, EMAIL and
     * CHECKSUMHASH are URL-encoded, and a null required getter is written as the text "null". If
     * encoding throws, the whole body becomes "".
     */
    private String buildPostData() {
        String postData="";
        try {
            postData += "REQUEST_TYPE="+paytmBill.getREQUEST_TYPE();
            postData += "&MID="+paytmBill.getMID();
            postData += "&ORDER_ID="+paytmBill.getORDER_ID();
            postData += "&CUST_ID="+paytmBill.getCUST_ID();
            postData += "&TXN_AMOUNT="+paytmBill.getTXN_AMOUNT();
            postData += "&CHANNEL_ID="+paytmBill.getCHANNEL_ID();
            postData += "&INDUSTRY_TYPE_ID="+paytmBill.getINDUSTRY_TYPE_ID();
            postData += "&WEBSITE="+paytmBill.getWEBSITE();
            // Optional fields such as this one are added only when they are non-null and
            // non-empty.
            if(paytmBill.getPAYMENT_DETAILS()!=null&&!paytmBill.getPAYMENT_DETAILS().isEmpty()) {
                postData += "&PAYMENT_DETAILS="+paytmBill.getPAYMENT_DETAILS();
            }
            postData += "&THEME="+paytmBill.getTHEME();
            postData += "&AUTH_MODE="+paytmBill.getAUTH_MODE();
            postData += "&PAYMENT_TYPE_ID="+paytmBill.getPAYMENT_TYPE_ID();
            // PAYMENT_MODE_ONLY is added only when the type id equals "upi" in any case. This
            // requires PAYMENT_TYPE_ID to be non-null.
            if(paytmBill.getPAYMENT_TYPE_ID().toLowerCase().equalsIgnoreCase("upi")) {
                postData += "&PAYMENT_MODE_ONLY="+paytmBill.getPAYMENT_MODE_ONLY();
            }
            postData += "&CALLBACK_URL="+URLEncoder.encode(paytmBill.getCALLBACK_URL(), "UTF-8");
            if(paytmBill.getPROMO_CAMP_ID()!=null&&!paytmBill.getPROMO_CAMP_ID().isEmpty())
                postData += "&PROMO_CAMP_ID="+paytmBill.getPROMO_CAMP_ID();
            postData += "&MSISDN="+paytmBill.getMSISDN();
            postData += "&EMAIL="+URLEncoder.encode(paytmBill.getEMAIL(), "UTF-8");
            if(paytmBill.getBANK_CODE()!=null&&!paytmBill.getBANK_CODE().isEmpty())
                postData += "&BANK_CODE="+paytmBill.getBANK_CODE();
            if(paytmBill.getSTORE_CARD()!=null&&!paytmBill.getSTORE_CARD().isEmpty())
                postData += "&STORE_CARD="+paytmBill.getSTORE_CARD();
            if(paytmBill.getIS_SAVED_CARD()!=null&&!paytmBill.getIS_SAVED_CARD().isEmpty())
                postData += "&IS_SAVED_CARD=" + paytmBill.getIS_SAVED_CARD();
            postData += "&CHECKSUMHASH="+URLEncoder.encode(paytmBill.getCHECKSUMHASH(), "UTF-8");
        } catch ( UnsupportedEncodingException e) {
            e.printStackTrace();
            postData = "";
        }
        return postData;
    }

    /**
     * Fallback collect flow with channel WEB. flowType must be set before the request because
     * launchIntentActivity reads it when the 4101 reply arrives.
     */
    private void startRedirectionPayment() {
        flowType = "redirection";
        Map<String, Object> dataObject = new HashMap<>();
        dataObject.put("upi_flow_type", "collect");
        dataObject.put("CHANNEL_ID", "WEB");
        dataObject.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        dataObject.put("AUTH_MODE", "USRPWD");
        dataObject.put("PAYMENT_TYPE_ID", "UPI");
        dataObject.put("THEME", "merchant");

        // Request code 4101 routes the reply through onServerResponse to launchIntentActivity.
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(), 4101, flowType,
                "initiate_payment", dataObject);
    }


    private void launchWebViewPayment() {
        Map<PaymentParam,String> webOptions = new HashMap<>();
        // The order id is substituted into the endpoint format string to form the page the web
        // view posts to.
        webOptions.put(PaymentParam.REDIRECT_URL, String.format(PaymentConstants.ENDPOINT_GET_PAYTM_EXPRESS_PAYMENT,
                paytmBill.getORDER_ID()));
        webOptions.put(PaymentParam.FAILURE_URL, "");
        webOptions.put(PaymentParam.SUCCESS_URL, "");
        webOptions.put(PaymentParam.POST_DATA, buildPostData());
        // RETURN_URL is the bill's callback URL, and DIV_ID names the element the web view reads.
        // Both are serialized to JSON under "web_values".
        webOptions.put(PaymentParam.RETURN_URL, paytmBill.getCALLBACK_URL());
        webOptions.put(PaymentParam.DIV_ID, "paytm_response");
        Intent intent = new Intent(context, GeneralizedWebViewActivity.class);
        intent.putExtra("web_values", new Gson().toJson(webOptions));
        fragment.startActivityForResult(intent, 1009);
    }


    /**
     * Normalizes the web view's "web_payment_response" with extractPayTmResponse, then maps STATUS
     * to an outcome. TXN_SUCCESS or 3D_AUTH_SUCCESS reports success with the order id. TXN_FAILURE
     * reports a payment failure. A missing object, a missing status or any other status gives the
     * generic error.
     */
    public void handleWebPaymentResult(Intent data) {
        String response = data.getStringExtra("web_payment_response");
        response = extractPayTmResponse(response);
        PayTmResponse payTmResponse = null;
        try {
            payTmResponse = new Gson().fromJson(response, PayTmResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(payTmResponse == null || payTmResponse.getSTATUS() == null) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }else if(payTmResponse.getSTATUS().equalsIgnoreCase("TXN_SUCCESS") ||
                payTmResponse.getSTATUS().equalsIgnoreCase("3D_AUTH_SUCCESS")) {
            notifySuccess(payTmResponse.getORDERID());
        }else if(payTmResponse.getSTATUS().equalsIgnoreCase("TXN_FAILURE")){
            // The failure message has "%20" turned back into spaces, so "Insufficient%20balance"
            // becomes "Insufficient balance".
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), payTmResponse.getRESPMSG().replaceAll("%20"," "));
        }else{
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }
    }

    @Override
    public void sendWalletRequest(PaymentRequest paymentRequest, String endPoint, OkHttpTaskListener callback, Context context) {
        PaymentApi.createPaytmUpiBill(callback, paymentRequest.getAuthToken(), paymentRequest.getAddress(),
                paymentRequest.isCurrencyReedemed(), paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(),
                paymentRequest.getOutletServiceType(), String.valueOf(paymentRequest.getPaymentOption().getId()),paymentRequest.getBrand(),
                context);
    }


    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;

        init(paymentRequest, null, callback, context);
        if(!paymentRequest.isUnipayFlow()) {
            sendWalletRequest(paymentRequest, PaymentConstants.ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI, this, context);
        }else{
            startIntentFlow();
        }
    }

    /**
     * parseResponse returns null on failure, and the reply is then dropped. Request codes other
     * than 4100 and 4101 are also ignored.
     */
    public void onServerResponse(String response, int requestCode) {
        UnipayResponseModel responseModel = parseResponse(response);
        if(responseModel!=null){
            switch (requestCode){
                case 4100:
                    checkWhitelistedAppsAndLaunch(responseModel);
                    break;
                case 4101:
                    launchIntentActivity(responseModel);
                    break;
            }
        }
    }

    /**
     * Expects the keys meta, bill, intent_link and whitelisted_apps. A missing key raises
     * JSONException, which reports a parsing error labelled with the payment option. The same
     * catch covers the JSONException declared by startPaytmIntentFromResponse.
     */
    public void parseInitiateResponse(String response) {

        try{
            jsonResponse = new JSONObject(response);

            Meta meta=new Gson().fromJson(jsonResponse.getJSONObject("meta").toString(),Meta.class);
            if (meta!=null&&!meta.isError()) {
                paytmBill = new Gson().fromJson(jsonResponse.getJSONObject("bill").toString(), PayTmBill.class);
                Uri intentUrl = Uri.parse(jsonResponse.getString("intent_link"));
                Type listType = new TypeToken<List<String>>() {}.getType();
                List<String> appList = new Gson().fromJson(jsonResponse.getJSONArray("whitelisted_apps").toString(), listType);
                String[] apps = appList.toArray(new String[0]);
                whitelistedApps = apps;
                boolean checkForWhitelistedApps = true;
                if (whitelistedApps.length == 0) {
                    checkForWhitelistedApps = false;
                } else if (Objects.requireNonNull(CommonUtils.getWhitelistedApps(context, whitelistedApps, intentUrl)).size() == 0) {
                    checkForWhitelistedApps = false;
                }
                if (checkForWhitelistedApps) {
                    startPaytmIntentFromResponse();
                } else {
                    launchWebViewPayment();
                }
            }else{
                // When meta itself is null, the generic code and message stand in for the server's
                // own.
                int errorCode=meta==null? StatusEnum.GENERIC_ERROR_CODE.getCode():meta.getCode();
                String errorMessage=meta==null? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):meta.getMessage();
                onError(errorCode,errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),
                    context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    @Override
    public void noAvailableInternetConnection(String mJsonObject, int RequestCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode, String message) {
        // Only 3700 is a bill reply. Every other code, including 4100 and 4101, goes through the
        // unipay model parser.
        switch (responseCode) {
            case 3700:
                parseInitiateResponse(response);
                break;
            default:
                onServerResponse(response, responseCode);
        }
    }

    /**
     * Reads intent_link again from the stored jsonResponse and takes the order id from paytmBill,
     * so it must follow a successful parseInitiateResponse.
     */
    public void startPaytmIntentFromResponse() throws JSONException {
        Intent intent = new Intent(context, PaytmIntentActivity.class);
        intent.putExtra("paytm_uri", jsonResponse.getString("intent_link"));
        intent.putExtra("valid_apps", whitelistedApps);
        intent.putExtra("merchant_txn_id", paytmBill.getORDER_ID());
        fragment.startActivityForResult(intent, 2000);
    }

    /**
     * First unipay step: it sends an intent-style request with channel WAP and flow "s2s" under
     * code 4100. If no whitelisted app can handle the reply's link, checkWhitelistedAppsAndLaunch
     * switches to the collect flow through startRedirectionPayment.
     */
    public void startIntentFlow(){
        Map<String, Object> dataObject = new HashMap<>();
        dataObject.put("upi_flow_type", "intent");
        dataObject.put("CHANNEL_ID", "WAP");
        dataObject.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        dataObject.put("AUTH_MODE", "USRPWD");
        dataObject.put("PAYMENT_TYPE_ID", "UPI");
        dataObject.put("THEME", "merchant");
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(), 4100, "s2s",
                "initiate_payment", dataObject);
    }

}
