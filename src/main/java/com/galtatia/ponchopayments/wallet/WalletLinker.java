/*
 * Runs card payments and saved-card unlink and balance requests for a wallet, on top of the
 * inherited PayTmPaymentBase helpers. startWalletPayment checks the card. It then pays directly
 * through the Citrus client, or gets a card token over HTTP and either creates a bill or starts a
 * Unipay redirection payment. launchLinkWallet routes to unlink or balance fetch, which get a
 * checksum and then call the saved-card or delete-card endpoints. PaymentApi replies come back
 * through onTaskComplete, keyed by numeric request id, while direct OkHttp calls are handled in
 * their own callbacks. Every step reads the fields that an entry method stores, so
 * startWalletPayment or launchLinkWallet must run first.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.paytm.DeleteCard;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.models.paytm.PayTmCardDetails;
import com.galtatia.models.paytm.PayTmResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.DeferredTask;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLinker extends PayTmPaymentBase implements LinkWalletFlow {

    private Context context;
    private PaymentRequest request;
    private CitrusClient citrusClient;
    private PaymentCallback callback;
    private Fragment fragment;
    /**
     * Set only when the request is a CardOptions. The card, unlink and delete steps all read the
     * payment method and CVV from it.
     */
    private CardOptions cardOptions;
    private String merchantOrderId;
    /**
     * Set to "redirection" by initiateUnipayPayment and read by handleRedirectResponse when it
     * builds the web view intent.
     */
    private String paymentMode;
    /**
     * Status polling task. It is run again while the reported status is pending and cancelled
     * otherwise.
     */
    private DeferredTask statusHandler;
    /**
     * Card type and token from the token endpoint. initiateUnipayPayment reads it, so that method
     * only works after a successful token fetch.
     */
    private PayTmCardDetails cardDetails;
    /**
     * Copies the savedCard flag of the token fetch that led to initiateUnipayPayment, where it
     * adds IS_SAVED_CARD.
     */
    private boolean usingSavedCard;


    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest request) {
        this.callback = callback;
        this.fragment = fragment;
        this.context = context;
        this.request = request;
        if (request instanceof CardOptions) {
            cardOptions = (CardOptions) request;
        }
        // The payment path hands init the payment callback and no link callback. launchLinkWallet
        // does the reverse, so the inherited notifications reach whichever caller started the
        // flow.
        init(cardOptions, null, callback, context);
        citrusClient = CitrusClient.getInstance(context);
        //checking if it is direct citrus payment or paytm payment using citrus
        proceedWithCard(request.getPaymentMethodCode().equalsIgnoreCase("card_citrus"));
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String from, Fragment fragment, PaymentRequest request) {
        this.fragment = fragment;
        this.context = context;
        this.request = request;
        if (request instanceof CardOptions) {
            cardOptions = (CardOptions) request;
        }
        init(cardOptions, linkWalletCallback, null, context);
        // from is matched case-insensitively against the enum constant names. A value that matches
        // none of the three does nothing beyond storing fields and calling init.
        if (from.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (from.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        } else if (from.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        }
    }


    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int id, String requestMethod) {
        // Replies from PaymentApi calls made with this as listener arrive here, and the id picks
        // the handler.
        switch (id) {
            // Reply carrying meta and a checksum; a meta code of 200 leads on to fetching the
            // saved cards.
            case 3800: {
                handleSavedCardCheckResponse(response);
                break;
            }
            // Checksum reply for removing a card; success leads to deleteCard.
            case 2206: {
                handleCardCheckResponse(response);
                break;
            }
            case 2202: {
                // Bill reply, handled by the base class with the payment callback and context
                // stored by startWalletPayment.
                handlePayTmBillResponse(response, request, callback, fragment, context, 3004);
                break;
            }
            default: {
                // Every other id goes through the Unipay response model, including 4300, 4301 and
                // 4302 sent from this class.
                dispatchUnipayResponse(response, id);
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String apiName, int requestCode) {
        // apiName and requestCode are ignored, so every offline call reports the same internet
        // error.
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    public void dispatchUnipayResponse(String response, int id) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        // When parseResponse yields null, this method takes no further action.
        if (unipayResponseModel == null)
            return;
        // 4300 is the check_linking reply from fetchBalance, 4301 the unlink reply and 4302 the
        // initiate_payment reply. 4303 carries a payment status, and any other id is ignored.
        switch (id) {
            case 4300:
                handleChecksumResponse(unipayResponseModel);
                break;
            case 4302:
                handleRedirectResponse(unipayResponseModel);
                break;
            case 4303:
                handleStatusResponse(unipayResponseModel);
                break;
            case 4301:
                handleUnlinkResponse(unipayResponseModel);
                break;
        }
    }


    /**
     * Payment Section
     **/
    private void loadWalletCard(final boolean citrusCard) {
        // Reached from proceedWithCard when the card is not marked saved locally. The Citrus path
        // looks the card up in the user's Citrus wallet, and the other path asks for a token by
        // saved card id.
        if (citrusCard) {
            citrusClient.getWallet(new com.belretia.sdk.Callback<List<PaymentOption>>() {
                @Override
                public void success(List<PaymentOption> paymentOptions) {
                    // The first wallet card whose number equals the entered number, ignoring case,
                    // gets the entered CVV and is paid with. The method then returns, so at most
                    // one payment starts.
                    for (PaymentOption paymentOption : paymentOptions) {
                        if (paymentOption instanceof CardOption) {
                            CardOption cardOption = (CardOption) paymentOption;
                            if (cardOption.getCardNumber().equalsIgnoreCase(cardOptions.getPaymentMethodType().getCardNumber())) {
                                cardOption.setCardCVV(cardOptions.getCVV());
                                startCitrusPayment(citrusClient, callback, "card", cardOption, request.getPaymentOption().getLabel(), request);
                                return;
                            }
                        }
                    }
                    // Reached when the wallet has no card with that number, including an empty
                    // wallet.
                    onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), request.getPaymentOption().getLabel()));
                }

                @Override
                public void error(CitrusError citrusError) {

                    onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), citrusError.getMessage());
                }
            });
        } else {
            fetchPayTmCardToken(true);
        }
    }

    /**
     * Synchronized on this instance, so two token fetches cannot build their requests at the same
     * time. Only the request building is guarded; the reply is handled later on another thread.
     */
    private synchronized void fetchPayTmCardToken(boolean savedCard) {
        List<HashMap<String, String>> inputs = new ArrayList<>();
        HashMap<String, String> data = new HashMap<>();
        Customer customer = request.getCustomer();
        PaymentMethodType paymentMethodType = cardOptions.getPaymentMethodType();

        // Here only a null customer_id falls back to the numeric id, so an empty customer_id is
        // sent as it is.
        data.put("CUST_ID", customer.getCustomer_id() != null ? customer.getCustomer_id() : String.valueOf(customer.getId()));

        // The MID comes from the brand id constants, not from the string resources that
        // getPaytmMid uses.
        int brandId = getBrandId(request.getBrand());
        String mid = PaymentConstants.getPaytmMID(brandId);
        data.put("MID", mid);
        // A saved card is identified only by its id. A new card sends number, expiry year and
        // month, for example "4111-1111-1111-1111" becomes "4111111111111111" and year "27"
        // becomes "2027". The year must therefore be two digits, because "2027" would become
        // "202027".
        if (savedCard) {
            data.put("SAVED_CARD_ID", paymentMethodType.getMmid());
        } else {
            data.put("CARD_NUMBER", paymentMethodType.getCardNumber().replaceAll("-", ""));
            data.put("CARD_EXPIRY_YEAR", "20" + paymentMethodType.getCardExpiryYear());
            data.put("CARD_EXPIRY_MONTH", paymentMethodType.getCardExpiryMonth());
        }
        // CVV is sent for both saved and new cards.
        data.put("CVV", cardOptions.getCVV());

        inputs.add(data);

        FormBody.Builder formBuilder = new FormBody.Builder();

        // The list always holds exactly one map, so only its entries become form fields.
        HashMap<String, String> process = inputs.get(0);
        for (HashMap.Entry<String, String> input : process.entrySet()) {
            formBuilder.add(input.getKey(), input.getValue());
        }
        FormBody formBody = formBuilder.build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request okHttpRequest = new Request.Builder()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .url(PaymentConstants.ENDPOINT_GET_PAYTM_FETCH_CARD_TOKEN)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(okHttpRequest);
        // Runs asynchronously; the callbacks below run on an OkHttp worker thread, not the Android
        // main thread.
        FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), request.getPaymentOption().getLabel()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String serverResponse = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(serverResponse);
                    // STATUS is matched case-insensitively on "success", so "SUCCESS" and
                    // "TXN_SUCCESS" both pass. A missing STATUS key throws JSONException and is
                    // reported as a parsing error.
                    String status = jsonObject.getString("STATUS");
                    if (!status.toLowerCase().contains("success")) {
                        // getString throws when ErrorMsg is absent, which ends in the parsing
                        // error branch rather than the generic one.
                        if (jsonObject.getString("ErrorMsg") != null && !jsonObject.getString("ErrorMsg").isEmpty()) {
                            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), jsonObject.getString("ErrorMsg"));
                        } else {
                            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                        }
                        return;
                    }
                    cardDetails = new PayTmCardDetails();
                    // "DC" only when the method type equals the DEBIT name ignoring case; any
                    // other type, credit included, is sent as "CC".
                    cardDetails.setCardType(paymentMethodType.getType().equalsIgnoreCase(CardOption.CardType.DEBIT.toString()) ? "DC" : "CC");
                    cardDetails.setTOKEN(jsonObject.getString("TOKEN"));
                    // The non-Unipay flow creates a bill with this token. The Unipay flow records
                    // whether the token came from a saved card and then starts the redirection
                    // payment.
                    if (!request.isUnipayFlow()) {
                        linkCard(cardDetails);
                    } else {
                        usingSavedCard = savedCard;
                        initiateUnipayPayment();
                    }
                } catch (JSONException e) {
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), request.getPaymentOption().getLabel()));
                    e.printStackTrace();
                }
            }
        });
    }

    private void linkCard(PayTmCardDetails cardDetails) {
        // The customer id comes from getCustomerId, which gives an empty string rather than the
        // numeric id when customer_id is null.
        PaymentApi.createPaytmBill(this,
                request.getAuthToken(),
                request.getAddress(),
                request.isCurrencyReedemed(),
                request.getOrderTime(),
                request.getCashOrderId(),
                request.getOutletServiceType(),
                cardDetails.getCardType(),
                cardDetails.getTOKEN(),
                getCustomerId(),
                cardOptions.getPaymentMethodType(),
                String.valueOf(request.getPaymentOption().getId()),
                request.getBrand(),
                context);
    }


    private void submitCardOption(boolean citrusCard) {
        // Citrus payments build a debit option when the type names DEBIT and a credit option
        // otherwise, from the entered holder name, number, CVV and converted expiry. Non-Citrus
        // payments tokenize the full card details.
        if (citrusCard) {
            PaymentMethodType paymentMethodType = cardOptions.getPaymentMethodType();
            CardOption paymentOption = paymentMethodType.getType().equalsIgnoreCase(CardOption.CardType.DEBIT.toString())
                    ? new DebitCardOption(paymentMethodType.getCardHolderName(), paymentMethodType.getCardNumber(), cardOptions.getCVV(), Month.getMonth(paymentMethodType.getCardExpiryMonth()), Year.getYear(paymentMethodType.getCardExpiryYear()))
                    : new CreditCardOption(paymentMethodType.getCardHolderName(), paymentMethodType.getCardNumber(), cardOptions.getCVV(), Month.getMonth(paymentMethodType.getCardExpiryMonth()), Year.getYear(paymentMethodType.getCardExpiryYear()));

            startCitrusPayment(citrusClient, callback, "card", paymentOption, request.getPaymentOption().getLabel(), request);
        } else {
            fetchPayTmCardToken(false);
        }
    }


    private void proceedWithCard(boolean citrusCard) {
        // Validates the CVV and then picks the lookup path or the direct path. For example, scheme
        // "visa" with CVV "12" needs length 3, fails and reports INVALID_CVV without any network
        // call.
        PaymentMethodType paymentMethodType = cardOptions.getPaymentMethodType();
        String cardScheme = paymentMethodType.getCardScheme();
        if (cardScheme == null) {
            // A missing scheme is treated like any non-amex scheme and needs a 3-digit CVV.
            cardScheme = "DEFAULT";
        }
        int cvvLength = cardScheme.equalsIgnoreCase("amex") ? 4 : 3;
        // Maestro cards skip the CVV length check entirely, so any CVV, empty included, goes
        // through.
        if (cardScheme.equalsIgnoreCase("maestro")) {
            if (!paymentMethodType.isSavedLocally()) {
                loadWalletCard(citrusCard);
                return;
            }
        } else if (cardOptions.getCVV().length() != cvvLength) {
            onError(StatusEnum.INVALID_CVV.getCode(), context.getString(StatusEnum.INVALID_CVV.getResourceId()));
            return;
        } else if (!paymentMethodType.isSavedLocally()) {
            loadWalletCard(citrusCard);
            return;
        }
        submitCardOption(citrusCard);
    }

    /**
     * Link/Unlink Section
     **/


    private void fetchSavedCard(final String checksum) {
        String tempCustomerId = "";
        // Customer id rule: use customer_id when it is non-null and non-empty, otherwise the
        // numeric id as text. The same rule is repeated in unlinkAccount, fetchBalance and deleteCard.
        if (request.getCustomer().getCustomer_id() != null && !request.getCustomer().getCustomer_id().isEmpty()) {
            tempCustomerId = request.getCustomer().getCustomer_id();
        } else {
            tempCustomerId += request.getCustomer().getId();
        }
        final String customerId = tempCustomerId;
        OkHttpClient okHttpClient = new OkHttpClient();
        // The format arguments must stay in the order customer id, MID, checksum to match the
        // endpoint template.
        Request okHttpRequest = new Request.Builder()
                .url(String.format(PaymentConstants.ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD, customerId, getPaytmMid(), checksum))
                .get()
                .build();
        Call call = okHttpClient.newCall(okHttpRequest);
        FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure reports the checksum failure code with the call's text as
                // message.
                onError(StatusEnum.CARD_CHECKSUM_PAYTM_FAILURE.getCode(), call.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP reply, error status codes included, is passed on as success with the
                // raw body. Parsing the saved-card list is left to the receiver of
                // notifyWalletLinking.
                String serverResponse = response.body().string();
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, null, true, serverResponse);
                notifyWalletLinking(linkWalletResponse);
            }
        });
    }


    @Override
    public void unlinkAccount() {
        // Without Unipay, the card is deleted through PaymentApi by its mmid. With Unipay, a
        // signed unlink request with the id is sent as 4301, and a successful reply triggers
        // fetchBalance.
        if (!request.isUnipayFlow()) {
            String tempCustomerId = "";
            if (request.getCustomer().getCustomer_id() != null && !request.getCustomer().getCustomer_id().isEmpty()) {
                tempCustomerId = request.getCustomer().getCustomer_id();
            } else {
                tempCustomerId += request.getCustomer().getId();
            }
            final String customerId = tempCustomerId;
            PaymentApi.deletePaytmSavedCard(context, this,
                    cardOptions.getPaymentMethodType().getMmid(),
                    request.getAuthToken(), customerId);
        } else {
            Map<String, Object> postBody = new HashMap<>();
            postBody.put("id", cardOptions.getPaymentMethodType().getMmid());
            PaymentApi.sendPreparedSignedRequest(context, this, cardOptions.getAuthToken(), 4301, "redirection", "unlink", postBody);
        }
    }

    @Override
    public void fetchBalance() {
        // Both branches only ask for a checksum. The saved cards are fetched by fetchSavedCard
        // once a checksum reply is handled, through id 3800 or through 4300 in
        // handleChecksumResponse.
        if (!request.isUnipayFlow()) {
            String tempCustomerId = "";
            if (request.getCustomer().getCustomer_id() != null && !request.getCustomer().getCustomer_id().isEmpty()) {
                tempCustomerId = request.getCustomer().getCustomer_id();
            } else {
                tempCustomerId += request.getCustomer().getId();
            }
            final String customerId = tempCustomerId;
            PaymentApi.fetchSavedCardChecksum(this, customerId, request.getAuthToken(), context);
        } else {
            PaymentApi.sendSignedRequest(context, this, request.getAuthToken(), 4300, "redirection", "check_linking", null);
        }
    }


    private void handleCardCheckResponse(final String serverResponse) {
        try {
            JSONObject jsonObject = new JSONObject(serverResponse);
            Gson gson = new Gson();
            // A missing "meta" object throws and reaches the catch, which reports through
            // handleResponseError with no model.
            Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

            // Success here is judged by the meta error flag, while handleSavedCardCheckResponse
            // requires code 200 exactly.
            if (meta != null && !meta.isError()) {
                String checksum = jsonObject.getString("checksum");
                deleteCard(checksum);
            } else if (meta != null) {
                onError(meta.getCode(), meta.getMessage());
            } else {
                onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleResponseError((UnipayResponseModel) null, (Meta) null);
        }
    }

    private void handleSavedCardCheckResponse(String serverResponse) {
        try {
            JSONObject jsonObject = new JSONObject(serverResponse);
            Gson gson = new Gson();
            Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (meta == null) {
                onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            } else if (meta.getCode() == 200) {
                String checksum = jsonObject.getString("checksum");
                fetchSavedCard(checksum);
            } else {
                onError(meta.getCode(), meta.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleResponseError((UnipayResponseModel) null, (Meta) null);
        }
    }

    private void handleChecksumResponse(UnipayResponseModel unipayResponseModel) {
        // A missing data block, a null checksum or an empty checksum all count as failure and are
        // reported with the reply's meta.
        if (unipayResponseModel.getData() == null || unipayResponseModel.getData().getChecksum() == null || unipayResponseModel.getData().getChecksum().isEmpty()) {
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
        } else {
            String checksum = unipayResponseModel.getData().getChecksum();
            fetchSavedCard(checksum);
        }
    }


    private void handleUnlinkResponse(UnipayResponseModel unipayResponseModel) {
        // A null success flag counts as failure. Success reloads the saved cards, so the caller
        // sees the list without the removed card.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            fetchBalance();
        } else {
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }


    private void deleteCard(String serverChecksum) {
        String tempCustomerId = "";
        if (request.getCustomer().getCustomer_id() != null && !request.getCustomer().getCustomer_id().isEmpty()) {
            tempCustomerId = request.getCustomer().getCustomer_id();
        } else {
            tempCustomerId = tempCustomerId + request.getCustomer().getId();
        }
        final String customerId = tempCustomerId;

        // The single map stays empty, so the POST body has no fields and all data travels in the
        // JsonData query parameter.
        List<HashMap<String, String>> inputs = new ArrayList<>();

        inputs.add(new HashMap<String, String>());
        DeleteCard deleteCard = new DeleteCard();
        deleteCard.setMid(getPaytmMid());
        deleteCard.setCustId(customerId);
        deleteCard.setCardId(cardOptions.getPaymentMethodType().getMmid());
        try {
            // The server checksum is URL-decoded and then re-encoded with the rest of the JSON
            // below. URLDecoder also turns "+" into a space, so "a%2Bb" becomes "a+b" while "a+b"
            // becomes "a b". UTF-8 is always supported, so the catch blocks here do not run.
            String checksum = URLDecoder.decode(serverChecksum, "UTF-8");
            deleteCard.setChecksum(checksum);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();

        String json = null;
        try {
            json = URLEncoder.encode(gson.toJson(deleteCard), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            json = gson.toJson(deleteCard);
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        HashMap<String, String> process = inputs.get(0);
        for (HashMap.Entry<String, String> input : process.entrySet()) {
            formBuilder.add(input.getKey(), input.getValue());
        }
        FormBody formBody = formBuilder.build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request okHttpRequest = new Request.Builder()
                .header("Content-Type", "application/json")
                .url(PaymentConstants.ENDPOINT_GET_PAYTM_DELETE_CARD + "?JsonData=" + json)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(okHttpRequest);
        FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(StatusEnum.CARD_CHECKSUM_PAYTM_FAILURE.getCode(), call.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String serverResponse = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(serverResponse);
                    String status = jsonObject.getString("STATUS");
                    // STATUS is matched on "success" ignoring case, as in the token call.
                    if (status.toLowerCase().contains("success")) {
                        // After a delete succeeds, fetchBalance fetches the saved cards again so the
                        // caller sees the updated list.
                        fetchBalance();
                    } else {
                        String message;
                        // An absent ErrorMsg key throws JSONException, which the catch turns into
                        // handleResponseError. Only a present but empty ErrorMsg gets the fixed
                        // message.
                        if (jsonObject.getString("ErrorMsg") != null && !jsonObject.getString("ErrorMsg").isEmpty()) {
                            message = jsonObject.getString("ErrorMsg");
                        } else {
                            message = "Something went wrong";
                        }
                        onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), message);
                    }
                } catch (Exception e) {
                    handleResponseError((UnipayResponseModel) null, (Meta) null);
                    e.printStackTrace();
                }
            }
        });
    }

    // Maps the brand to the brand id passed to PaymentConstants.getPaytmMID
    int getBrandId(String brand) {
        int brandId;
        // brand must be non-null, because a switch on a null String throws NullPointerException.
        // Any unlisted brand maps to brand id 1.
        switch (brand) {
            case "mojopizza":
                brandId = PaymentConstants.BRAND_ID_MOJO_PIZZA;
                break;
            case "mealfulwraps":
                brandId = PaymentConstants.BRAND_ID_MEALFUL_WRAPS;
                break;
            case "itminaanbiryani":
                brandId = PaymentConstants.BRAND_ID_ITMINAN;
                break;
            case "eatclub":
                brandId = PaymentConstants.BRAND_ID_EATCLUB;
                break;
            default:
                brandId = PaymentConstants.BRAND_ID_BOX8;
        }
        return brandId;
    }

    // Extracts the JSON part of the web payment response, or builds one from the status text it contains
    private String buildPayTmResponse(String response, PayTmBill bill) {
        String jsonResponse;
        PayTmResponse payTmResponse;
        try {
            // Keeps the text from the first "{" to the last "}", for example the JSON object
            // inside an HTML page. With no "{", indexOf gives -1, substring throws and the text
            // search below is used. A null response throws again at the contains checks, which
            // handlePayTmResult reports as a parsing error.
            jsonResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

            payTmResponse = new Gson().fromJson(jsonResponse, PayTmResponse.class);
        } catch (Exception e) {
            payTmResponse = null;
            jsonResponse = response;
            e.printStackTrace();
        }

        // Any text that parses is returned unchanged, whatever its STATUS value.
        if (payTmResponse != null) {
            return jsonResponse;
        }

        // Success markers are checked before TXN_FAILURE, so text containing both counts as
        // success. 3D_AUTH_SUCCESS is rewritten to TXN_SUCCESS, and amount and order id come from
        // the bill.
        if (response.contains("TXN_SUCCESS") || response.contains("3D_AUTH_SUCCESS")) {
            payTmResponse = new PayTmResponse();
            payTmResponse.setTXNAMOUNT(bill.getTXN_AMOUNT());
            payTmResponse.setSTATUS("TXN_SUCCESS");
            payTmResponse.setORDERID(bill.getORDER_ID());
            payTmResponse.setRESPMSG("Transaction Successful");
            return new Gson().toJson(payTmResponse);
        } else if (response.contains("TXN_FAILURE")) {
            payTmResponse = new PayTmResponse();
            payTmResponse.setTXNAMOUNT(bill.getTXN_AMOUNT());
            payTmResponse.setSTATUS("TXN_FAILURE");
            payTmResponse.setORDERID(bill.getORDER_ID());
            payTmResponse.setRESPMSG("Transaction Failed");
            return new Gson().toJson(payTmResponse);
        } else {
            // Text with no JSON and no known marker is returned raw and reaches
            // handlePayTmResult's parse step unchanged.
            return response;
        }
    }


    /**
     * Stops status polling; handleStatusResponse uses it both on success and on final failure.
     */
    private void abortOnError() {
        statusHandler.cancel();
    }

    private void handleRedirectResponse(UnipayResponseModel unipayResponseModel) {
        // Redirects only when success is true and both the url and the merchant order id are
        // non-empty; otherwise the meta is reported as an error.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()
                && unipayResponseModel.getData() != null
                && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty()
                && unipayResponseModel.getMerchant_order_id() != null && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
            this.merchantOrderId = unipayResponseModel.getMerchant_order_id();
            Intent intent = PaymentHelper.createWebViewIntent(context, unipayResponseModel, request, paymentMode);
            // The web view result comes back to the fragment with request code 5009.
            fragment.startActivityForResult(intent, 5009);
        } else {
            handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    private void handleStatusResponse(UnipayResponseModel unipayResponseModel) {
        // A null success flag leaves polling untouched and notifies nobody. Neither outcome here
        // sends a callback.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                abortOnError();
            } else if (unipayResponseModel.getStatus() != null && (unipayResponseModel.getStatus().equalsIgnoreCase("PENDING") || unipayResponseModel.getStatus().equalsIgnoreCase("INITIATED"))) {
                this.statusHandler.execute();
            } else {
                abortOnError();
            }
        }
    }

    /**
     * Needs cardDetails from fetchPayTmCardToken, so it may only run after a successful token
     * reply. Callers of this public method must keep that order.
     */
    public void initiateUnipayPayment() {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("CHANNEL_ID", "WAP");
        postBody.put("channel", "ANDROID");
        postBody.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(request.getBrand()));
        postBody.put("AUTH_MODE", "3D");
        postBody.put("PAYMENT_TYPE_ID", cardDetails.getCardType());
        postBody.put("THEME", "merchant");
        postBody.put("PAYMENT_DETAILS", cardDetails.getTOKEN());

        // Value types differ: IS_SAVED_CARD is the string "1" and STORE_CARD the integer 1. Each
        // is only added when its condition holds.
        if (usingSavedCard) {
            postBody.put("IS_SAVED_CARD", "1");
        }
        if (cardOptions.getPaymentMethodType().isGoingToSaveCard()) {
            postBody.put("STORE_CARD", 1);
        }
        // Set before sending so that handleRedirectResponse passes the same mode to the web view.
        this.paymentMode = "redirection";
        PaymentApi.sendPreparedUnsignedRequest(context, this, request.getAuthToken(), 4302, paymentMode, "initiate_payment", postBody);
    }

    private String getPaytmMid() {
        String mid;

        // This resolves the MID from string resources and is used for the saved-card and delete
        // calls. The card-token call gets its MID through getBrandId and PaymentConstants
        // instead. The same null-brand rule applies here.
        switch (request.getBrand()) {
            case "mojopizza":
                mid = context.getString(R.string.paytm_mid_for_pg_mojo);
                break;
            case "itminaanbiryani":
                mid = context.getString(R.string.paytm_mid_for_pg_itminaan);
                break;
            case "mealfulwraps":
                mid = context.getString(R.string.paytm_mid_for_pg_mealful);
                break;
            case "eatclub":
                mid = context.getString(R.string.paytm_mid_for_pg_eatclub);
                break;
            default:
                mid = context.getString(R.string.paytm_mid_for_pg_box8);
                break;
        }
        return mid;
    }

    private String getCustomerId() {
        String id = "";
        Customer customer = request.getCustomer();
        // Only a non-null customer_id is used, with no numeric id fallback, so a customer without
        // one yields "".
        if (customer.getCustomer_id() != null) {
            id = customer.getCustomer_id();
        }

        return id;
    }

    @Override
    public void linkAccount() {
    }

    /**
     * data must be non-null, since the extra is read outside the try. The bill used to rebuild the
     * response is the inherited payTmBill.
     */
    public void handlePayTmResult(Intent data) {
        String response = data.getStringExtra("web_payment_response");
        try {
            String build = buildPayTmResponse(response, payTmBill);
            PayTmResponse payTmResponse = new Gson().fromJson(build, PayTmResponse.class);
            // A success status passes the transaction id to notifySuccess and TXN_FAILURE reports
            // the response message. Any other status sends no callback, and a null STATUS throws
            // into the parsing error branch.
            if (payTmResponse.getSTATUS().equalsIgnoreCase("TXN_SUCCESS") || payTmResponse.getSTATUS().equalsIgnoreCase("3D_AUTH_SUCCESS")) {
                notifySuccess(payTmResponse.getTXNID());
            } else if (payTmResponse.getSTATUS().equalsIgnoreCase("TXN_FAILURE")) {
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), payTmResponse.getRESPMSG());
            }
        } catch (Exception e) {
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), request.getPaymentOption().getLabel()));
            e.printStackTrace();
        }
    }
}
