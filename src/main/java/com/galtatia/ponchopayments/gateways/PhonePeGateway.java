/*
 * Runs a PhonePe payment along one of two paths chosen by isUnipayFlow. The legacy path sends a
 * query-string bill request; its reply, code 2101, supplies the body, checksum, endpoint and
 * callback URLs for the PhonePe intent, and after the activity result verifyTransaction posts to
 * the stored callbackUrl. The unipay path sends initiate_payment; its reply, code 3600, supplies
 * the intent data. After the result a PaymentStatusDialog is created and validate_payment is sent
 * as code 3602, whose reply marks the dialog finished and reports the outcome. Both paths launch
 * with request code 1004.
 */
package com.galtatia.ponchopayments.gateways;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.TransactionRequestBuilder;
import com.galtatia.models.customer.Address;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.SimplResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.UnipayModels.UnipayDataResponse;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.b.UpiCollectHandler;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.SubstringExtractor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhonePeGateway extends PaymentFlowBase implements PaymentStatusDialog.ResultListener {

    private PaymentCallback listener;
    private PaymentRequest paymentRequest;
    private Fragment fragment;
    private String base64Body;
    private String checksum;
    private String callbackUrl;
    private String phonePeCallbackUrl;
    private String apiEndpoint;
    private Context context;
    private String merchantOrderId;

    /**
     * Created in verifyTransaction on the unipay path; onUnipayValidated sets its finished flag,
     * so that method expects verifyTransaction to have run first on this instance.
     */
    private PaymentStatusDialog statusPoller;


    /**
     * Builds the unipay intent entirely from server data, both headers included.
     * createPhonePeIntent differs: it fixes the call mode and builds the callback URL locally.
     */
    private Intent buildPhonePeIntent(UnipayDataResponse d) throws PhonePeInitException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-CALLBACK-URL", d.getX_CALLBACK_URL());
        headers.put("X-CALL-MODE", d.getX_CALL_MODE());
        return PhonePe.getTransactionIntent(new TransactionRequestBuilder()
                .setData(d.getBase64Body())
                .setChecksum(d.getChecksum())
                .setUrl(d.getApiEndPoint())
                .setHeaders(headers)
                .build()
        );
    }

    private void launchPhonePe(UnipayResponseModel orderModel) {
        try {
            // A null or false success flag, or missing data, is reported through
            // handleResponseError using the reply's meta.
            if (orderModel.getSuccess() == null ||
                    !orderModel.getSuccess() || orderModel.getData() == null) {
                handleResponseError(orderModel, orderModel.getMeta());
                return;
            }
            // merchantOrderId is stored now and is later replaced in handleActivityResult by the
            // txnRef value from the result.
            merchantOrderId = orderModel.getMerchant_order_id();
            Intent intent = buildPhonePeIntent(orderModel.getData());
            intent.putExtra("UNIPAY_PHONEPE_MERCHANT_ID", orderModel.getMerchant_order_id());
            fragment.startActivityForResult(intent, 1004);
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            // Passing null order and meta makes handleResponseError report a parsing error.
            handleResponseError(null, null);
        }
    }

    private void handleValidateResponse(UnipayResponseModel response) {
        // A null success flag counts as failure; on success the reply's merchant order id is
        // reported.
        if (response.getSuccess() != null && response.getSuccess()) {
            notifySuccess(response.getMerchant_order_id());
        } else {
            handleResponseError(response, response.getMeta());
        }
    }

    private void onUnipayValidated(UnipayResponseModel order) {
        statusPoller.finished = true;
        handleValidateResponse(order);
    }

    private void parseIntentResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(responseObject.getJSONObject("meta").toString(), Meta.class);

            // Here success requires meta code exactly 200; the other handlers check isError
            // instead.
            if (meta == null || meta.getCode() != 200) {
                int error_code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                String error_message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(error_code, error_message);
                return;
            }
            // These fields are shared with createPhonePeIntent and verifyTransaction. Any missing
            // key throws JSONException and is reported as a parsing error.
            base64Body = responseObject.getString("base64_body");
            checksum = responseObject.getString("checksum");
            callbackUrl = responseObject.getString("callback_url");
            phonePeCallbackUrl = responseObject.getString("phonepe_callback_url");
            apiEndpoint = responseObject.getString("api_endpoint");
            Intent mIntent = createPhonePeIntent();
            fragment.startActivityForResult(mIntent, 1004);
        } catch (JSONException | PhonePeInitException e) {
            // A PhonePeInitException from building the intent gets the same parsing error as
            // malformed JSON.
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        }

    }

    private void handleSimplResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(responseObject.getJSONObject("meta").toString(), Meta.class);
            // The data object is parsed before meta is checked, so a response without data is
            // reported as a parsing error even when meta carries an error.
            SimplResponse simplResponse = new Gson().fromJson(responseObject.getJSONObject("data").toString(), SimplResponse.class);
            if (meta == null || meta.isError()) {
                int error_code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                String error_message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(error_code, error_message);
                return;
            }
            // Statuses other than SUCCESS and FAILED produce no callback. A FAILED status is
            // reported with the status text itself as the message.
            if (simplResponse.getStatus().equalsIgnoreCase("SUCCESS"))
                notifySuccess(simplResponse.getMerchantTxnId());
            else if (simplResponse.getStatus().equalsIgnoreCase("FAILED"))
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                        simplResponse.getStatus());

        } catch (JSONException e) {
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        }
    }

    private void initiateUnipayRequest() {

        // Builds e.g.
        // "?sessionId=<token>&address_id=42&outlet_service_type=<code>&remark=&currencyRedeem=false&payment_method=PhonePe&channel=android&phonePe_app_exist=true&payment_option_id=7&order_time=<time>".
        String requestBody = "?sessionId=" + paymentRequest.getAuthToken();

        Address address = paymentRequest.getAddress();

        // A missing address, or an id of zero or less, still sends address_id with an empty value;
        // a null address also sends an empty outlet_service_type.
        if (address != null && address.getId() > 0)
            requestBody += "&address_id=" + address.getId();
        else
            requestBody += "&address_id="; // Empty address Id

        requestBody += "&outlet_service_type=" + (address != null ? address.getOutletServiceCode() : "");

        requestBody += "&remark=";
        requestBody += "&currencyRedeem=" + paymentRequest.isCurrencyReedemed();
        requestBody += "&payment_method=" + "PhonePe";
        requestBody += "&channel=" + "android";
        try {
            // If isAppInstalled throws PhonePeInitException, false is sent instead.
            requestBody += "&phonePe_app_exist=" + PhonePe.isAppInstalled();
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            requestBody += "&phonePe_app_exist=" + false;

        }

        // The request's payment option must be non-null here for the id to be read.
        requestBody += "&payment_option_id=" + paymentRequest.getPaymentOption().getId();
        requestBody += "&order_time=" + paymentRequest.getOrderTime();

        // The auth token is carried both in the query string and as a separate argument.
        PaymentApi.createPhonepeBill(this, paymentRequest.getAuthToken(), requestBody, context);

    }

    private Intent createPhonePeIntent() throws PhonePeInitException {
        HashMap<String, String> headers = new HashMap<>();
        // This local shadows the callbackUrl field. The field keeps the backend's callback_url for
        // verifyTransaction, while PhonePe gets the base URL plus "v3/" plus phonepe_callback_url.
        String callbackUrl = PaymentConstants.getBaseURL() + "v3/" + this.phonePeCallbackUrl;
        headers.put("X-CALLBACK-URL", callbackUrl);
        headers.put("X-CALL-MODE", "POST");
        return PhonePe.getTransactionIntent(new TransactionRequestBuilder()
                .setData(base64Body)
                .setChecksum(checksum)
                .setUrl(apiEndpoint)
                .setHeaders(headers)
                .build());
    }

    public void handleActivityResult(int requestCode, Intent data, UpiCollectHandler handler) {

        // Context, fragment, request and listener are re-read from the handler rather than taken
        // from fields set by startWalletPayment.
        this.context = handler.getContext();
        if (context == null) {
            // The message is a literal because a null context cannot resolve a string resource.
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }

        this.fragment = handler.getFragment();
        this.paymentRequest = handler.getRequest();
        this.listener = handler.getPaymentCallback();

        // A missing or empty key_txn_result extra is reported as a parsing error, and no
        // verification follows.
        String result = (data != null && data.hasExtra("key_txn_result")) ? data.getStringExtra("key_txn_result") : "";
        if (result == null || result.isEmpty()) {
            handleResponseError(null,
                    null);
            return;
        }

        // The txnRef value replaces any merchantOrderId stored at launch. The status dialog and
        // the validate_payment request use it.
        merchantOrderId = SubstringExtractor.substringBetween(result, "txnRef=", "&");

        verifyTransaction(data);

    }

    public void verifyTransaction(Intent data) {

        // The legacy path needs callbackUrl set by parseIntentResponse on this same instance; if
        // it is unset, a generic error is reported.
        if (!paymentRequest.isUnipayFlow()) {
            if (callbackUrl == null || callbackUrl.isEmpty()) {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                return;
            }
            // API Call to the endpoint.
            PaymentApi.postToUrl(this, paymentRequest.getAuthToken(), callbackUrl, context);
        } else {

            // A missing response extra becomes an empty string handed to the dialog.
            String response = (data == null || !data.hasExtra("response"))
                    ? "" : data.getStringExtra("response");

            // This object is passed to the dialog as its ResultListener, and the dialog also
            // receives the order id taken from the result.
            statusPoller = new PaymentStatusDialog(new WeakReference<>(context), merchantOrderId, this,
                    180, PaymentStatusDialog.GatewayType.PHONEPE,
                    response, paymentRequest);

            Map<String, Object> params = new HashMap<>();
            params.put("merchant_order_id", merchantOrderId);

            // The reply is sent under code 3602, and onTaskComplete's default branch routes it
            // through onUnipayResponse to onUnipayValidated.
            PaymentApi.sendOrderOrPreparedRequest(context, this,
                    paymentRequest.getAuthToken(), 3602,
                    "sdk",
                    "validate_payment",
                    params);

        }


    }

    @Override
    public void handleResponseError(UnipayResponseModel order, Meta meta) {

        // With both order and meta null, the parsing error names the payment option's label.
        // Otherwise meta is used when present: its code, plus its message unless that is null or
        // empty, in which case the generic string is used. With meta null, the generic code is
        // paired with the order's message or the generic string. For example, meta null and order
        // message "Declined" gives the generic code with "Declined".
        int errorCode;
        String errorString;

        if (order == null && meta == null) {
            errorCode = StatusEnum.PARSING_ERROR_CODE.getCode();
            errorString = context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        } else {

            errorCode = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            errorString = (meta == null) ?
                (order.getMessage() == null || order.getMessage().isEmpty()) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : order.getMessage()
                : (meta.getMessage() == null || meta.getMessage().isEmpty()) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();

        }

        // paymentCallback falls back to the listener before reporting. notifySuccess does the same.
        if(paymentCallback == null) {
            paymentCallback = listener;
        }

        onError(errorCode, errorString);

    }

    @Override
    public void startWalletPayment(PaymentCallback callBack, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.listener = callBack;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;

        init(paymentRequest,null,callBack,context);

        // The same isUnipayFlow check decides the branch in verifyTransaction: the legacy path
        // relies on callbackUrl, the unipay path on merchantOrderId.
        if (!this.paymentRequest.isUnipayFlow()) {
            startLegacyPayment();
        } else {
            startUnipayPayment();
        }
    }

    @Override
    public void onFinished(Boolean status) {

    }

    @Override
    public void onPaymentComplete(String response) {
        // Success needs a true success flag and a non-empty merchant order id. Any other parsed
        // reply goes to handleResponseError with its meta, and an unparsable one gets the parsing
        // error.
        UnipayResponseModel unipayResponse = parseResponse(response);
        if (unipayResponse != null) {

            if (unipayResponse.getSuccess() != null && unipayResponse.getSuccess() &&
                    unipayResponse.getMerchant_order_id() != null &&
                    !unipayResponse.getMerchant_order_id().isEmpty()) {
                notifySuccess(unipayResponse.getMerchant_order_id());
                return;
            } else {
                handleResponseError(unipayResponse, unipayResponse.getMeta());
                return;
            }

        }
        handleResponseError(null, null);
    }

    public void onUnipayResponse(String message, int code) {

        UnipayResponseModel orderModel = parseResponse(message);
        // A reply that parses to null, or a code other than 3600, 3601 or 3602, is dropped with no
        // callback.
        if (orderModel != null) {

            switch (code) {

                case 3600: // order created, launch PhonePe
                    launchPhonePe(orderModel);
                    break;

                case 3601: // order verification
                    handleValidateResponse(orderModel);
                    break;

                case 3602: // payment validation
                    onUnipayValidated(orderModel);
                    break;

            }

        }

    }

    @Override
    protected void notifySuccess(String merchantTxnId) {
        // handleActivityResult sets listener but not paymentCallback, so results that arrive after
        // it still reach the listener.
        if (paymentCallback == null) {
            paymentCallback = listener;
        }

        super.notifySuccess(merchantTxnId);
    }

    @Override
    public void noAvailableInternetConnection(String errorMessage, int code) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask ohtTask, String message, int code, String authTokenControllerId) {

        switch (code) {

            case 2101: // phonepe intent flow
                parseIntentResponse(message);
                break;

            case 2102:
                handleSimplResponse(message);
                break;

            // Every other code, including 3600, 3601 and 3602, goes to onUnipayResponse.
            default:
                onUnipayResponse(message, code);
                break;
        }
    }

    void startLegacyPayment() {
        initiateUnipayRequest();
    }

    public void startUnipayPayment() {
        // Sent with no parameters; the reply is sent under code 3600, which onUnipayResponse
        // passes to launchPhonePe.
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(), 3600, "sdk", "initiate_payment", null);
    }

}
