/*
 * Static helpers with no shared state. They build the Intent that opens GeneralizedWebViewActivity
 * with success and failure URLs, find a PaymentOption or a card_citrus method by code, and append
 * the UTM pairs held by GaltatiaClient to a URL. fetchSavedCards loads saved Paytm cards over
 * OkHttp and converts them to PaymentMethodTypes. It is the only asynchronous helper and returns
 * before its callback runs.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.CardDetail;
import com.galtatia.models.paytm.SavedCardDetails;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.ClientCallback;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PaymentHelper {

    /**
     * Needs a non-null payment option on the request and non-null data on the response; both
     * default URLs are built even when the server supplies its own.
     */
    public static Intent createWebViewIntent(Context context, UnipayResponseModel unipayResponseModel, PaymentRequest paymentRequest, String mTransactionId) {

        Intent webViewIntent = null;
        String defaultSuccessUrl = null;
        String defaultFailureUrl = null;

        // inferring success_url and failure_url from the transaction id
        defaultSuccessUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway()
                + "/validate_payment/" + mTransactionId;
        defaultFailureUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway()
                + "/cancel_payment/" + mTransactionId;

        // A server URL wins only when it is non-null and non-empty. For example, with brand 7,
        // gateway gw and transaction T1 the fallback is payment/custom/7/gw/validate_payment/T1,
        // and the failure fallback ends in cancel_payment/T1.
        String successUrl = (unipayResponseModel.getData().getSuccessUrl () != null && !unipayResponseModel.getData ().getSuccessUrl ().isEmpty ())
                ? unipayResponseModel.getData ().getSuccessUrl () : defaultSuccessUrl;
        String failureUrl = (unipayResponseModel.getData ().getFailureUrl () != null && !unipayResponseModel.getData ().getFailureUrl ().isEmpty ())
                ? unipayResponseModel.getData ().getFailureUrl () : defaultFailureUrl;

        // The response model travels as an extra next to the chosen URLs and a fixed div_id of
        // callback_response.
        webViewIntent = new Intent (context, GeneralizedWebViewActivity.class);
        webViewIntent.putExtra ("UNIPAY_RESPONSE_FORWARDED", unipayResponseModel);
        webViewIntent.putExtra ("div_id", "callback_response");
        webViewIntent.putExtra ("success_url", successUrl);
        webViewIntent.putExtra ("failure_url", failureUrl);
        return webViewIntent;
    }

    /**
     * Case-insensitive linear search that returns the first match, or null for no match or an
     * empty list; an option with a null code throws.
     */
    public static PaymentOption findPaymentOption(List<PaymentOption> paymentOptions, String paymentMethodCode) {
        for (PaymentOption paymentOption : paymentOptions) {
            String code = paymentOption.getCode ();
            if (code.equalsIgnoreCase (paymentMethodCode)) {
                return paymentOption;
            }
        }
        return null;
    }

    /**
     * Keeps only the utm_campaign, utm_medium and utm_source pairs from the stored query and joins
     * them with ? or & depending on whether url already has a query. For example, stored
     * utm_source=a&x=1&utm_medium=b turns pay/confirm into pay/confirm?utm_source=a&utm_medium=b,
     * and turns pay/confirm?id=3 into pay/confirm?id=3&utm_source=a&utm_medium=b.
     */
    public static String appendUtmParams(String url) {
        String queryString = GaltatiaClient.getUtmQuery ();
        if (queryString != null && !queryString.isEmpty ()) {
            try {
                String[] queryStringMaps = queryString.split ("&");
                StringBuilder stringBuilder = new StringBuilder ();
                for (String map : queryStringMaps) {
                    int equalsIndex = map.indexOf ('=');
                    // Pairs with no = are skipped. Only the key is URL-decoded for the comparison;
                    // the pair is appended in its original encoded form.
                    if (equalsIndex > -1 && equalsIndex < map.length ()) {
                        String key = URLDecoder.decode (map.substring (0, equalsIndex), "UTF-8");
                        if (key.toLowerCase ().equalsIgnoreCase ("utm_campaign") || key.equalsIgnoreCase ("utm_medium") || key.equalsIgnoreCase ("utm_source")) {
                            // The separator goes before every kept pair except the first.
                            if (!stringBuilder.toString ().isEmpty ()) {
                                stringBuilder.append ("&");
                            }
                            stringBuilder.append (map);
                        }
                    }
                }
                // When no pair matched, the builder is empty and the url is returned as given.
                if (stringBuilder.length () > 1) {
                    if (url.contains ("?")) {
                        url = url.concat ("&").concat (stringBuilder.toString ());
                    } else {
                        url = url.concat ("?").concat (stringBuilder.toString ());
                    }
                }
            } catch (
                    Exception e) {
                // A decoding error leaves url unchanged, because url is only reassigned after the
                // loop finishes.
                e.printStackTrace ();
            }
        }
        return url;
    }

    /**
     * Uses customer_id when it is present and non-empty, otherwise the numeric id as a string.
     * synchronized covers only building and enqueuing the request, not handling the response.
     */
    public synchronized static void fetchSavedCards(final Customer customer, String orderId, ClientCallback mPaymentCallback, int client_version) {
        String customerKey;
        if (customer.getCustomer_id() != null && !customer.getCustomer_id().isEmpty()) {
            customerKey = customer.getCustomer_id();
        } else {
            customerKey = customer.getId()+"";
        }
        OkHttpClient client = new OkHttpClient ();

        String endpoint = String.format (PaymentConstants.ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD, customerKey, PaymentConstants.getPaytmMID(client_version), orderId);
        Request request = new Request.Builder ()
                .url (endpoint)
                .get ()
                .build ();
        Call call = client.newCall (request);
        // Enqueued through Firebase Performance so the request is traced; one of the two callback
        // methods below runs later.
        FirebasePerfOkHttpClient.enqueue (call, new Callback () {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the ClientCallback is never called on this
                // path.
                TagLogger.logDebug ("onFailure()", "PAYTM error : " + call.toString ());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String mMessage = response.body ().string ();
                    TagLogger.logDebug ("onResponse()", "PAYTM response : " + mMessage);
                    Gson gson = new Gson ();
                    SavedCardDetails savedCardDetails = gson.fromJson (mMessage, SavedCardDetails.class);
                    // The callback receives cards only when the HTTP code is 200 and at least one
                    // card came back. Any other parsed reply gets no call. A parse failure or a
                    // null field lands in the catch, which reports null.
                    if (savedCardDetails.getHttpCode ().equals ("200") && savedCardDetails.getResponse ().size () > 0) {
                        List<PaymentMethodType> paymentMethodTypes = toPaymentMethodTypes (savedCardDetails.getResponse ());
                        mPaymentCallback.getSavedCardPaymentMethods (paymentMethodTypes);
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                    mPaymentCallback.getSavedCardPaymentMethods(null);
                }
            }
        });
    }

    /**
     * Copies scheme, number and card id into each entry; the scheme also serves as the type,
     * bankCID is empty and the holder name is a fixed label.
     */
    private static List<PaymentMethodType> toPaymentMethodTypes(List<CardDetail> cardDetails) {
        List<PaymentMethodType> paymentMethodTypes = new ArrayList<> ();

        for (CardDetail cardDetail : cardDetails) {
            PaymentMethodType paymentMethodType = new PaymentMethodType ();
            paymentMethodType.setCardScheme (cardDetail.getCardScheme ());
            paymentMethodType.setCardNumber (cardDetail.getCardNumber ());
            paymentMethodType.setMmid (cardDetail.getCardId () + "");
            paymentMethodType.setType (cardDetail.getCardScheme ());
            paymentMethodType.setBankCID ("");
            paymentMethodType.setCardHolderName ("Card Holder Name");
            paymentMethodTypes.add (paymentMethodType);
        }
        return paymentMethodTypes;
    }

    /**
     * Returns true at the first code equal to card_citrus ignoring case, and false for an empty
     * list.
     */
    public static boolean hasCitrusCard(List<PaymentMethod> paymentMethods) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (paymentMethod.getCode().equalsIgnoreCase("card_citrus")) {
                return true;
            }
        }
        return false;
    }

}
