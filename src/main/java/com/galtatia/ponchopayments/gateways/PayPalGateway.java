/*
 * Runs a PayPal payment in three steps. First, startWalletPayment looks up the PAYPAL option and,
 * if found, sends the bill request to the backend. Second, the reply handled as the access token
 * response (2006) starts a Braintree one-time PayPal checkout with the returned token, amount and
 * shipping address. Third, the nonce Braintree returns is posted through confirmPaypalOrder, and
 * the nonce upload response (2007) is handed to the fragment. The fragment must be a
 * PaymentFragment, because cancellation and the final response reach it by cast. Other failures go
 * through onError with a StatusEnum code or the code carried by the error.
 */
package com.galtatia.ponchopayments.gateways;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.paypal.PayPalPayment;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPalGateway extends PaymentFlowBase {

    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    private PaymentOption paymentOption;


    /**
     * Reports cancellation straight to the PaymentFragment instead of going through onError; the
     * Braintree request code is not used.
     */
    private void onPaymentCancelled(int requestCode) {

        ((PaymentFragment) fragment).onError(StatusEnum.PAYMENT_CANCEL_CODE.getCode(), context.getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId()));

    }

    private void handleBraintreeError(Exception error) {

        // ErrorWithResponse is reported with its own code. Any other exception type is reported as a generic error.
        if (error instanceof ErrorWithResponse) {
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) error;
            onError(errorWithResponse.getStatusCode(), errorWithResponse.getMessage());
        } else {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }
    }

    /**
     * merchantTxnId and amount come from the lambda in startBraintreeCheckout, so the nonce is
     * confirmed with the values the backend returned in the access token response.
     */
    private void onPayPalNonce(String merchantTxnId, String amount, PaymentMethodNonce paymentMethodNonce) {

        postPayPalNonce(paymentMethodNonce.getNonce(), merchantTxnId, amount);

    }

    private void postPayPalNonce(String transactionNonce, String merchantTxnId, String amount) {
        // The auth token is sent along with the nonce, transaction id and amount, and this object
        // is passed as the receiver of the reply.
        PaymentApi.confirmPaypalOrder(this, transactionNonce, merchantTxnId, paymentRequest.getAuthToken(), amount, context);
    }


    private void sendPayPalBillRequest() {

        String currencyReedem = "&currency_redeem=" + paymentRequest.isCurrencyReedemed();
        // Each variable holds the whole string built so far, giving e.g.
        // "&currency_redeem=false&payment_option_id=7&address_id=0&outlet_service_type=<code>&order_time=<time>".
        // The string starts with "&", and address_id is sent even when it is zero.
        String payment_option_id = currencyReedem + "&payment_option_id=" + paymentOption.getId();
        String addressid = payment_option_id + "&address_id=" + paymentRequest.getAddress().getId();
        String outletServiceCode = addressid + "&outlet_service_type=" + paymentRequest.getAddress().getOutletServiceCode();
        outletServiceCode += "&order_time=" + paymentRequest.getOrderTime();
        // The accumulated parameter string goes to fetchPaypalAccessToken, with the auth token
        // passed as a separate argument.
        PaymentApi.fetchPaypalAccessToken(this, outletServiceCode, paymentRequest.getAuthToken(), context);

    }


    @Override
    public void startWalletPayment(PaymentCallback callBack, Fragment fragment, Context context, PaymentRequest paymentRequestModel) {

        // If this lookup yields null, validateOptionAndStart stops the flow with
        // INVALID_PAYMENT_OPTION_CODE before any request is sent.
        this.paymentOption = PaymentHelper.findPaymentOption(PaymentFragment.paymentOptionList, "PAYPAL");
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequestModel;

        init(paymentRequest,null,callBack,context);

        validateOptionAndStart();
    }

    public void startBraintreeCheckout(String paypalAccessToken, String amount, String merchantTxnId, PayPalPayment paypalAddress) {

        try {
            // newInstance uses the backend's access token as its authorization string and needs
            // the fragment's activity. It throws InvalidArgumentException when it rejects that
            // authorization, which lands in the generic error below.
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(fragment.getActivity(), paypalAccessToken);

            PostalAddress address = new PostalAddress();
            address.recipientName(paypalAddress.getRecipientName());
            address.streetAddress(paypalAddress.getLine1());
            address.locality(paypalAddress.getCity());
            address.region(paypalAddress.getState());
            address.postalCode(paypalAddress.getPostalCode());
            address.countryCodeAlpha2(paypalAddress.getCountryCode());

            // The amount string is passed on unchanged from the backend and the currency is fixed
            // to INR. The override supplies the backend's shipping address while a shipping
            // address stays required.
            PayPalRequest request = new PayPalRequest(amount);
            request.currencyCode("INR");
            request.intent("sale");
            request.userAction("commit");
            request.shippingAddressRequired(true);
            request.shippingAddressOverride(address);

            PayPal.requestOneTimePayment(braintreeFragment, request);

            // The casts give each lambda a functional interface type to target. The captured
            // merchantTxnId and amount carry through to the nonce upload.
            braintreeFragment.addListener((PaymentMethodNonceCreatedListener) paymentMethodNonce -> onPayPalNonce(merchantTxnId, amount, paymentMethodNonce));
            braintreeFragment.addListener((BraintreeCancelListener) requestCode -> onPaymentCancelled(requestCode));
            braintreeFragment.addListener((BraintreeErrorListener) error -> handleBraintreeError(error));

        } catch (InvalidArgumentException e) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }

    }


    @Override
    public void noAvailableInternetConnection(String errorMessage, int code) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask ohtTask, String message, int code, String authTokenControllerId) {

        // Codes other than 2006 and 2007 fall through the switch with no callback.
        switch (code) {

            case 2006: // access token response
                try {

                    // Meta is checked before the other fields are read, so an error response
                    // lacking access_token, amount, merchantTxnId or shippingAddressOverride
                    // is reported with its meta code.
                    JSONObject jsonObject = new JSONObject(message);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

                    if (meta == null || meta.isError()) {

                        int error_code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                        String error_message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                        onError(error_code, error_message);
                        return;
                    }

                    // getString throws JSONException when a key is missing, and that is reported
                    // below as a parsing error.
                    String paypalAccessToken = jsonObject.getString("access_token");
                    String amount = jsonObject.getString("amount");
                    String merchantTxnId = jsonObject.getString("merchantTxnId");
                    PayPalPayment paypalAddress = new Gson().fromJson(jsonObject.getJSONObject("shippingAddressOverride").toString(), PayPalPayment.class);

                    startBraintreeCheckout(paypalAccessToken, amount, merchantTxnId, paypalAddress);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // paymentOption is non-null here because the bill request is sent only after
                    // validateOptionAndStart has checked it. Its label fills in the parsing error
                    // message.
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentOption.getLabel()));
                }
                break;

            case 2007: // nonce upload response

                // The raw response body is stored under "paypal_sdk_response", and that key is
                // passed along with the Intent.
                Intent intent = new Intent();
                intent.putExtra("paypal_sdk_response", message);
                ((PaymentFragment) fragment).onPaymentConfirmation(intent, "paypal_sdk_response");

                break;
        }

    }

    /**
     * Must run after startWalletPayment has set paymentOption, context and paymentRequest, since
     * both branches read them.
     */
    void validateOptionAndStart() {

        if (paymentOption == null) {
            onError((StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode()), context.getString(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getResourceId()));
            return;
        }

        sendPayPalBillRequest();

    }
}
