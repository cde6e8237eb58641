/*
 * Starts an Axis UPI intent payment by launching AxisUpiActivtiy with the intent link, a time to
 * live, the allowed UPI apps and a merchant transaction id. startWalletPayment must run first,
 * because it sets the fields the other methods read. Legacy requests go out through
 * sendWalletRequest, and a reply under 3700 is read as raw JSON. Unipay requests go out through
 * requestUpiIntent under 4000 and are read from a UnipayResponseModel. Either path ends in
 * startActivityForResult with request code 1006 or in an error report.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AxisUpiFlow extends BasePaymentRequestHandler {

    protected Fragment fragment;
    protected PaymentRequest paymentRequest;
    protected Context context;
    /**
     * Allowed UPI app ids, filled by whichever path parsed the reply and passed to the activity as
     * valid_apps.
     */
    protected String[] whitelistedApps;
    /**
     * Raw legacy reply kept by parseUpiIntentResponse for launchAxisUpiFromJson to read.
     */
    protected JSONObject responseJson;


    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {

        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));

    }

    @Override

    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String tag) {

        // 3700 is parsed as legacy JSON; any other code goes to handleUpiResponse, which acts only
        // on 4000.
        if (requestCode == 3700) {
            parseUpiIntentResponse(response);
        } else {
            handleUpiResponse(response, requestCode);
        }

    }


    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, paymentCallback, context);
        if (!paymentRequest.isUnipayFlow()) {
            sendWalletRequest(paymentRequest, PaymentConstants.AXIS_GENERATE_INTENT, this, context);
        } else {
            requestUpiIntent();
        }
    }


    private void handleUpiIntentResponse(UnipayResponseModel unipayResponseModel) {
        // A null success flag counts as failure through the short-circuit, and a success reply
        // without data or whitelisted_apps is reported the same way as a failed one.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {

            if (unipayResponseModel.getData() != null && unipayResponseModel.getData().getWhitelisted_apps() != null) {
                whitelistedApps = unipayResponseModel.getData().getWhitelisted_apps().toArray(new String[0]);
                launchAxisUpi(unipayResponseModel);
            } else {
                handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
            }

        } else {
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());

        }
    }

    private void launchAxisUpi(UnipayResponseModel unipayResponseModel) {
        Intent axisIntent = new Intent(context, AxisUpiActivtiy.class);
        axisIntent.putExtra(AxisUpiActivtiy.EXTRA_TIME_TO_LIVE,
                unipayResponseModel.getData().getTtl() != null ? unipayResponseModel.getData().getTtl().intValue() : 180);
        axisIntent.putExtra(
                AxisUpiActivtiy.EXTRA_INTENT_LINK,
                unipayResponseModel.getData().getLink());
        axisIntent.putExtra("valid_apps",
                unipayResponseModel.getData().getWhitelisted_apps().toArray(new String[0]));
        axisIntent.putExtra("merchant_txn_id", unipayResponseModel.getMerchant_order_id());

        fragment.startActivityForResult(axisIntent, 1006);
    }


    /**
     * Needs responseJson and whitelistedApps from parseUpiIntentResponse. It reads data,
     * time_to_live and merchant_txn_id from the top level of the reply and throws JSONException
     * when any of them is missing.
     */
    public void launchAxisUpiFromJson() throws JSONException {
        Intent axisIntent = new Intent(context, AxisUpiActivtiy.class);
        axisIntent.putExtra(
                AxisUpiActivtiy.EXTRA_INTENT_LINK,
                responseJson.getString("data"));
        axisIntent.putExtra(AxisUpiActivtiy.EXTRA_TIME_TO_LIVE,
                responseJson.getInt("time_to_live"));
        axisIntent.putExtra("valid_apps",
                whitelistedApps);
        axisIntent.putExtra("merchant_txn_id", responseJson.getString("merchant_txn_id"));

        fragment.startActivityForResult(axisIntent, 1006);
    }

    public void handleUpiResponse(String response, int requestCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);

        // A null parse result or a code other than 4000 produces no callback here.
        if (unipayResponseModel != null) {
            switch (requestCode) {
                case 4000:
                    handleUpiIntentResponse(unipayResponseModel);
                    break;
            }

        }
    }

    public void parseUpiIntentResponse(String response) {
        try {
            responseJson = new JSONObject(response);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // whitelisted_apps is read before meta is checked, so a reply without that array
            // becomes a parsing error even when meta carries its own error.
            List<String> appsList = new Gson().fromJson(responseJson.getJSONArray("whitelisted_apps").toString(), type);
            whitelistedApps = appsList.toArray(new String[0]);
            if (meta != null && !meta.isError()) {
                launchAxisUpiFromJson();
            } else {

                onError(meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode(),
                        meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The payment option label is passed as a format argument to the parsing error string.
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }

    }

    public void requestUpiIntent() {
        Map<String, Object> request = new HashMap<>();
        // Asks the s2s initiate_payment action for the intent form of UPI; the reply returns under
        // 4000 to handleUpiIntentResponse.
        request.put("upi_flow_type", "intent");

        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(), 4000, "s2s", "initiate_payment", request);
    }

}
