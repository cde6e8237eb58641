package com.galtatia.ponchopayments;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.PaymentCodeOtp;
import com.galtatia.models.customer.Address;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.SimplBill;
import com.galtatia.models.payment.epaylater.Location;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.ponchopayments.UnipayModels.UnipayRequestModel;
import com.galtatia.ponchopayments.internal.RequestParamsFactory;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.simpl.android.sdk.SimplTransactionAuthorization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for the payment endpoints. Each method builds its fields, starts an
 * asynchronous request and returns at once. The request is identified by the code given to
 * setRequestCode. Every URL passes through PaymentHelper.appendUtmParams only after any query
 * string has been added.
 */
public class PaymentApi {
    /**
     * Shared by all callers and assigned only in initRequestParams. The Unipay helpers build their
     * bodies from whichever PaymentRequest was passed there last.
     */
    private static RequestParamsFactory requestParamsFactory;

    /**
     * Returns the id of the given address as a string, or an empty string if the address has no valid id.
     *
     * @param address Address whose id is to be posted to the server
     */
    private static String addressIdString(Address address) {
        // Ids of 0 or below count as missing. Example: id 57 gives "57", while id 0 or a null
        // address gives "".
        String addressId = "";
        if (address != null && address.getId() > 0) addressId = address.getId() + "";
        return addressId;
    }

