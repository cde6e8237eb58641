/*
 * Opens a UPI payment link in one chosen UPI app, then hands status tracking to
 * PaymentStatusDialog. startWalletPayment either sends the overridden sendWalletRequest, whose
 * 3300 reply goes to handleJsonResponse, or a Unipay initiate request (4600), whose reply goes to
 * handleUnipayResponse. Both paths take the app code after "-" in the payment option code, resolve
 * matching installed apps for the link and start the first one for result 1008. Each path also
 * stores the link's time to live and merchant order id. onIntentResult builds the status dialog
 * from those values, and as its ResultListener this class forwards success to the fragment.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiIntentFlow extends BasePaymentRequestHandler implements PaymentStatusDialog.ResultListener {


    private Context context;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    /**
     * Kept so launchUpiAppFromJson can read data, time_to_live and merchant_txn_id after
     * handleJsonResponse parses the reply.
     */
    private JSONObject responseJson;
    private String merchantOrderId;
    /**
     * Only the first entry is ever launched.
     */
    private List<ResolveInfo> resolvedApps;

    /**
     * Set only after a launch, and passed to PaymentStatusDialog. It stays 0 if no launch
     * happened.
     */
    private int ttl;

    @Override
    public void startWalletPayment(PaymentCallback paymentListener, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest,null,paymentListener,context);
        if(!paymentRequest.isUnipayFlow())
            sendWalletRequest(paymentRequest, PaymentConstants.AXIS_GENERATE_INTENT,this, context);
        else
            startUpiInitiation();
    }

    /**
     * Going on needs success to be exactly true and a non-empty link. Otherwise the reply's meta
     * is reported.
     */
    private void handleUnipayResponse(UnipayResponseModel unipayResponseModel){
        if(unipayResponseModel.getSuccess()==null || !unipayResponseModel.getSuccess() || unipayResponseModel.getData()==null || unipayResponseModel.getData().getLink()==null || unipayResponseModel.getData().getLink().isEmpty())
        {
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
            return;
        }

        // For a code "A-B", split gives ["A","B"], so only "B" is whitelisted. A code "A-" splits
        // to ["A"], because trailing empty strings are dropped, and gets the selection error. A
        // code with no dash gets the generic error.
        if(paymentRequest.getPaymentOption().getCode().contains("-")){
            String whiteListAppCodes[] = paymentRequest.getPaymentOption().getCode().split("-");
            String whitelisApps[] = new String[1];
            if(whiteListAppCodes.length<2){
                onError(900,context.getString(R.string.text_payment_option_selection_error,paymentRequest.getPaymentOption().getLabel()));
            }else {
                whitelisApps[0] = whiteListAppCodes[1];

                resolvedApps = CommonUtils.getWhitelistedApps(context,whitelisApps, Uri.parse(unipayResponseModel.getData().getLink()));
                // If no installed app matches the whitelisted code for the link, the payment is
                // reported as failed.
                if(resolvedApps.size()>0){
                    try{
                        launchUpiApp(unipayResponseModel, Uri.parse(unipayResponseModel.getData().getLink()));
                    }catch (Exception e){
                        onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                    }
                }
                else {
                    onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(),paymentRequest.getPaymentOption().getLabel()));
                }
            }
        }else {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }
    }


    /**
     * Handles the Unipay server response for the given request code.
     */
    public void onServerResponse(String response, int apiNumber) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        // Only 4600 is accepted. Any other request number reaching here is reported as a generic
        // error.
        switch (apiNumber){
            case 4600:
                handleUnipayResponse(unipayResponseModel);
                break;
            default:
                onStatusError(StatusEnum.GENERIC_ERROR_CODE);
                break;
        }
    }

    /**
     * Handles the generate-intent response (request code 3300) and opens the UPI app.
     */
    public void handleJsonResponse(String url){
        // The parameter holds the whole reply body, and its "data" field is the payment link.
        try{
            responseJson = new JSONObject(url);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            if(meta==null || meta.isError()){
                onError(meta==null?StatusEnum.GENERIC_ERROR_CODE.getCode():meta.getCode(),meta==null?context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()):meta.getMessage());
                return;
            }

            // Applies the same app-code selection as handleUnipayResponse, this time to the link
            // in "data".
            if(paymentRequest.getPaymentOption().getCode().contains("-")){
                String whiteListAppCodes[] = paymentRequest.getPaymentOption().getCode().split("-");
                String whitelisApps[] = new String[1];
                if(whiteListAppCodes.length<2){
                    onError(900,context.getString(R.string.text_payment_option_selection_error,paymentRequest.getPaymentOption().getLabel()));
                }else {
                    whitelisApps[0] = whiteListAppCodes[1];
                    resolvedApps = CommonUtils.getWhitelistedApps(context,whitelisApps, Uri.parse(responseJson.getString("data")));
                    if(resolvedApps.size()>0){
                        try{
                            launchUpiAppFromJson();
                        }catch (ActivityNotFoundException e){
                            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(),paymentRequest.getPaymentOption().getLabel()));
                        }

                    }
                    else{
                        onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(),paymentRequest.getPaymentOption().getLabel()));
                    }
                }
            }else {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            }
        }catch (JSONException e){
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(),context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(),paymentRequest.getPaymentOption().getLabel()));
            e.printStackTrace();
        }
    }

    /**
     * The app is started before time_to_live and merchant_txn_id are read. If either is missing,
     * the app is already open when handleJsonResponse reports a parsing error.
     */
    public void launchUpiAppFromJson() throws JSONException {
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(responseJson.getString("data")));
        intent.addFlags(524288);
        // Naming the component sends the link straight to the first resolved app instead of
        // letting the system choose.
        intent.setComponent(new ComponentName(resolvedApps.get(0).activityInfo.packageName, resolvedApps.get(0).activityInfo.name));
        fragment.startActivityForResult(intent, 1008);
        ttl = responseJson.getInt("time_to_live");
        merchantOrderId = responseJson.getString("merchant_txn_id");
    }

    private void launchUpiApp(UnipayResponseModel unipayResponseModel,Uri data){
        Intent intent = new Intent(Intent.ACTION_VIEW,data);
        intent.addFlags(524288);
        intent.setComponent(new ComponentName(resolvedApps.get(0).activityInfo.packageName, resolvedApps.get(0).activityInfo.name));
        fragment.startActivityForResult(intent, 1008);
        ttl = unipayResponseModel.getData().getTtl();
        merchantOrderId = unipayResponseModel.getMerchant_order_id();
    }



    @Override
    public void noAvailableInternetConnection(String response, int statusCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(),context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int statusCode, String errorBody) {
        // Only 3300 is parsed as the generate-intent reply. All other codes go through
        // onServerResponse.
        if(statusCode == 3300){
            handleJsonResponse(response);
        }else {
            onServerResponse(response,statusCode);
        }
    }

    /**
     * Called with the UPI app's result. A null intent is reported as a selection error for the
     * option's label.
     */
    public void onIntentResult(Intent data){
        if (data == null) {
            onError(900, context.getString(R.string.text_payment_option_selection_error, paymentRequest.getPaymentOption().getLabel()));
        } else {
            String upiResponse = data.getStringExtra("response");

            // The dialog gets the ttl and merchant order id saved at launch plus the app's raw
            // "response" extra, which may be null. No reference to the dialog is kept here.
            new PaymentStatusDialog(new WeakReference<Context>(context), merchantOrderId, this, ttl, PaymentStatusDialog.GatewayType.AXIS, upiResponse,paymentRequest);
        }
    }


    /**
     * Unlike the Google Pay flow, this does not check the context before sending the 4600 request.
     */
    public void startUpiInitiation(){
        Map<String,Object> params = new HashMap<>();
        params.put("upi_flow_type","intent");
        PaymentApi.sendPreparedUnsignedRequest(context,this,paymentRequest.getAuthToken(),4600, "s2s", "initiate_payment", params);
    }

    @Override
    public void sendWalletRequest(PaymentRequest paymentRequest, String type, OkHttpTaskListener tasklistener, Context context) {
        PaymentApi.generateAxisIntent(this,paymentRequest.getAuthToken(),paymentRequest.getAddress(),paymentRequest.isCurrencyReedemed(),paymentRequest.getPaymentOption().getId()+"",paymentRequest.getOrderTime(),paymentRequest.getCashOrderId(),paymentRequest.getOutletServiceType(),context);
    }


    @Override
    public void onPaymentComplete(String successfulMerchantOrderId) {
        Intent intent = new Intent();
        intent.putExtra("GENERIC_UPI_S2S_RESPONSE", successfulMerchantOrderId);
        ((PaymentFragment) fragment).onPaymentConfirmation(intent,"GENERIC_UPI_S2S_RESPONSE");
    }

    @Override
    public void onFinished(Boolean isPaymentSuccessful) {

    }

}
