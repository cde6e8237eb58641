/*
 * Runs one wallet payment down one of three paths chosen in startWalletPayment. A method code of
 * netbank_citrus starts a Citrus net banking payment. Any other method outside the UniPay flow
 * requests a PayTm bill, and onTaskComplete hands that reply to the base class, which opens the
 * app or a web view. The UniPay flow sends an initiate_payment request whose reply opens a web
 * view. Request codes link the steps: onTaskComplete sends 2202 to bill handling and every other
 * code to onUnipayResult, which acts only on 4102. The web view's result comes back through
 * handlePayTmResult, and the fields filled by startWalletPayment must be set before any callback
 * reads them.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.NetbankingOption;
import com.google.gson.Gson;
import com.galtatia.models.paytm.PayTmResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class FenroRioTmHandler extends PayTmPaymentBase {
    private CitrusClient citrusClient;
    private PaymentCallback listener;
    private PaymentRequest paymentRequest;
    private Context context;
    private Fragment fragment;
    /**
     * Set only by startPayTmWebPayment, to redirection, and passed to the web view intent; on the
     * other paths it stays null.
     */
    private String paymentMode;

    /**
     * Opens the payment web view only when success is true and the response has a non-empty URL
     * and a non-empty merchant order id. If any of these is missing, including a null success
     * flag, the response goes to handleResponseError with its meta.
     */
    private void handleUnipayResponse(UnipayResponseModel response) {
        //launch web view to process the payment
        if(response.getSuccess()!=null && response.getSuccess()
                && response.getData()!=null && response.getData().getUrl()!=null && !response.getData().getUrl().isEmpty()
                && response.getMerchant_order_id()!=null && !response.getMerchant_order_id().isEmpty()){
            Intent intent = PaymentHelper.createWebViewIntent(context, response, paymentRequest, paymentMode);
            // The fragment receives this activity's result under request code 5008.
            fragment.startActivityForResult(intent, 5008);
        } else handleResponseError(response, response.getMeta());
    }

    /**
     * Turns the web view's response text into JSON that PayTmResponse can parse. It first cuts
     * from the first { to the last }, so x{"STATUS":"TXN_FAILURE"}y becomes the part inside and
     * including the braces, and it returns that when Gson yields an object. Otherwise it searches
     * the raw text for status keywords and builds a response from them, taking the amount and
     * order id from payTmBill, which handlePayTmBillResponse sets. With no keyword the text is
     * returned unchanged, and the caller's parse decides.
     */
    private String extractPayTmResponse(String responseJson) {
        int start = responseJson.indexOf("{"), end = responseJson.lastIndexOf("}");
        String rsp = (start >= 0 && end > start) ? responseJson.substring(start, end + 1) : null;
        if(rsp!=null && new Gson().fromJson(rsp, PayTmResponse.class)!=null){
            return rsp;
        }else if(responseJson.contains("TXN_SUCCESS") || responseJson.contains("3D_AUTH_SUCCESS")){
            PayTmResponse payTmResponse = new PayTmResponse();
            payTmResponse.setTXNAMOUNT(payTmBill.getTXN_AMOUNT());
            payTmResponse.setSTATUS("TXN_SUCCESS");
            payTmResponse.setORDERID(payTmBill.getORDER_ID());
            payTmResponse.setRESPMSG("Transaction Successful");
            responseJson = new Gson().toJson(payTmResponse);
        }else if(responseJson.contains("TXN_FAILURE")){
            PayTmResponse payTmResponse = new PayTmResponse();
            payTmResponse.setTXNAMOUNT(payTmBill.getTXN_AMOUNT());
            payTmResponse.setSTATUS("TXN_FAILURE");
            payTmResponse.setORDERID(payTmBill.getORDER_ID());
            payTmResponse.setRESPMSG("Transaction Failed");
            responseJson = new Gson().toJson(payTmResponse);
        }
        return responseJson;
    }

    /**
     * Reads the web_payment_response extra and reports the result through notifySuccess, using the
     * order id, or through onError. A parse exception is caught and leaves the response null,
     * which reports the generic error, as does any status other than the three handled here.
     */
    public void handlePayTmResult(Intent data) {
        String responseJson = data.getStringExtra("web_payment_response");
        responseJson = extractPayTmResponse(responseJson);
        PayTmResponse payTmResponse = null;
        try {
            payTmResponse = new Gson().fromJson(responseJson, PayTmResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payTmResponse == null) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        } else if (payTmResponse.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")
                || payTmResponse.getSTATUS().equalsIgnoreCase("3D_AUTH_SUCCESS")) {
            notifySuccess(payTmResponse.getORDERID());
        } else if (payTmResponse.getSTATUS().equalsIgnoreCase("TXN_FAILURE")) {
            // The failure message comes with %20 in place of spaces, so Bank%20declined is shown
            // as Bank declined.
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                    payTmResponse.getRESPMSG().replaceAll("%20", " "));
        } else {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }

    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // The request state is stored before any request goes out, because the network callbacks
        // and activity launches read these fields later.
        this.listener = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;

        init(paymentRequest, null, paymentCallback, context);
        citrusClient = CitrusClient.getInstance(context);

        if (!paymentRequest.isUnipayFlow()) {
            if (paymentRequest.getPaymentMethodCode().equalsIgnoreCase("netbank_citrus")) {
                //Citrus net banking payment
                NetbankingOption netbankingOption = new NetbankingOption(paymentRequest.getPaymentOption().getLabel(), paymentRequest.getPaymentOption().getLabel());
                // Spaces in the method name become %20 because startCitrusPayment puts the name as
                // the paymentMode query value in the return URL.
                startCitrusPayment(citrusClient, paymentCallback, paymentRequest.getPaymentMethodName().replaceAll(" ", "%20"),
                        netbankingOption, paymentRequest.getPaymentOption().getLabel(), paymentRequest);
            } else {
                //request the PayTm bill
                initiatePayTmTransaction(this, paymentRequest, context);
            }
        } else {
            //unipay flow
            startPayTmWebPayment();
        }
    }

    /***
     * Handles a UniPay response; only the response to the initiate payment request is acted upon.
     *
     * @param requestCode  which determines which UniPay action was performed
     */
    public void onUnipayResult(String responseJson, int requestCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(responseJson);
        // Responses under any other request code are parsed and then ignored.
        if(unipayResponseModel!=null && requestCode == 4102){
            handleUnipayResponse(unipayResponseModel);
        }
    }


    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Reports the internet error whichever request was pending.
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String errorMessage) {
        if (requestCode == 2202) {
            // 3003 becomes the request code for the web view, used only if the base class picks
            // the web view over the app.
            handlePayTmBillResponse(response, paymentRequest, listener, fragment, context, 3003);
        } else {
            onUnipayResult(response, requestCode);
        }
    }

    public void startPayTmWebPayment() {
        // Stored so that handleUnipayResponse passes redirection into the web view intent.
        paymentMode = "redirection";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CHANNEL_ID", "WAP");
        parameters.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        parameters.put("AUTH_MODE", "USRPWD");
        parameters.put("PAYMENT_TYPE_ID", "NB");
        parameters.put("THEME", "merchant");
        // The bank code sent is the payment option's name, not its label.
        parameters.put("BANK_CODE", paymentRequest.getPaymentOption().getName());
        // Sent unsigned under request code 4102, the only code onUnipayResult acts on.
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(),
                4102, paymentMode,
                "initiate_payment", parameters);
    }


}