    /**
     * Exchange the given auth code with the access token.
     *
     * @param authData           AuthData from which to request the token
     * @param authenticationCode Authentication Code that is used during this API call.
     * @param codeVerifier       Code verifier used during authorization request. should be same as generated.
     * @param callback           Success or failure callback
     * @param context            Context of the application
     */
    public static void exchangeAmazonPayAuthCode(amazonpay.silentpay.AuthorizationResponse authData, String authenticationCode, String codeVerifier, OkHttpTaskListener callback, Context context) {
        // authenticationCode only goes into the headers. Every posted field comes from authData or
        // codeVerifier, and authData must be non-null.
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("client_id", authData.getClientId());
        item1.put("redirect_uri", authData.getRedirectUri());
        item1.put("code", authData.getAuthCode());
        item1.put("code_verifier", codeVerifier);
        // Every field-map call wraps its single map in a one-element list for executeAsync. GET
        // and field-less calls pass "" instead.
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_AMAZON_PAY_AUTHENTICATION))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3400)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            // The IOException is only printed and the method returns normally. The caller gets no
            // signal from this method, and every send in this class handles the failure the same
            // way.
            ex.printStackTrace();
        }
    }

    /**
     * Sends the Unipay request to backend server for either payment or account addition.
     *
     * @param activity           Context for sending request
     * @param callback           CallbackListener for the particular request
     * @param unipayRequestModel The request object to be posted.
     * @param requestCode        Unique request code for differentiation of request.
     * @param isAccount          Boolean value to check exactly if the request is for payment or for account addition. True in case request is for account addition otherwise false.
     * @param authenticationCode Authentication Code that is used during this API call.
     */
    public static void sendUnipayRequest(Context activity, OkHttpTaskListener callback, UnipayRequestModel unipayRequestModel, int requestCode, boolean isAccount, String authenticationCode) {

        // The whole model becomes one JSON string body. Gson leaves out null fields by default, so
        // unset model fields are absent rather than sent as null.
        Gson gson = new Gson();
        String data = gson.toJson(unipayRequestModel);
        // isAccount only chooses between the two endpoints. Header version, method and callback
        // handling are the same for both.
        String endpoint = isAccount ? PaymentConstants.ENDPOINT_UNIPAY_ACCOUNTS : PaymentConstants.ENDPOINT_UNIPAY_PAYMENT;
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(endpoint))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(requestCode)
                    .setHeader(CommonUtils.getHeaders(activity, "V4", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetch the saved cards for the current user from Sodexo
     *
     * @param context            Context for the application where this method is being called
     * @param callback           Success or failure callback for the method
     * @param authenticationCode Authentication code that is to used for this API call
     */
    public static void fetchSodexoSavedCards(Context context, OkHttpTaskListener callback, String authenticationCode) {
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.SODEXO_SAVED_CARD))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2300)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a form request built for the given action
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     */
    public static void sendFormRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action) {
        // Sent as a payment request: isAccount is false.
        sendUnipayRequest(context, callback, requestParamsFactory.buildStatusRequest(action), requestId, false, authenticationCode);
    }

    /**
     * Sends a form request built for the given action as an account request.
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionFieldName Field name of the payment option id
     */
    public static void sendFormRequestWithPair(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionFieldName) {
        // Sent as an account request: isAccount is true.
        sendUnipayRequest(context, callback, requestParamsFactory.buildBareRequest(action, paymentOptionFieldName), requestId, true, authenticationCode);
    }

    /**
     * Sends a form request built for the given action with extra parameters
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentLinkingId   Field name of the payment option id
     * @param extra              Extra Parameters
     */
    public static void sendFormRequestWithMap(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentLinkingId, Map<String, Object> extra) {
        // Sent as a payment request with the extra map passed on to the factory.
        sendUnipayRequest(context, callback, requestParamsFactory.buildParamsRequest(action, paymentLinkingId, extra), requestId, false, authenticationCode);
    }

    /**
     * Removes a saved card from Sodexo
     *
     * @param context            Context of the current application from where this method is called
     * @param callback           Callback listener for success or failure of the API
     * @param authenticationCode Authentication code that is to be marked for this API call.
     * @param cardId             Card ID for which the saved card is to be deleted
     */
    public static void removeSodexoSavedCard(Context context, OkHttpTaskListener callback, String authenticationCode, String cardId) {
        // cardId becomes part of the URL through SODEXO_REMOVE_SAVED_CARD. DELETE is sent with an
        // empty body.
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.SODEXO_REMOVE_SAVED_CARD(cardId)))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(2301)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the status of an Axis payment
     *
     * @param context             Context from where this method is being called
     * @param callback            Success/failure callback listener
     * @param authenticationCode  Authentication Code that is to be used with this API call
     * @param orderId             Merchant Transaction ID
     * @param gatewayResponseJson Response
     */
    public static void checkAxisStatus(Context context, OkHttpTaskListener callback, String authenticationCode, String orderId, String gatewayResponseJson) {
        // The passed context survives only when the callback is none of Fragment, Activity or
        // Service. Otherwise it is replaced by the callback's own context, and a detached Fragment
        // yields null here.
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else if (callback instanceof Service) {
            context = (Service) callback;
        }
        // orderId and the raw gateway response are sent as given, with no emptiness check.
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("merchantTxnId", orderId);
        item1.put("gateway_response", gatewayResponseJson);

        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AXIS_CHECK_STATUS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2400)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetch Airtel Money balance for user
     *
     * @param callback            Success or failure callback
     * @param activity            Context from which this method is called
     * @param authenticationCode  Authentication code that is used to fetch Airtel Money balance
     */
    public static void fetchAirtelBalance(OkHttpTaskListener callback, Context activity, String authenticationCode) {
        // The Airtel calls, debitAmazonPay and fetchSavedCardChecksum set explicit timeouts with
        // setTimeOutTimeout; the other calls here do not.
        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_FETCH_BALANCE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3302)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts Paytm flow for adding money to one's Paytm wallet, either during checkout or directly.
     * @param callback CallbackListener API request's success or failure callback
     * @param address Address to be sent with the request
     * @param amount Amount that is to be added to wallet
     * @param sessionId Session ID, also used as the authentication code
     * @param currencyRedeemed Boolean value whether currency is redeemed/subscribed for free delivery or not
     * @param scheduleTime Time if an order is being scheduled
     * @param orderId OrderID if present
     * @param outletServiceType Outlet service type ("delivery"/"pickup"/"dinein") if applicable
     * @param paymentContext "order" for the checkout flow, anything else adds money directly
     * @param paymentOptionId Payment option which will be used for wallet
     * @param websiteKey Website key for the transaction
     * @param activity Instance of context that is required for sending the request
     */
    public static void addPaytmWalletMoney(
            OkHttpTaskListener callback,
            Address address,
            String amount,
            String sessionId,
            boolean currencyRedeemed,
            String scheduleTime,
            String orderId,
            String outletServiceType,
            String paymentContext,
            String paymentOptionId,
            String websiteKey,
            Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        String addressId = addressIdString(address);

        // paymentContext must be non-null. "order" in any letter case selects the checkout fields.
        // Anything else sends only the add_money context plus the common fields below, ignoring
        // address, scheduleTime, orderId and outletServiceType.
        if(paymentContext.equalsIgnoreCase("order")) {

            // Add parameters for normal checkout flow
            item1.put("context", paymentContext);
            item1.put("sessionId", sessionId);

            item1.put("address_id", addressId);
            item1.put("currencyRedeem", String.valueOf(currencyRedeemed));
            item1.put("remark", "");
            // outletServiceType must be non-null. When it is empty the address's own service code
            // is used, which needs a non-null address even though addressIdString accepts null.
            if(!outletServiceType.isEmpty()) {
                item1.put("outlet_service_type", outletServiceType);
            } else {
                item1.put("outlet_service_type", address.getOutletServiceCode());
            }
            // Exactly one of order_time and cash_order_id is sent. An existing order id wins, and
            // scheduleTime goes out only when there is none, even if it is empty.
            if(orderId.isEmpty()){
                item1.put("order_time", scheduleTime);
            } else {
                item1.put("cash_order_id", orderId);
            }
        } else {

            // Adding parameter to say that money is added directly to wallet
            item1.put("context", "add_money");
        }

        // These fields are sent in both the checkout and the add_money case.
        item1.put("TXN_AMOUNT", amount);

        item1.put("CHANNEL_ID", "WAP");
        item1.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(websiteKey));
        item1.put("channel", "ANDROID");


        item1.put("payment_option_id", paymentOptionId);

        data.add(item1);
        // sessionId is used both as a body field in the checkout case and as the authentication
        // code for the headers.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_WALLET_ADD_MONEY_BALANCE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2204)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", sessionId))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a Mobikwik wallet order.
     *
     * @param callback  CallbackListener API request's success or failure callback
     * @param address Address to be sent with the request
     * @param currencyRedeemed Boolean Value whether currency is redeemed/subscribed for free delivery or not
     * @param orderTime Time if an order is being scheduled
     * @param cashOrderId OrderID if present
     * @param outletServiceType Outlet service type ("delivery"/"pickup"/"dinein") if applicable
     * @param paymentOptionId Payment option which will be used for wallet
     * @param authenticationCode Authentication code to be sent int he request
     * @param activity Instance of context that is required for sending the request
     */
    public static void createMobikwikOrder(
            OkHttpTaskListener callback,
            Address address,
            boolean currencyRedeemed,
            String orderTime,
            String cashOrderId,
            String outletServiceType,
            String paymentOptionId,
            String authenticationCode,
            Context activity
    ) {
        final ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        String addressId = addressIdString(address);

        item1.put("address_id", addressId);

        // An empty outletServiceType falls back to the address's service code, so address must be
        // non-null in that case.
        if(!outletServiceType.isEmpty()) {
            item1.put("outlet_service_type", outletServiceType);
        } else {
            item1.put("outlet_service_type", address.getOutletServiceCode());
        }
        item1.put("currencyRedeem", String.valueOf(currencyRedeemed));
        // order_time is always sent here, even alongside cash_order_id. Unlike
        // addPaytmWalletMoney, the two are not exclusive.
        item1.put("order_time", orderTime);

        // add order id if present
        if(!cashOrderId.isEmpty()){
            item1.put("cash_order_id", cashOrderId);
        }
        item1.put("channel", "android");
        item1.put("paymentMode", "Wallet");


        item1.put("payment_option_id", paymentOptionId);

        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_MOBIKIWIK_CREATE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2700)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a Freecharge order.
     *
     * @param callback CallbackListener API request's success or failure callback
     * @param request Model to be sent with the request
     */
    public static void createFreechargeOrder(OkHttpTaskListener callback, PaymentRequest request, String authenticationCode, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        // The raw id is sent, so an id of 0 goes out as "0" rather than the empty string
        // addressIdString would give. request, its address and its payment option must all be
        // non-null. The key is addressId here, not the address_id used by most other calls.
        item1.put("addressId", request.getAddress().getId() + "");
        item1.put("payment_option_id", request.getPaymentOption().getId() + "");
        item1.put("currency_redeem", String.valueOf(request.isCurrencyReedemed()));
        item1.put("outlet_service_type", request.getOutletServiceType());
        // getCashOrderId() must be non-null. When it is empty only order_time is sent, otherwise
        // only cash_order_id.
        if (request.getCashOrderId().isEmpty()) {
            item1.put("order_time", request.getOrderTime());
        } else {
            item1.put("cash_order_id", request.getCashOrderId());
        }
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_CREATE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3005)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the Simpl transaction authorization and order details to the server.
     *
     * @param callback CallbackListener API request's success or failure callback
     * @param transactionAuthorization Transaction Authorization object for sending request
     * @param simplBill Simpl Bill object that contains all the required parameters need for processing
     * @param authenticationCode AuthnticationCode to be sent with the request
     * @param activity Instance of context that is required for sending the request
     */
    public static void updateSimplOrder(OkHttpTaskListener callback, SimplTransactionAuthorization transactionAuthorization, SimplBill simplBill, String authenticationCode, Context activity) {

        final ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> parameters = new HashMap<>();
        // transactionAuthorization, simplBill and its custom parameters must all be non-null.
        parameters.put("transaction_token", transactionAuthorization.getTransactionToken());
        parameters.put("amount_in_paise", simplBill.getAmount_in_paise());
        parameters.put("merchantTxnId", simplBill.getMerchantTxnId());
        parameters.put("sessionId", simplBill.getCustomParameters().getSessionId());
        // A null address id or payment method is sent as an empty string.
        parameters.put("addressId", simplBill.getCustomParameters().getAddressId() != null ? simplBill.getCustomParameters().getAddressId() : "");
        parameters.put("outletServiceType", simplBill.getCustomParameters().getOutletServiceType());
        parameters.put("currencyRedeem", simplBill.getCustomParameters().getCurrencyRedeem());
        parameters.put("payment_method", simplBill.getCustomParameters().getPayment_method() != null ? simplBill.getCustomParameters().getPayment_method() : "");
        // String.valueOf turns a null order time or cash order id into the four-letter text
        // "null", not an empty string.
        parameters.put("orderTime", String.valueOf(simplBill.getCustomParameters().getOrderTime()));
        parameters.put("cashOrderId", String.valueOf(simplBill.getCustomParameters().getCash_order_id()));

        data.add(parameters);

        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_SIMPL_ORDER_UPDATE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3101)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests an OTP for Lazypay authentication.
     *
     * @param callback CallbackListener API request's success or failure callback
     * @param authenticationCode AuthenticationCode to be sent with the request
     */
    public static void requestLazypayOtp(OkHttpTaskListener callback, String authenticationCode) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            // Fragment.getContext() returns null while the fragment is not attached, and that null
            // is then used to build the request and its headers.
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // The callback must be a Fragment, an Activity or a Service. Any other listener
            // reaches this cast and throws ClassCastException before a request is made.
            context = (Service) callback;
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.LAZYPAY_REQUEST_OTP))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2501)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Check if the Airtel account is already added for the current user.
     *
     * @param callback Success or failure callback for the method
     * @param authenticationCode Authentication code for the current user
     * @param activity Context from where this method was called
     */
    public static void checkAirtelLinking(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_CHECK_LINKING))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3305)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Links the PayPal account and creates an order for the given parameters.
     *
     * @param callback Request's success or failure callback
     * @param outletId id of outlet being ordered from
     * @param address Address for which the order has been placed
     * @param paymentOptionId PaymentOption Id that is to be sent with the request
     * @param orderTime Time which the order was scheduled for
     * @param cashOrderId Order ID for the order that is being placed.
     * @param outletServiceType Outlet serice type can be "delivery"/"pickup"/"dinein" if applicable
     * @param currencyRedeemed Boolean value indicating whether currency is being redeemed/subscribed for free delivery or not.
     * @param payPalClientMetadataId MetaDataID that is associated with the request.
     * @param authenticationCode Authentication code that is to be sent with the request
     * @param context Instance of context to be used for sending the request.
     */
    public static void linkPaypalAccount(OkHttpTaskListener callback, String outletId, Address address, String paymentOptionId, String orderTime, String cashOrderId, String outletServiceType, boolean currencyRedeemed, String payPalClientMetadataId, String authenticationCode, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        item1.put("address_id", addressIdString(address));
        item1.put("currency_redeem", String.valueOf(currencyRedeemed));

        item1.put("payment_option_id", paymentOptionId);
        // Each optional field is sent only when non-empty, so order_time and cash_order_id can
        // both go out together. orderTime, cashOrderId and outletServiceType must be non-null.
        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        item1.put("paypal_client_metadata_id", payPalClientMetadataId);
        // Always "true"; callers of this method cannot skip order creation.
        item1.put("create_order", "true");
        item1.put("remark", "");
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYPAL_LINK_ACCOUNT + "?outlet_id=" + outletId))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2004)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the checkout for payment mode "Cash" to the server
     *
     * @param callback Callback for the request's success or failure
     * @param authenticationCode Authentication code that is to be set with the request
     * @param address Address for the checkout
     * @param remark Remark for the checkout
     * @param isCurrencyRedeemed Boolean value for whether the currency is subscribed for free delivery or redeemed
     * @param context Context instance to be used for sending the request
     */
    public static void postCashCheckout(OkHttpTaskListener callback, String authenticationCode, Address address, String remark, boolean isCurrencyRedeemed, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("address_id", addressIdString(address));
        // The address must be non-null here, because its service code is read directly with no
        // override parameter.
        item1.put("outlet_service_type", address.getOutletServiceCode());
        item1.put("remark", remark);
        // When currency is not redeemed the currencyRedeem key is left out entirely rather than
        // sent as "false".
        if (isCurrencyRedeemed) {
            item1.put("currencyRedeem", "true");
        }
        item1.put("payment_mode", "Cash");
        item1.put("channel", "App");
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_POST_CUSTOMER_CHECKOUT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(1100)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create an order for the Sodexo transaction
     *
     * @param callback Callback listener for success or failure calback
     * @param authenticationCode Authentication code to be sent with the request
     * @param address Address for which the order is being placed
     * @param sourceId Source ID if applicable
     * @param isCurrencyRedeemed Boolean value indicating whether the currency is being redeemed or subscribed for free delivery
     * @param orderTime Time for which the order was scheduled
     * @param cashOrderId Order ID if applicable for the current transaction
     * @param outletServiceType Outlet service type if applicable. It can be "delivery"/"pickup"/"dinein"
     * @param paymentOptionId Payment option ID which will be sent with the request
     * @param context Instance of the context used to send the request
     */
    public static void createSodexoTransaction(OkHttpTaskListener callback, String authenticationCode, Address address, String sourceId, boolean isCurrencyRedeemed, String orderTime, String cashOrderId, String outletServiceType, String paymentOptionId, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        // sourceId must be non-null. An empty value leaves the key out.
        if (!sourceId.isEmpty()) {
            item1.put("sourceId", sourceId);
        }
        item1.put("address_id", addressIdString(address));
        item1.put("currencyRedeem", String.valueOf(isCurrencyRedeemed));

        item1.put("payment_option_id", paymentOptionId);
        if (!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.SODEXO_CREATE_TRANSACTION))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2302)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates an ePaylater bill
     *
     * @param callback Request's success or failure callback
     * @param authenticationCode Authentication code to be sent with the request.
     * @param address Address for which the order is being placed
     * @param currencyRedeemed Boolean value indicating whether the currency is subscribed for free delivery or redeemed
     * @param orderTime Schedule time if applicable
     * @param cashOrderId Cash order ID if applicable
     * @param outletServiceType Outlet service type if applicable. It can be "delivery"/"pickup"/"dinein"
     * @param location Location object containing the location details such as latitude and logitude
     * @param paymentOptionId Payment option ID to be sent with the request
     * @param context Instance of the context in which the request is being sent.
     */
    public static void createEpaylaterBill(OkHttpTaskListener callback, String authenticationCode, Address address, boolean currencyRedeemed, String orderTime, String cashOrderId, String outletServiceType, Location location, String paymentOptionId, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // The authentication code goes out twice: in the headers and as the sessionId field.
        item1.put("sessionId", authenticationCode);
        item1.put("address_id", addressIdString(address));
        // getFormatted_locality is read only when addressIdString is non-empty, which implies a
        // non-null address with a positive id. Otherwise an empty locality is sent.
        item1.put("address_locality", !addressIdString(address).isEmpty()?address.getFormatted_locality():"");
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        item1.put("currencyRedeem", String.valueOf(currencyRedeemed));
        // The location is nested as a JSON string inside a single field. Gson writes a null
        // location as "null".
        item1.put("location", new Gson().toJson(location));
        item1.put("channel", "android");
        item1.put("payment_method", "Epaylater");
        item1.put("remark", "");
        item1.put("device_id", CommonUtils.getMacAddr());

        item1.put("payment_option_id", paymentOptionId);

        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_POST_EPAYLATER_BILL_GENERATOR))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2600)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generate Intent for Axis application payment options
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code to be used with the request
     * @param address Address for which the packet is being sent.
     * @param currencyRedeemed Boolean value whether currency was subscribed for free delivery or redeemed
     * @param paymentOptionId Payment option Id for the payment mode selected
     * @param orderTime Scheduled time if an order has been scheduled
     * @param cashOrderId Cash order ID for the current order if present
     * @param outletServiceType Outlet service type if applicable. It will be one of "delivery"/"pickup"/"dinein"
     * @param context Instance of context from where the request is being sent.
     */
    public static void generateAxisIntent(OkHttpTaskListener callback, String authenticationCode, Address address, boolean currencyRedeemed, String paymentOptionId, String orderTime, String cashOrderId, String outletServiceType, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        item1.put("address_id", addressIdString(address));
        item1.put("currency_redeem", String.valueOf(currencyRedeemed));

        item1.put("payment_option_id", paymentOptionId);
        if (!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if (!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        data.add(item1);

        // Request code 3300 is also used by requestAirtelOtp.
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AXIS_GENERATE_INTENT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3300)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generic Payment API to push the payment details to a particular url on the server.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code to be used with the request
     * @param address Address for which the packet is being sent.
     * @param currencyRedeemed Boolean value whether currency was subscribed for free delivery or redeemed
     * @param paymentOptionId Payment option Id for the payment mode selected
     * @param orderTime Scheduled time if an order has been scheduled
     * @param cashOrderId Cash order ID for the current order if present
     * @param outletServiceType Outlet service type if applicable. It will be one of "delivery"/"pickup"/"dinein"
     * @param paymentUrl The URL to which the request is to be sent.
     * @param activity Instance of context from where the request is being sent.
     */
    public static void postPaymentToUrl(OkHttpTaskListener callback, String authenticationCode, Address address, boolean currencyRedeemed, String paymentOptionId, String orderTime, String cashOrderId, String outletServiceType, String paymentUrl, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        item1.put("address_id", addressIdString(address));
        item1.put("currencyRedeem", String.valueOf(currencyRedeemed));

        item1.put("payment_option_id", paymentOptionId);
        // orderTime and cashOrderId may be null here, unlike outletServiceType, which must be
        // non-null.
        if (orderTime!=null && !orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if (cashOrderId!=null && !cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());

        data.add(item1);
        // Request code 3700 is also used by createPaytmUpiBill, so a listener cannot tell these
        // two responses apart by code alone.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(paymentUrl))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3700)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a Paytm net banking bill for payment.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code to be sent with the request
     * @param address Address for which the order is being generated
     * @param isCurrencyRedeemed Boolean value whether currency is subscribed for free delivery or being redeemed
     * @param orderTime Scheduled time if present
     * @param cashOrderId Order Id if present for this transaction
     * @param outletServiceType Outlet Service type if applicable. It can be "delivery"/"pickup"/"dinein"
     * @param bankCode Bank code for the net banking payment
     * @param paymentOptionId Payment option ID for the payment mode.
     * @param website Website key for which the transaction is being performed.
     * @param activity Instance of context from where the request is being sent.
     */
    public static void createPaytmNetBankingBill(OkHttpTaskListener callback, String authenticationCode, Address address, boolean isCurrencyRedeemed, String orderTime, String cashOrderId, String outletServiceType, String bankCode, String paymentOptionId, String website, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        item1.put("sessionId", authenticationCode);
        item1.put("address_id", addressIdString(address));

        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());

        // The website key is mapped through CommonUtils.getParameterForPayTmWebsite, not sent raw.
        item1.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(website));
        item1.put("currencyRedeem", String.valueOf(isCurrencyRedeemed));

        item1.put("BANK_CODE", bankCode);

        // orderTime and cashOrderId must be non-null. Each is sent only when non-empty, so both
        // may go out together.
        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);

        // Fixed values. Compared with createPaytmBill, only AUTH_MODE differs and PAYMENT_TYPE_ID
        // is fixed to "NB". createPaytmUpiBill uses the same set with "UPI".
        item1.put("THEME", "merchant");
        item1.put("CHANNEL_ID", "WAP");
        item1.put("AUTH_MODE", "USRPWD");
        item1.put("PAYMENT_TYPE_ID", "NB");
        item1.put("channel", "ANDROID");

        item1.put("remark", "");

        item1.put("payment_option_id", paymentOptionId);
        data.add(item1);
        // Request code 2202 is shared with createPaytmBill.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_PAYTM_BILL_GENERATOR_NB))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2202)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a Paytm bill for the given payment type and details.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code to be sent with the request
     * @param address Address for which the order is being generated
     * @param isCurrencyRedeemed Boolean value whether currency is subscribed for free delivery or being redeemed
     * @param orderTime Scheduled time if present
     * @param paytmOrderId Order Id if present for this transaction
     * @param paytmUserOutletServiceCode Outlet service type for the transaction
     * @param paytmCardId Payment type ID for current payment mode
     * @param paytmCardInfo Payment details for the current checkout payment
     * @param paytmCustomerId CustomerID if present
     * @param paytmSavedCardData Payment method type telling whether the card is saved or is going to be saved
     * @param paymentOptionId Payment option ID for the payment mode.
     * @param websiteKey Website key for which the transaction is being performed.
     * @param activity Instance of context from where the request is being sent.
     */
    public static void createPaytmBill(OkHttpTaskListener callback, String authenticationCode, Address address, boolean isCurrencyRedeemed, String orderTime, String paytmOrderId, String paytmUserOutletServiceCode, String paytmCardId, String paytmCardInfo, String paytmCustomerId, PaymentMethodType paytmSavedCardData, String paymentOptionId, String websiteKey, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();

        item1.put("sessionId", authenticationCode);
        item1.put("address_id", addressIdString(address));

        // An empty outlet service code falls back to the address's code, which then needs a
        // non-null address.
        if (!paytmUserOutletServiceCode.isEmpty())
            item1.put("outlet_service_type", paytmUserOutletServiceCode);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());

        item1.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(websiteKey));
        item1.put("currencyRedeem", String.valueOf(isCurrencyRedeemed));

        item1.put("PAYMENT_TYPE_ID", paytmCardId);
        item1.put("PAYMENT_DETAILS", paytmCardInfo);

        // CUST_ID is left out when the customer id is empty. The id must be non-null.
        if (!paytmCustomerId.isEmpty())
            item1.put("CUST_ID", paytmCustomerId);

        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!paytmOrderId.isEmpty())
            item1.put("cash_order_id", paytmOrderId);

        item1.put("THEME", "merchant");
        item1.put("CHANNEL_ID", "WAP");
        item1.put("AUTH_MODE", "3D");
        item1.put("channel", "ANDROID");

        item1.put("remark", "");

        item1.put("payment_option_id", paymentOptionId);

        // Two exclusive cases. If the card is saved locally, STORE_CARD "1" is sent only when it
        // is also going to be saved, and IS_SAVED_CARD is never sent. Otherwise IS_SAVED_CARD "1"
        // is sent and STORE_CARD never is. paytmSavedCardData must be non-null.
        if (paytmSavedCardData.isSavedLocally()) {
            if (paytmSavedCardData.isGoingToSaveCard())
                item1.put("STORE_CARD", "1");
        } else {
            item1.put("IS_SAVED_CARD", "1");
        }

        data.add(item1);
        // Request code 2202 is shared with createPaytmNetBankingBill.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_PAYTM_BILL_GENERATOR))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2202)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Debit Money from Freecharge wallet
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param paymentRequest Model to be send which contains the order right parameters.
     * @param activity Instance of context from where the request is being sent.
     */
    public static void debitFreechargeWallet(OkHttpTaskListener callback, String authenticationCode, PaymentRequest paymentRequest, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // Same field rules as createFreechargeOrder: the raw address id under addressId, and
        // order_time or cash_order_id but never both.
        item1.put("payment_option_id", paymentRequest.getPaymentOption().getId() + "");
        item1.put("currency_redeem", String.valueOf(paymentRequest.isCurrencyReedemed()));
        item1.put("outlet_service_type", paymentRequest.getOutletServiceType());
        item1.put("addressId", paymentRequest.getAddress().getId()+"");

        if (paymentRequest.getCashOrderId().isEmpty())
            item1.put("order_time", paymentRequest.getOrderTime());
        else
            item1.put("cash_order_id", paymentRequest.getCashOrderId());

        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_DEBIT_WALLET_BALANCE))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3004)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generates Airtel OTP for the given phone number
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param mobile Phone number for which the OTP is being sent.
     */
    public static void requestAirtelOtp(OkHttpTaskListener callback, String authenticationCode, String mobile) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // As in requestLazypayOtp, a callback that is not a Fragment, Activity or Service
            // fails this cast.
            context = (Service) callback;
        }

        // Request code 3300 is also used by generateAxisIntent.
        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            HashMap<String, String> item1 = new HashMap<>();
            item1.put("phone_no", mobile);
            data.add(item1);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_GENERATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3300)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests Amazon Pay validation for the given query parameter
     *
     * @param callback Success/failure callback
     * @param authenticationCode Authentication code for the current user
     * @param queryParam Query Parameter which is required for the API
     * @param activity Instance of context from where the request is sent
     */
    public static void fetchAmazonPayValidation(OkHttpTaskListener callback, String authenticationCode, String queryParam, Context activity) {
        // The endpoint constant is used as a format pattern with "app" and "1" as its arguments.
        // queryParam is appended after formatting, so a '%' in it is never read as a format
        // specifier.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(String.format(PaymentConstants.ENDPOINT_AMAZON_PAY_VALIDATE, "app", "1") + queryParam))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3404)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates the user input OTP for Airtel Money account
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param otp user input OTP
     * @param mobile user input mobile number
     */
    public static void validateAirtelOtp(OkHttpTaskListener callback, String authenticationCode, String otp, String mobile) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule: only Fragment, Activity or Service callbacks are accepted.
            context = (Service) callback;
        }

        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            HashMap<String, String> item1 = new HashMap<>();
            item1.put("otp", otp);
            item1.put("phone_no", mobile);
            data.add(item1);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_VALIDATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3301)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks if the transaction is successful or not for the merchant transaction ID
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param flowType Flow type of the GPay request
     * @param gPayReferenceId Reference ID for the GPay Request
     * @param transactionReferenceID Reference Id for the transaction for which status is being checked
     * @param activity Instance of context from where the request is being sent.
     */
    public static void checkGooglePayStatus(OkHttpTaskListener callback, String authenticationCode, String flowType, String gPayReferenceId, String transactionReferenceID, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // flow_type and reference_id are sent together or not at all, and only when both are
        // non-empty. flowType and gPayReferenceId must be non-null. merchantTxnId is always sent.
        if (!flowType.isEmpty() && !gPayReferenceId.isEmpty()) {
            item1.put("flow_type", flowType);
            item1.put("reference_id", gPayReferenceId);
        }
        item1.put("merchantTxnId", transactionReferenceID);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.GOOGLE_PAY_CHECK_STATUS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3201)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initiates Airtel money direct debit transaction via App
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param addressId Address id for the address
     * @param paymentOptionId Payment option id for the transaction
     * @param outletServiceCode Outlet service type for current order
     * @param remark Remarks for the transaction
     * @param currencyRedeemed Boolean value for currency redeem for free delivery or not
     * @param orderTime Time for the transaction if it is scheduled
     * @param cashOrderId Cash order ID for the transaction if generated
     */
    public static void initiateAirtelDirectDebit(OkHttpTaskListener callback, String authenticationCode, String addressId, String paymentOptionId, String outletServiceCode, String remark, String currencyRedeemed, String orderTime, String cashOrderId) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule as the other callback-derived contexts. Any other listener type
            // throws ClassCastException.
            context = (Service) callback;
        }
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("address_id", addressId);
        item1.put("payment_option_id", paymentOptionId);
        item1.put("outlet_service_type", outletServiceCode);
        item1.put("remark", remark);
        // currencyRedeemed is already a string and is passed through unchanged.
        item1.put("currencyRedeem", currencyRedeemed);

        // Exactly one of the two is sent. cashOrderId must be non-null, and orderTime goes out
        // even when empty if there is no order id.
        if (cashOrderId.isEmpty())
            item1.put("order_time", orderTime);
        else
            item1.put("cash_order_id", cashOrderId);

        item1.put("channel", "ANDROID");
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_DIRECT_DEBIT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3303)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts data to the server for debiting amount from Amazon Pay wallet
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param paymentMethod Payment method for this transaction
     * @param paymentOptionId Payment option id for the transaction
     * @param addressId Address id for the transaction/order
     * @param currencyRedeemed Boolean value for currency being redeemed or subscribed for free delivery
     * @param remark Remarks for the order
     * @param outletServiceCode Service code for restaurant service
     * @param scheduledTime Time to which the order is scheduled
     * @param cashOrderId Cash Order ID for the order
     * @param activity Instance of context from where the request is being sent.
     */
    public static void debitAmazonPay(OkHttpTaskListener callback, String authenticationCode, String paymentMethod, String paymentOptionId, String addressId, String currencyRedeemed, String remark, String outletServiceCode, String scheduledTime, String cashOrderId, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // Every field is sent on every call, empty or not. Nothing is checked here.
        item1.put("payment_method", paymentMethod);
        item1.put("payment_option_id", paymentOptionId);
        item1.put("address_id", addressId);
        item1.put("currencyRedeem", currencyRedeemed);
        item1.put("remark", remark);
        item1.put("outlet_service_type", outletServiceCode);
        item1.put("order_time", scheduledTime);
        item1.put("cash_order_id", cashOrderId);
        data.add(item1);

        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_AMAZON_PAY_DEBIT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3403)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates the OTP for linking Paytm payment wallets or UPI
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param otp User's input OTP
     * @param paymentCodes Payment codes depending on which the OTP is asked
     * @param activity Instance of context from where the request is being sent.
     */
    public static void validatePaytmLinkOtp(OkHttpTaskListener callback, String authenticationCode, String otp, String[] paymentCodes, Context activity) {

        PaymentCodeOtp paymentCodeOtp = new PaymentCodeOtp();

        // The array is copied element by element. A null array throws NullPointerException, and an
        // empty one gives an empty payment_code list.
        List<String> paymentCodeList = new ArrayList<>();
        for (int index = 0; index < paymentCodes.length; index++)
            paymentCodeList.add(paymentCodes[index]);

        paymentCodeOtp.setPayment_code(paymentCodeList);
        paymentCodeOtp.setOtp(otp);
        // Unlike most calls, the body here is a JSON string from Gson rather than a list holding a
        // field map.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_WALLET_LINK_VALIDATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2205)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(new Gson().toJson(paymentCodeOtp));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the paytm instruments for the current user
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for ther current user
     * @param paymentCodes Payment codes depending on which the instruments are being fetched
     * @param activity Instance of context from where the request is being sent.
     */
    public static void fetchPaytmInstruments(OkHttpTaskListener callback, String authenticationCode, String[] paymentCodes, Context activity) {

        PaymentCodeOtp paymentCodeOtp = new PaymentCodeOtp();

        // Same copying rule as validatePaytmLinkOtp. No otp is set, so that field stays at
        // whatever PaymentCodeOtp starts with.
        List<String> paymentCodeList = new ArrayList<>();
        for (int index = 0; index < paymentCodes.length; index++)
            paymentCodeList.add(paymentCodes[index]);

        paymentCodeOtp.setPayment_code(paymentCodeList);
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_GET_INSTRUMENTS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2207)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(new Gson().toJson(paymentCodeOtp));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initializes the request params for further use.
     * This is important as it stores the Request Params Factory for further use
     *
     * @param request PaymentRequest instance
     */
    public static void initRequestParams(PaymentRequest request) {
        // Every send…Request helper and sendFormRequest* reads requestParamsFactory, so this must
        // run before any of them. Until then the field is null and those helpers throw
        // NullPointerException. Because the field is static, each call replaces the factory for
        // every later caller.
        requestParamsFactory = new RequestParamsFactory(request);
    }

    /**
     * Sends signed request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendSignedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Signed requests go to the account endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildCashOrderRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, true, authenticationCode);
    }

    /**
     * Delete saved card for the current use through Paytm API
     *
     * @param context Context for the client application
     * @param callback Success/failure callback
     * @param cardId Card ID for the saved card to be deleted
     * @param authenticationCode Authentication code to be accepted for further usage
     * @param paytmCustomerId Paytm customer ID associated with the current user
     */
    public static void deletePaytmSavedCard(Context context, OkHttpTaskListener callback, String cardId, String authenticationCode, String paytmCustomerId) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("id", cardId);
        item1.put("CUST_ID", paytmCustomerId);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_PAYTM_CHECKSUM_FOR_DELETE_SAVED_CARD))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2206)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Check Lazypay eligibility for a given set of parameters.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param address Address for which order is being made
     * @param deviceInfo Information of device
     * @param currencyRedeemed Boolean value whether currency is redeemed/subscribed for free delivery or not.
     * @param paymentOptionId PaymentOption ID for the payment mode
     * @param orderTime Time which the order is scheduled for
     * @param cashOrderId Cash order ID for the transaction if present
     * @param outletServiceType Outlet service type if applicable. It will be "delivery"/"pickup"/"dinein"
     * @param context Instance of context from which the request is being sent
     */
    public static void checkLazypayEligibility(OkHttpTaskListener callback, String authenticationCode, Address address, String deviceInfo, boolean currencyRedeemed, String paymentOptionId, String orderTime, String cashOrderId, String outletServiceType, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // addressIdString tolerates a null address, but the outlet fallback below does not when
        // outletServiceType is empty.
        item1.put("address_id", addressIdString(address));
        item1.put("DeviceInfo", deviceInfo);
        item1.put("currency_redeem", String.valueOf(currencyRedeemed));
        item1.put("payment_option_id", paymentOptionId);
        // Each optional time or id field is sent only when non-empty. Both strings must be
        // non-null.
        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.LAZYPAY_ELIGIBILTY))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2503)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create one tap payment for paytm payment wallet
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param address Address for the transaction/order
     * @param isCurrencyRedeemed Boolean value whether currency is redeemed/subscribed for free delivery
     * @param orderTime Time for the scheduled order
     * @param cashOrderId Cash order ID if present
     * @param paymentCode Payment code for the current payment option selected
     * @param paymentOptionType Payment option ID for the current payment option selected
     * @param context Instance of context from where the request is being sent.
     */
    public static void createPaytmOneTapPayment(OkHttpTaskListener callback, String authenticationCode, Address address, boolean isCurrencyRedeemed, String orderTime, String cashOrderId, String paymentCode, String paymentOptionType, Context context) {

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        String addressId = addressIdString(address);
        item1.put("address_id", addressId);
        item1.put("outlet_service_type", address.getOutletServiceCode());
        item1.put("remark", "");
        item1.put("currencyRedeem", String.valueOf(isCurrencyRedeemed));
        // Exactly one of order_time and cash_order_id is sent. The address must be non-null, since
        // its service code is read with no override parameter.
        if(cashOrderId.isEmpty())
            item1.put("order_time", orderTime);
        else
            item1.put("cash_order_id", cashOrderId);
        item1.put("payment_code", paymentCode);
        item1.put("channel", "ANDROID");

        // The value named paymentOptionType is what goes out as payment_option_id.
        item1.put("payment_option_id", paymentOptionType);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_WALLET_ONE_TAP_PAYMENT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2203)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create bill on the server for Ola payments
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param address Address for which the order is being created
     * @param isCurrencyRedeemed Boolean value whether currency is being redeemed or subscribed for free delivery
     * @param couponCode Coupon code for the current transaction
     * @param orderTime Time for the order that is being scheduled
     * @param cashOrderId Cash order ID for the current transaction if present
     * @param outletServiceType Outlet service type if applicable. It can be "delively"/"pickup"/"dinein"
     * @param paymentOptionId Payment option ID for the payment
     * @param context Instance of context from where the request is being sent.
     */
    public static void createOlaBill(OkHttpTaskListener callback, String authenticationCode, Address address, boolean isCurrencyRedeemed, String couponCode, String orderTime, String cashOrderId, String outletServiceType, String paymentOptionId, Context context) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("sessionId", authenticationCode);
        item1.put("address_id", addressIdString(address));
        // An empty outletServiceType falls back to the address's code, so address must be non-null
        // then.
        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());
        item1.put("currencyRedeem", String.valueOf(isCurrencyRedeemed));
        // couponCode is sent as given, even when empty or null.
        item1.put("couponCode", couponCode);
        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);
        item1.put("remark", "");

        item1.put("payment_option_id", paymentOptionId);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_OLA_BILL_GENERATOR))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2800)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends request to the server for removing the linking of Airtel account for the current user.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param activity Instance of context from where the request is being sent.
     */
    public static void unlinkAirtelAccount(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_UNLINK))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3304)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Link Airtel wallet with user's account
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param mobile Mobile Number associated with Airtel wallet
     */
    public static void linkAirtelAccount(OkHttpTaskListener callback, String authenticationCode, String mobile) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule. A detached Fragment callback leaves the context null.
            context = (Service) callback;
        }

        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            HashMap<String, String> item1 = new HashMap<>();
            item1.put("phone_no", mobile);
            data.add(item1);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AIRTEL_LINK_ACCOUNT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3306)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the saved card checksum from the server for the given vault token
     *
     * @param callback Success/Failure callback
     * @param vaultToken Vault token of the saved card
     * @param authenticationCode Authentication code for the current user
     * @param activity Instance of context from where the request is being sent.
     */
    public static void fetchSavedCardChecksum(OkHttpTaskListener callback, String vaultToken, String authenticationCode, Context activity) {
        // vaultToken is inserted into the endpoint with String.format, so the constant acts as a
        // format pattern.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(String.format(PaymentConstants.ENDPOINT_SAVED_CARD_CHECKSUM, vaultToken)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3800)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Check Paypal auto pay eligibility for the current user
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param addressId Address Id for which the order is being made
     * @param paypalOrderId Paypal Order ID for the order that is being generated
     */
    public static void fetchPaypalAutoPayEligibility(OkHttpTaskListener callback, String authenticationCode, String addressId, String paypalOrderId) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule; the context comes only from the callback here.
            context = (Service) callback;
        }

        // Query parameters are added before appendUtmParams so that the UTM step sees the finished
        // URL. Both addressId and paypalOrderId must be non-null, since isEmpty is called on each.
        String url = PaymentConstants.PAYPAL_ELIGIBILITY_AUTO_PAY;
        if (!addressId.isEmpty()) {
            url = url + "?address_id=" + addressId;
        }
        if (!paypalOrderId.isEmpty()) {

            // The first parameter opens the query with "?" and the second joins it with "&".
            // Example: addressId "12" and paypalOrderId "A9" give
            // "?address_id=12&cash_order_id=A9". With an empty addressId the result is
            // "?cash_order_id=A9", and with both empty the bare constant is used.
            if (!addressId.isEmpty())
                url += "&cash_order_id=" + paypalOrderId;
            else
                url += "?cash_order_id=" + paypalOrderId;
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2000)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends request to the server for confirming the debit form Paypal account
     *
     * @param callback Success/Failure callback
     * @param token Payment Method Nonce that is returned from Paypal authorization
     * @param paypalOrderId Paypal order ID for this transaction
     * @param authenticationCode Authentication code for the current user
     * @param paypalAmount Amount for this transaction
     * @param activity Instance of context from where the request is being sent.
     */
    public static void confirmPaypalOrder(OkHttpTaskListener callback, String token, String paypalOrderId, String authenticationCode, String paypalAmount, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("payment_method_nonce", token);
        item1.put("merchantTxnId", paypalOrderId);
        item1.put("amount", paypalAmount);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYPAL_CONFIRM_ORDER))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2007)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generates a new token for token payments in Axis.
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param merchantTransactionId Merchant transaction ID for the current transaction
     * @param addressId Address Id of the user
     * @param isCurrencyRedeemed Boolean value for currency being redeemed or subscribed for free delivery
     * @param paymentOptionId Payment option ID for the current transaction
     * @param orderTime Order time that needs to be added on the order
     * @param outletServiceType Outlet service type of the order
     * @param vpa VPA that is to be used for the payment
     */
    public static void generateAxisToken(OkHttpTaskListener callback, String authenticationCode, String merchantTransactionId, String addressId, String isCurrencyRedeemed, String paymentOptionId, String orderTime, String outletServiceType, String vpa) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule; no context parameter is taken.
            context = (Service) callback;
        }

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item = new HashMap<>();
        // cash_order_id is the only optional field and may be null or empty. The other fields are
        // sent as given, nulls included.
        if(merchantTransactionId != null && !merchantTransactionId.isEmpty())
            item.put("cash_order_id", merchantTransactionId);

        item.put("address_id", addressId);
        item.put("currencyRedeem", isCurrencyRedeemed);
        item.put("payment_option_id", paymentOptionId);
        item.put("order_time", orderTime);
        item.put("outlet_service_type", outletServiceType);
        item.put("customerVpa", vpa);
        data.add(item);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AXIS_GENERATE_TOKEN))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2402)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the status of a Paytm UPI payment made through an intent.
     *
     * @param context Context used when the callback is neither a Fragment, an Activity nor a Service
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param merchantTxnId Order ID for the current transaction
     * @param gatewayResponse Gateway response string sent
     */
    public static void checkPaytmUpiStatus(Context context, OkHttpTaskListener callback, String authenticationCode, String merchantTxnId, String gatewayResponse) {
        // Same rule as in checkAxisStatus: the context argument is a fallback used only when the
        // callback is none of the three Android types.
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else if (callback instanceof Service) {
            context = (Service) callback;
        }

        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            HashMap<String, String> item1 = new HashMap<>();
            // The order id goes out under ORDERID, and the flow type is always "intent".
            item1.put("ORDERID", merchantTxnId);
            item1.put("flow_type", "intent");
            item1.put("gateway_response", gatewayResponse);
            data.add(item1);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_PAYTM_UPI_CHECK_STATUS))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2208)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends unsigned request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendUnsignedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Unsigned requests go to the payment endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildNestedParamsRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, false, authenticationCode);
    }

    /**
     * Fetches the current user's Amazon Pay Wallet balance
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param activity Instance of context from where the request is being sent.
     */
    public static void fetchAmazonPayBalance(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_AMAZON_PAY_WALLET_BALANCE))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3401)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generates payment charge for a transaction as UPI
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param address Address for which order is being made
     * @param currencyRedeemed Boolean value whether currency is redeemed/subscribed for free delivery
     * @param orderTime Date time of the order
     * @param cashOrderId Cash order id if applicable
     * @param outletServiceType Outlet/Service type depending on restaurant. It can be "delivery"/"pickup"/"dinein"
     * @param paymentOptionId Payment Option ID for the payment option
     * @param websiteType Website key for the transaction
     * @param context Instance of context from where the request is being sent.
     */
    public static void createPaytmUpiBill(OkHttpTaskListener callback, String authenticationCode, Address address, boolean currencyRedeemed, String orderTime, String cashOrderId, String outletServiceType, String paymentOptionId, String websiteType, Context context) {

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("sessionId", authenticationCode);
        item1.put("address_id", addressIdString(address));

        if (!outletServiceType.isEmpty())
            item1.put("outlet_service_type", outletServiceType);
        else
            item1.put("outlet_service_type", address.getOutletServiceCode());

        item1.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(websiteType));
        item1.put("currencyRedeem", String.valueOf(currencyRedeemed));

        if(!orderTime.isEmpty())
            item1.put("order_time", orderTime);
        if(!cashOrderId.isEmpty())
            item1.put("cash_order_id", cashOrderId);

        item1.put("THEME", "merchant");
        item1.put("CHANNEL_ID", "WAP");
        item1.put("AUTH_MODE", "USRPWD");
        item1.put("PAYMENT_TYPE_ID", "UPI");
        item1.put("channel", "ANDROID");

        item1.put("remark", "");

        item1.put("payment_option_id", paymentOptionId);

        data.add(item1);
        // Shares request code 3700 with postPaymentToUrl.
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3700)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Validates the user entered VPA
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the current user
     * @param vpa user entered vpa input
     */
    public static void validateAxisVpa(OkHttpTaskListener callback, String authenticationCode, String vpa) {

        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule as the other Axis and Airtel calls.
            context = (Service) callback;
        }

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("customerVpa", vpa);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.AXIS_VALIDATE_VPA))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2401)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create the phone pe bill for the current order.
     *
     * @param callback Success failure callback listener
     * @param authenticationCode Authentication code for the current user
     * @param orderId Order ID for the current order
     * @param activity Instance of context from where the request is being sent.
     */
    public static void createPhonepeBill(OkHttpTaskListener callback, String authenticationCode, String orderId, Context activity) {
        // orderId is concatenated straight onto the endpoint with no separator added here.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_PHONEPE_BILL_GENERATOR + orderId))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2101)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initiate Google Pay UPI payment collection
     *
     * @param callback Success/Failure callback
     * @param authenticationCode Authentication code for the payment method
     * @param addressId Address ID for the current address of user
     * @param currencyRedeemed User set value whether currency is being redeemed or subscribed for free delivery
     * @param scheduleTime Time if the order is to be scheduled
     * @param paymentOptionId Payment option ID for payment option to be used here
     * @param googlePayOrderId Cash order ID if present
     * @param outletServiceType Outlet service code based on the restaurant being ordered from
     * @param googlePayReceiverId Client phone number for the collect request
     */
    public static void initiateGooglePayCollect(OkHttpTaskListener callback, String authenticationCode, String addressId, String currencyRedeemed, String scheduleTime, String paymentOptionId, String googlePayOrderId, String outletServiceType, String googlePayReceiverId) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule; the callback must be one of the three Android types.
            context = (Service) callback;
        }

        try {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            HashMap<String, String> item1 = new HashMap<>();
            // String.valueOf on a string returns it unchanged, except that null becomes the text
            // "null".
            item1.put("currency_redeem", String.valueOf(currencyRedeemed));
            item1.put("payment_option_id", paymentOptionId);
            item1.put("address_id", addressId);
            item1.put("outlet_service_type", outletServiceType);
            item1.put("client_phone_number", googlePayReceiverId);

            // order_time and cash_order_id are each sent only when non-empty. scheduleTime and
            // googlePayOrderId must be non-null.
            if(!scheduleTime.isEmpty())
                item1.put("order_time", scheduleTime);

            if(!googlePayOrderId.isEmpty())
                item1.put("cash_order_id", googlePayOrderId);

            data.add(item1);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.GOOGLE_PAY_INITIATE_COLLECT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3202)
                    .setHeader(CommonUtils.getHeaders(context, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends prepared request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendPreparedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Prepared requests go to the account endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildFlowRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, true, authenticationCode);
    }

    /**
     * Fetch Freecharge Wallet balance.
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void checkFreechargeWalletBalance(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_CHECK_WALLET_BALANCE))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3002)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validate the Lazypay OTP.
     *
     * @param callback           Success or Failure callback
     * @param otp                OTP entered by the user
     * @param authenticationCode Authentication Code to be sent with the request
     */
    public static void validateLazypayOtp(OkHttpTaskListener callback, String otp, String authenticationCode) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule as requestLazypayOtp.
            context = (Service) callback;
        }

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // The key is upper-case "OTP" here, unlike the lower-case "otp" used by the Airtel and
        // Freecharge validations.
        item1.put("OTP", otp);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.LAZYPAY_VALIDATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2502)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches Simpl Bill from the server for the Simpl authentication token
     *
     * @param callback           Success or failure callback
     * @param simplAuthToken     Simpl authentication token
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void fetchSimplBill(OkHttpTaskListener callback, String simplAuthToken, String authenticationCode, Context activity) {
        // simplAuthToken is concatenated straight onto the endpoint with no separator added here.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_GET_SIMPL_BILL_GENERATOR + simplAuthToken))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3100)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initiates the Lazypay auto debit payment call
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param paymentOptionID    Payment Option ID for the order
     * @param scheduleTime       Time for which order is scheduled (if applicable)
     * @param currencyReedem     Boolean value for whether currency is subscribed for free delivery or redeemed
     * @param orderId            COD Order ID, if already placed
     * @param outletServiceType  Outlet or service type among "delivery"/"pickup"/"dinein"
     * @param addresId           Address ID for which order is placed
     * @param lazypayId          Merchant transaction ID
     */
    public static void initiateLazypayAutoDebit(OkHttpTaskListener callback, String authenticationCode, String paymentOptionID, String scheduleTime, String currencyReedem, String orderId, String outletServiceType, String addresId, String lazypayId) {
        Context context;
        if (callback instanceof Fragment) {
            Fragment fragment = (Fragment) callback;
            context = fragment.getContext();
        } else if (callback instanceof Activity) {
            context = (Activity) callback;
        } else {
            // Same cast rule; the callback alone supplies the context.
            context = (Service) callback;
        }
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        // Every field is always sent, including an empty cash_order_id. The address goes out under
        // addressId, not address_id.
        item1.put("payment_option_id", paymentOptionID);
        item1.put("order_time", scheduleTime);
        item1.put("currency_redeem", currencyReedem);
        item1.put("cash_order_id", orderId);
        item1.put("outlet_service_type", outletServiceType);
        item1.put("addressId", addresId);
        item1.put("merchantTxnId", lazypayId);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.LAZYPAY_AUTO_DEBIT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2500)
                    .setHeader(CommonUtils.getHeaders(context, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends prepared unsigned request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendPreparedUnsignedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Prepared unsigned requests go to the payment endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildAltParamsRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, false, authenticationCode);
    }

    /**
     * Check if Freecharge has been linked for the current user
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void checkFreechargeLinking(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_CHECK_LINKING))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3001)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Check status of the Paypal payment activity
     *
     * @param callback           Success or Failure callback
     * @param token              Billing agreement token
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void checkPaypalStatus(OkHttpTaskListener callback, String token, String authenticationCode, Context activity) {
        // The token travels as the ba_token query parameter, appended as given.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYPAL_CHECK_STATUS + "?ba_token=" + token))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2001)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends encoded request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendPreparedEncodedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Encoded requests go to the payment endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildAltFlowRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, false, authenticationCode);
    }

    /**
     * Generates an OTP via Freecharge
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void generateFreechargeOtp(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_GENERATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3006)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetch PayPal Access Token from API
     *
     * @param callback           Success or Failure callback
     * @param query              Query parameters which is required by the server to generate the access token
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void fetchPaypalAccessToken(OkHttpTaskListener callback, String query, String authenticationCode, Context activity) {
        // "?" is added here, so a query that already starts with "?" would produce it twice.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYPAL_GET_ACCESS_TOKEN + "?" + query))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(2006)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends prepared signed request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendPreparedSignedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Prepared signed requests go to the account endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildThirdFlowRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, true, authenticationCode);
    }

    /**
     * Generate Paytm wallet OTP to be sent for linking the user's Paytm wallet account.
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void generatePaytmWalletOtp(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_WALLET_LINK_GENERATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2200)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a POST request to the given URL
     *
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication Code to be used in the request header.
     * @param url                The url to which request needs to be sent
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void postToUrl(OkHttpTaskListener callback, String authenticationCode, String url, Context activity) {
        // The caller supplies the full URL. It is posted with an empty body under request code
        // 2102 whatever the URL is.
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(2102)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends prepared header request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendPreparedHeaderRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Prepared header requests go to the account endpoint.
        sendUnipayRequest(context, callback, requestParamsFactory.buildFourthFlowRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, true, authenticationCode);
    }

    /**
     * Unlink Amazon pay on the server
     *
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void unlinkAmazonPay(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.ENDPOINT_AMAZON_PAY_UNLINK))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(3402)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates Freecharge OTP
     *
     * @param callback           Success or Failure callback
     * @param otp                OTP entered by the user
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request needs to be sent.
     */
    public static void validateFreechargeOtp(OkHttpTaskListener callback, String otp, String authenticationCode, Context activity) {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> item1 = new HashMap<>();
        item1.put("otp", otp);
        data.add(item1);
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_VALIDATE_OTP))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3003)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Conditional method for either sending order request or prepared request
     *
     * @param context            Context for application from which this method is called
     * @param callback           Success or failure callback
     * @param authenticationCode Authentication code that to be sent
     * @param requestId          Request code used to identify the request
     * @param action             Action the request is built for
     * @param paymentOptionIdIfOtherThanSelect Field name of the payment option id
     * @param extra Extra Parameters
     */
    public static void sendOrderOrPreparedRequest(Context context, OkHttpTaskListener callback, String authenticationCode, int requestId, String action, String paymentOptionIdIfOtherThanSelect, Map<String, Object> extra) {
        // Request 3602 is built as an order request from the merchant order id in the extras
        sendUnipayRequest(context, callback, requestId == 3602
                ? requestParamsFactory.buildTransactionRequest(paymentOptionIdIfOtherThanSelect, action, (String) extra.get("merchant_order_id"))
                : requestParamsFactory.buildFifthFlowRequest(action, paymentOptionIdIfOtherThanSelect, extra), requestId, false, authenticationCode);
    }

    /**
     * Removes the linked Freecharge access token.
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request is being sent.
     */
    public static void unlinkFreechargeAccessToken(OkHttpTaskListener callback, String authenticationCode, Context activity) {
        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.FREECHARGE_UNLINK_ACCESS_TOKEN))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(3007)
                    .setHeader(CommonUtils.getHeaders(activity, "V3", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlink the Paytm wallet for the current user
     *
     * @param callback           Success or Failure callback
     * @param authenticationCode Authentication Code to be sent with the request
     * @param activity           Instance of context from where the request is being sent.
     */
    public static void unlinkPaytmWallet(OkHttpTaskListener callback, String authenticationCode, Context activity) {

        try {
            OkHttpTask.builder()
                    .setContext(activity)
                    .setUrl(PaymentHelper.appendUtmParams(PaymentConstants.PAYTM_WALLET_UNLINK))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(2201)
                    .setHeader(CommonUtils.getHeaders(activity, "V1", authenticationCode))
                    .setCallback(callback)
                    .build()
                    .executeAsync("");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
