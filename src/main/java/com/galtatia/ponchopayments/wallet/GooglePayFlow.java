/*
 * Runs a UPI payment through the Google Pay in-app payments client. startWalletPayment stores the
 * fragment, a weak context and the request, then sends either a wallet request or a Unipay
 * initiate request (3900). Both reply handlers build the same readiness JSON and call
 * startGooglePayCheckout, which launches the client or opens the collect activity. A result passed
 * to onGooglePayResult starts a timer and one status check. This class is itself the Runnable that
 * the handler re-posts every 5 s while isPolling is set, until a reply reports success, the timer
 * ends or stopPolling is called.
 */
package com.galtatia.ponchopayments.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.GooglePayCollectFlowActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayFlow extends BasePaymentRequestHandler implements Runnable {


    /**
     * Held weakly, so most uses check get() for null and fall back to a fixed message.
     */
    private WeakReference<Context> contextRef;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient paymentsClient;
    /**
     * Set from a 3900 or 3700 reply. startPaymentValidation reports an error while it is null, and
     * the non-Unipay status check reads the transaction reference id from its first allowed
     * payment method.
     */
    private GooglePayIntentModule intentData;
    private CountDownTimer pollTimer;
    /**
     * Set by startPollTimer and cleared by stopPolling. Reply handlers re-post a status check only
     * while it is true.
     */
    private boolean isPolling = false;
    /**
     * The no-argument constructor binds to the looper of the thread that builds this flow, so
     * run() executes on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Filled only outside the Unipay flow, from the client's result, and sent with the status
     * check.
     */
    private String transactionId;
    /**
     * Taken from the 3900 reply and sent as merchant_order_id in the Unipay validate call.
     */
    private String merchantOrderId;

    private void handleIntentData(UnipayResponseModel unipayResponseModel, String response){
        try{
            // getData() is dereferenced before the success check. A reply with no data therefore
            // throws, and the catch below reports it with a null model and meta.
            intentData = unipayResponseModel.getData().getIntent_data();
            JSONObject defaultParams = new JSONObject();
            JSONObject jsonParameters = new JSONObject();
            JSONArray allowedPaymentMethods = new JSONArray();
            // Builds {"apiVersion":…, "apiVersionMinor":…,
            // "allowedPaymentMethods":[{"type":"UPI"}]}, which is what isReadyToPay is asked
            // about.
            defaultParams.put("apiVersion", intentData.getApiVersion());
            defaultParams.put("apiVersionMinor", intentData.getApiVersionMinor());
            jsonParameters.put("type", "UPI");
            allowedPaymentMethods.put(jsonParameters);
            defaultParams.put("allowedPaymentMethods", allowedPaymentMethods);
            // Going on needs success to be exactly true and a non-empty merchant order id. A null
            // success counts as a failure.
            if(unipayResponseModel.getSuccess()==null || !unipayResponseModel.getSuccess() || unipayResponseModel.getMerchant_order_id()==null || unipayResponseModel.getMerchant_order_id().isEmpty())
            {
                handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
                return;
            }

            merchantOrderId = unipayResponseModel.getMerchant_order_id();

            // The intent data is serialised back to JSON with Gson, and that string is what the
            // client later receives as the payment request.
            startGooglePayCheckout(defaultParams.toString(), new Gson().toJson(intentData));
        }catch (Exception e){
            // This also catches the NoSuchAlgorithmException that startGooglePayCheckout throws
            // when isReadyToPay gives no task.
            handleResponseError(null, null);
            e.printStackTrace();
        }

    }

    /**
     * Returns before the readiness answer arrives. Errors found later are reported from the
     * listener, not thrown to the caller.
     */
    private void startGooglePayCheckout(String defaultParams, String intentData) throws NoSuchAlgorithmException {
        if(contextRef.get()==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        // defaultParams here is the readiness JSON. The second argument, not this one, is passed
        // on to launchTezSdk.
        Task<Boolean> task = paymentsClient.isReadyToPay(contextRef.get(), defaultParams);
        if (task == null) {
            throw new NoSuchAlgorithmException();
        }

        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // This callback runs after the caller has returned, so a failed task is reported
                // here as an error. If ready, the SDK launches with request code
                // 2009. If not, the collect flow opens with 1007.
                boolean isReadyToPay;
                try {
                    isReadyToPay = task.getResult(RuntimeException.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):"Something Went Wrong");
                    return;
                }
                if (isReadyToPay) {
                    launchTezSdk(intentData);
                } else {
                    openCollectFlowActivity();

                }
            }
        });
    }

    /**
     * Reads the client's payment data string and walks down to the transaction id nested inside
     * it. Any missing key throws JSONException, which onGooglePayResult reports as a payment
     * failure.
     */
    private String extractTransactionId(Intent data) throws JSONException {
        String tezPayResponse = com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils.getPaymentDataFromIntent(data);
        // Dropping every backslash turns escaped quotes inside embedded JSON strings into plain
        // quotes. For example, "token":"{\"signedMessage\":\"{…}\"}" becomes
        // "token":"{"signedMessage":"{…}"}", and the next step then removes the quotes around the
        // braces.
        tezPayResponse = tezPayResponse.replaceAll("\\\\","");
        // Unwrap nested JSON objects that arrive as quoted strings
        tezPayResponse = tezPayResponse.replaceAll("\"\\{", "{").replaceAll("\\}\"","}");
        String transactionId = new JSONObject(tezPayResponse).getJSONObject("paymentMethodData").getJSONObject("tokenizationData").getJSONObject("token").getJSONObject("signedMessage").getJSONObject("paymentMethodDetails").getString("transactionId");
        return transactionId;
    }

    /**
     * Handles the Unipay validate reply (3902) and decides whether polling goes on.
     */
    private void handleStatusResponse(UnipayResponseModel unipayResponseModel, String response){
        // A null success stops polling, reports the meta error and schedules no further check.
        if(unipayResponseModel.getSuccess()==null){
            stopPolling();
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
            return;
        }
        if(unipayResponseModel.getSuccess()){
            // Polling stops before the fragment is told, so no queued check runs after
            // confirmation.
            stopPolling();
            Intent intent = new Intent();
            intent.putExtra("google_pay_check_status_response",response);
            ((PaymentFragment) fragment).onPaymentConfirmation(intent,"google_pay_check_status_response");

        }
        else if(contextRef.get()!=null && !((Activity)contextRef.get()).isFinishing() && isPolling){
            handler.postDelayed(this,5000);
        }
        else {
            stopPolling();
        }
    }

    /**
     * Shows a plain dialog and does not call onError. Exceptions from show() are only logged.
     */
    private void showErrorDialog(String errorMessage) {
        if(contextRef.get()==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(contextRef.get())
                .setTitle("Error Occurred")
                .setMessage(errorMessage);
        try {
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment is passed so the client's result is delivered to it. A failure here only shows
     * a dialog, so the payment callback gets no error.
     */
    private void launchTezSdk(String defaultParams) {
        try {
            paymentsClient.loadPaymentData(fragment, defaultParams, 2009);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("An error has occurred within the Tez SDK while creating the request. Please check the log for more details.");
        }


    }

    /**
     * Performs one status check. run() calls it again each time a reply handler re-posts it.
     */
    private void startPaymentValidation(){
        if(intentData==null){
            onError(StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getResourceId()):"Something Went Wrong");
            return;
        }
        if(contextRef.get()==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        // Outside the Unipay flow, the check sends "intent", the transaction id from the client's
        // result and the reference id from intentData.
        if(!paymentRequest.isUnipayFlow())
            PaymentApi.checkGooglePayStatus(this,paymentRequest.getAuthToken(), "intent", transactionId,intentData.getAllowedPaymentMethods().get(0).getParameters().getTransactionReferenceId(),contextRef.get());
        else {
            Map<String,Object> params = new HashMap<>();
            params.put("merchant_order_id", merchantOrderId);
            // Request number 3902 routes the reply through onServerResponse to
            // handleStatusResponse.
            PaymentApi.sendOrderOrPreparedRequest(contextRef.get(), this, paymentRequest.getAuthToken(), 3902, "s2s", "validate_payment", params);
        }

    }

    private void startPollTimer() {
        // The flag is set before any check is sent, so the first non-success reply is allowed to
        // re-post.
        isPolling = true;

        // 1000*60*3+5000 = 185000 ms, which is 3 minutes 5 seconds. Ticks are ignored, and only
        // onFinish matters.
        pollTimer = new CountDownTimer(1000*60*3+5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When time runs out, polling stops and the payment is reported as failed, even if
                // a check is still in flight.
                stopPolling();
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId()):"Something Went Wrong");
            }
        }.start();
    }

    /**
     * Entry point for a successful client result. A null intent is reported as a payment failure
     * for the selected option's label.
     */
    public void onGooglePayResult(Intent data) {
        if(data == null) {
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()):"Something Went Wrong");
            return;
        }
        try {
            if(!paymentRequest.isUnipayFlow())
                this.transactionId = extractTransactionId(data);
            // The timer starts before the first check so isPolling is already true when that
            // check's reply arrives.
            startPollTimer();
            startPaymentValidation();
        } catch (JSONException e) {
            e.printStackTrace();
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(),paymentRequest.getPaymentOption().getLabel()):"Something Went Wrong");
        }
    }

    public void onGooglePayError(Intent data){
        // 409 is reported as an account error. Any other code, including the fallback 8 used when
        // the extra is absent, is reported as a payment failure.
        int errorCode = data.getIntExtra("errorCode", 8);
        switch(errorCode) {
            case 409: onError(900, contextRef.get()!=null?contextRef.get().getString(R.string.text_google_pay_account_error):"Something Went Wrong"); break;
            default: onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()):"Something Went Wrong"); break;
        }
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentListener, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        contextRef = new WeakReference<>(context);
        this.paymentRequest = paymentRequest;
        init(paymentRequest,null,paymentListener,this.contextRef.get());
        paymentsClient = com.google.android.apps.nbu.paisa.inapp.client.api.Wallet.getPaymentsClient();
        if(!this.paymentRequest.isUnipayFlow())
            sendWalletRequest(paymentRequest, PaymentConstants.GOOGLE_PAY_INITIATE_INTENT,this, this.contextRef.get());
        else
            startGooglePayInitiation();

    }

    /**
     * Dispatches a Unipay reply by request number. A null parse result, or any number other than
     * 3900 and 3902, is dropped without a callback.
     */
    public void onServerResponse(String response, int apiNumber) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        if(unipayResponseModel!=null){
            switch (apiNumber){
                case 3900:
                    handleIntentData(unipayResponseModel,response);
                    break;
                case 3902:
                    handleStatusResponse(unipayResponseModel,response);
                    break;
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String response, int statusCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()):"Something Went Wrong");
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int statusCode, String errorBody) {
        switch (statusCode){
            case 3700:
                try{
                    JSONObject responseJson = new JSONObject(response);
                    Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
                    // The data object is mapped straight to the intent model, and the readiness
                    // JSON is built from it as in handleIntentData.
                    intentData = new Gson().fromJson(responseJson.getJSONObject("data").toString(), GooglePayIntentModule.class);
                    JSONObject defaultParams = new JSONObject();
                    JSONObject jsonParameters = new JSONObject();
                    JSONArray allowedPaymentMethods = new JSONArray();
                    defaultParams.put("apiVersion", intentData.getApiVersion());
                    defaultParams.put("apiVersionMinor", intentData.getApiVersionMinor());
                    jsonParameters.put("type", "UPI");
                    allowedPaymentMethods.put(jsonParameters);
                    defaultParams.put("allowedPaymentMethods", allowedPaymentMethods);

                    // A missing meta, or one flagged as an error, stops the flow with that meta's
                    // code and message, or with the generic code if meta is missing.
                    if(meta==null || meta.isError()){
                        onError(meta==null?StatusEnum.GENERIC_ERROR_CODE.getCode():meta.getCode(),meta==null?contextRef.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):meta.getMessage());
                        return;
                    }

                    startGooglePayCheckout(defaultParams.toString(), new Gson().toJson(intentData));
                }catch (JSONException | NoSuchAlgorithmException | NullPointerException e){
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()):"Something Went Wrong");
                    e.printStackTrace();
                }
                break;
            case 3201:
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Boolean.valueOf is true only for "true" in any letter case, and anything
                    // else re-posts the poll step after 5 s. This retry only happens while
                    // isPolling is set, so stopPolling ends it.
                    boolean isTransactionSuccessful =  Boolean.valueOf(responseJson.getString("callback_success"));

                    if(isTransactionSuccessful){

                        stopPolling();
                        Intent intent = new Intent();
                        // Like handleStatusResponse, this hands the raw reply to the fragment
                        // under the same key.
                        intent.putExtra("google_pay_check_status_response",response);
                        ((PaymentFragment) fragment).onPaymentConfirmation(intent,"google_pay_check_status_response");
                    }
                    else if(isPolling){
                        handler.postDelayed(this,5000);
                    }
                } catch (JSONException e) {
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(), contextRef.get()!=null?contextRef.get().getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()):"Something Went Wrong");
                    e.printStackTrace();
                }
                break;
            default:
                onServerResponse(response,statusCode);

        }
    }

    /**
     * Started from the fragment so the collect activity's result returns to it.
     */
    public void openCollectFlowActivity(){
        if(contextRef.get()==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        Intent intent = new Intent(contextRef.get(), GooglePayCollectFlowActivity.class);
        fragment.startActivityForResult(intent,1007);
    }

    @Override
    public void run() {
        startPaymentValidation();
    }

    /**
     * Unipay initiation sends "intent" as the flow type together with the customer's phone number.
     * The reply comes back as 3900.
     */
    public void startGooglePayInitiation(){
        if(contextRef.get()==null){
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("upi_flow_type","intent");
        params.put("client_phone_number",paymentRequest.getCustomer().getPhone_no());
        PaymentApi.sendPreparedUnsignedRequest(contextRef.get(),this,paymentRequest.getAuthToken(),3900, "s2s", "initiate_payment", params);
    }

    public void stopPolling() {
        // The flag is cleared first so a reply already in flight does not re-post. Before
        // startPollTimer has run, pollTimer is null and only the flag changes.
        isPolling = false;
        if (pollTimer != null && handler != null) {
            pollTimer.cancel();
            handler.removeCallbacks(this);
        }
    }
}
