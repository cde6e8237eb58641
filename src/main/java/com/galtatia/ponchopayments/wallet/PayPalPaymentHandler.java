/*
 * Drives the PayPal checkout: it sends the first add-money or initiate-payment request, opens a
 * web view when the checkout response carries a redirect URL, and reads the JSON that the web view
 * returns. The checkout path goes from launchPaypalFlow or addMoneyWithPayPal to a server
 * response, which handleCheckoutRedirect handles. That method starts PayPalPaymentWebViewActivity
 * for result 5005. Later the result intent is passed to handleRedirectIntent. merchantOrderId is
 * shared state: handleCheckoutRedirect stores it and the pending-status request reads it, so the
 * checkout response must be handled before the redirect result.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Intent;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.PayPalPaymentWebViewActivity;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UnipayPaypalRedirectResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The context, paymentRequest, fragment, merchantOrderId and callbacks used here are inherited
 * from PayPalFlowHandler.
 */
public class PayPalPaymentHandler extends PayPalFlowHandler {
    @Override
    protected void addMoneyWithPayPal(String amount, String currency) {
        // The payload carries the metadata id collected by MagnesSDK for this context and marks
        // the page as checkout.
        Map<String, Object> payload = new HashMap<>();
        payload.put("magnus_id", lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId());
        payload.put("page", "checkout");
        // Request code 3804 is the add_money redirection call; launchPaypalFlow sends the same
        // call for linked profiles.
        PaymentApi.sendFormRequestWithMap(context, this,
                paymentRequest.getAuthToken(), 3804,
                "redirection", "add_money",
                payload);
    }

    @Override
    protected void launchPaypalFlow() {
        try {
            // Eligibility is parsed from a constant string; if the "profile_linked" key is
            // missing, getBoolean throws and the catch below runs, so no request is sent.
            JSONObject jsonObject = new JSONObject(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY);
            boolean isProfileLinked = jsonObject.getBoolean("profile_linked");
            Map<String, Object> payload = new HashMap<>();
            payload.put("magnus_id", lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId());
            payload.put("page", "checkout");
            // A linked profile goes straight to add_money (3804); an unlinked one is sent to
            // initiate_payment (3802) with the same payload.
            if (isProfileLinked) {
                PaymentApi.sendFormRequestWithMap(context, this,
                        paymentRequest.getAuthToken(), 3804,
                        "redirection", "add_money",
                        payload);
            } else {
                PaymentApi.sendPreparedUnsignedRequest(context, this,
                        paymentRequest.getAuthToken(), 3802,
                        "redirection", "initiate_payment",
                        payload);
            }
        } catch (Exception e) {
            // Exceptions are only printed here; no error callback is raised, so the caller gets no
            // result from this path.
            e.printStackTrace();
        }
    }

    @Override
    protected void handleCheckoutRedirect(UnipayResponseModel unipayResponseModel) {
        // A null success flag skips every branch and ends in handleFailure below.
        if (unipayResponseModel.getSuccess() != null) {
            // An explicit false is not treated as a failure; it triggers a fresh check_linking
            // call (3800) instead.
            if (!unipayResponseModel.getSuccess()) {
                PaymentApi.sendSignedRequest(context, this,
                        paymentRequest.getAuthToken(), 3800,
                        "s2s", "check_linking",
                        null);
                return;
            }
            // A successful response with no data is treated as a completed payment, reported with
            // the merchant order id.
            if (unipayResponseModel.getData() == null) {
                notifySuccess(unipayResponseModel.getMerchant_order_id());
                return;
            }
            // A redirect needs both a URL and a non-empty merchant order id; if either is missing,
            // the code falls through to handleFailure.
            if (unipayResponseModel.getData().getUrl() != null && unipayResponseModel.getMerchant_order_id() != null
                    && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
                // Kept so that a later 420 pending result in handleRedirectIntent can ask for the
                // status of this order.
                merchantOrderId = unipayResponseModel.getMerchant_order_id();
                Intent intent = new Intent(context, PayPalPaymentWebViewActivity.class);
                intent.putExtra("PAYPAL_RESPONSE", unipayResponseModel.getData().getUrl());
                fragment.startActivityForResult(intent, 5005);
                return;
            }
        }
        handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), false);
    }

    /**
     * data is the web view's result intent, and payPalIntentResponse is the extra key that holds
     * its JSON string.
     */
    public void handleRedirectIntent(Intent data, String payPalIntentResponse) {
        Gson gson = new Gson();
        LinkWalletResponse linkWalletResponse;

        // A null intent (for example, the activity closed without a result) is reported as a
        // payment failure naming the option's label.
        if (data == null) {
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                    context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        } else {
            String result = data.getStringExtra(payPalIntentResponse);
            UnipayPaypalRedirectResponse unipayPaypalRedirectResponse = gson.fromJson(result, UnipayPaypalRedirectResponse.class);
            if (fragment instanceof PaymentFragment) {
                // The handler is re-initialised with only the payment callback, so later
                // notifications go to the payment side.
                init(paymentRequest, null, paymentCallback, context);
                // The payment is confirmed only when the success flag is set and no meta block is
                // present; any meta sends it to the error branch.
                if (unipayPaypalRedirectResponse.getMeta() == null && unipayPaypalRedirectResponse.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("PAYPAL_START_LP_INTENT_RESPONSE", result);
                    ((PaymentFragment) fragment).onPaymentConfirmation(intent, "PAYPAL_START_LP_INTENT_RESPONSE");
                } else {

                    Meta meta = unipayPaypalRedirectResponse.getMeta();
                    // Without meta, the code falls back to the generic error code, and the message
                    // comes from the response when it is non-empty, otherwise from the generic
                    // resource string.
                    int statusCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                    String message;
                    if (meta == null) {
                        if (unipayPaypalRedirectResponse.getMessage() != null && !unipayPaypalRedirectResponse.getMessage().isEmpty()) {
                            message = unipayPaypalRedirectResponse.getMessage();
                        } else {
                            message = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                        }
                    } else {
                        message = meta.getMessage();
                    }

                    // 420 means the payment is still pending, so ask for the order status
                    if (statusCode == 420) {
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMap.put("merchant_order_id", merchantOrderId);
                        // Status query 3805 sends the merchantOrderId stored during
                        // handleCheckoutRedirect.
                        PaymentApi.sendPreparedEncodedRequest(context, this,
                                paymentRequest.getAuthToken(), 3805,
                                "s2s", "status",
                                orderMap);
                    } else {
                        onError(statusCode, message);
                    }
                }
            } else if (fragment instanceof LinkFragment) {
                // For linking, the handler is re-initialised with only the link callback.
                init(paymentRequest, linkWalletCallback, null, context);
                // Success gives a LinkWalletResponse with an empty value and false; failure gives
                // the generic error code, an empty value and true.
                if (unipayPaypalRedirectResponse.isSuccess()) {
                    Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(),
                            unipayPaypalRedirectResponse.getMessage() != null && !unipayPaypalRedirectResponse.getMessage().isEmpty() ?
                                    unipayPaypalRedirectResponse.getMessage() :
                                    context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                    linkWalletResponse = new LinkWalletResponse(status, "", false);
                } else {
                    Status status = new Status(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                            unipayPaypalRedirectResponse.getMessage() != null && !unipayPaypalRedirectResponse.getMessage().isEmpty() ?
                                    unipayPaypalRedirectResponse.getMessage() :
                                    context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                    linkWalletResponse = new LinkWalletResponse(status, "", true);
                }
                notifyWalletLinking(linkWalletResponse);
            }
        }
    }

}
