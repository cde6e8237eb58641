/*
 * Drives a wallet's balance, unlink and payment flows over two back ends, chosen by
 * paymentRequest.isUnipayFlow(): legacy PaymentApi calls, or signed and unsigned Unipay requests.
 * Each entry point stores the fragment, context and request in fields and calls init before
 * sending anything, because the reply callbacks read those fields. Every reply comes back through
 * onTaskComplete, which handles origins 2300, 2301 and 2302 directly and passes all others to
 * handleResponse. handleResponse maps 4400, 4401 and 4402 to the payment, linking-check and unlink
 * handlers. Outcomes end in notifyWalletLinking, handleResponseError, onError or a web view
 * activity launched with request code 1003.
 */
package com.galtatia.ponchopayments.unipay;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.CreateTransaction;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLinkController extends BaseBillFetcher implements LinkWalletFlow {

    /**
     * These four fields are set by both entry points and read by the reply handlers, so an entry
     * point must run before any reply arrives.
     */
    private Fragment hostFragment;
    private PaymentRequest paymentRequest;

    /**
     * Set only when an origin 2302 reply is parsed, and read by buildWebViewIntent.
     */
    private CreateTransaction transaction;
    private Context context;
    /**
     * Set only by startUnipayPayment and passed on to the web view intent; otherwise it stays
     * null.
     */
    private String paymentFlow;

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback listener
            , String linkFlow,
                                 Fragment fragment,
                                 PaymentRequest paymentRequest) {
        hostFragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        // The link callback goes to init with no payment callback here; startWalletPayment passes
        // them the other way round.
        init(paymentRequest, listener, null, context);
        // linkFlow is compared case-insensitively with the WALLET_REQUEST names; a value matching
        // none of them sends no request at all.
        if (linkFlow.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        } else if (linkFlow.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            // linkAccount is empty, so WALLET_LINK sends no request here.
            linkAccount();
        } else if (linkFlow.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        }
    }

    @Override
    public void startWalletPayment(PaymentCallback listener, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        hostFragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, listener, context);
        if (!paymentRequest.isUnipayFlow()) {
            startLegacyPayment();
        } else {
            startUnipayPayment();
        }
    }

    public void handleResponse(String response, int origin) {
        UnipayResponseModel model = parseResponse(response);
        // parseResponse has already reported a response that carries a meta object.
        if (model != null && model.getMeta() != null) {
            return;
        }
        // Only a model without meta gets this far. Unknown origins are dropped silently by the
        // default case.
        if (model != null) {
            switch (origin) {
                case 4400:
                    handleUnipayResult(model);
                    return;
                case 4401:
                    // The card check rereads the raw string because it needs the "linked",
                    // "eligible" and "saved_card_data" keys directly.
                    handleCardCheckResponse(response);
                    return;
                case 4402:
                    handleUnipayStatus(model);
                    return;
                default:
                    return;
            }
        } else if (origin == 4401) {
            handleCardCheckResponse(response);
            return;
        }

        // Reports an error with neither a model nor a meta to describe it.
        handleResponseError((UnipayResponseModel) null, (Meta) null);
    }


    @Override
    protected UnipayResponseModel parseResponse(String reponse) {
        UnipayResponseModel model = null;
        // A parse failure is logged and swallowed, which leaves model null for handleResponse to
        // deal with.
        try {
            model = new Gson().fromJson(reponse, UnipayResponseModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any response carrying a meta object goes to handleResponseError here, before the origin switch
        // runs.
        if (model != null && model.getMeta() != null)
            handleResponseError(model, model.getMeta());

        return model;
    }

    @Override
    public void linkAccount() {
        // Linking needs no request in this flow.
    }

    @Override
    public void fetchBalance() {
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.fetchSodexoSavedCards(context, this, paymentRequest.getAuthToken());
        } else {
            // Origin 4401 routes the reply to handleCardCheckResponse; check_linking is sent with
            // no payload.
            PaymentApi.sendSignedRequest(context, this, paymentRequest.getAuthToken(),
                    4401,
                    "s2s", "check_linking", null);
        }
    }

    @Override
    public void unlinkAccount() {
        // unlinkAccount unlinks the wallet. remove_saved_card tells the Unipay call to drop the saved
        // card as well.
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.removeSodexoSavedCard(context, this, paymentRequest.getAuthToken(), paymentRequest.getSourceId());
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("remove_saved_card", true);
            // Origin 4402 routes the reply to handleUnipayStatus.
            PaymentApi.sendPreparedSignedRequest(context, this, paymentRequest.getAuthToken(),
                    4402,
                    "s2s", "unlink", data);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int origin) {
        // The incoming message is ignored, and the text comes from the internet-error string
        // resource.
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask taskUtils, String response, int origin, String loaderText) {
        if (origin == 2302) {
            // transaction must be assigned before buildWebViewIntent reads it. Any failure here,
            // whether a missing "data" key, bad JSON or a failed launch, is reported as a parsing
            // error naming the payment option's label.
            try {
                JSONObject jsonObject = new JSONObject(response);
                transaction = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), CreateTransaction.class);
                launchForResult(buildWebViewIntent(), hostFragment, 1003);
            } catch (Exception ex) {
                onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
            }
        } else if (origin == 2300) {
            handleBalanceResponse(response);
        } else if (origin == 2301) {
            handleLinkResponse(response);
        } else
            handleResponse(response, origin);
    }


    private void handleUnipayResult(UnipayResponseModel model) {
        // Launches only when success is true and the URL is non-empty. For example, success true
        // with an empty URL goes to the error branch.
        if (model.getSuccess() != null && model.getSuccess() && model.getData() != null && model.getData().getUrl() != null
                && !model.getData().getUrl().isEmpty()) {
            Intent unipayIntent = PaymentHelper.createWebViewIntent(context, model, paymentRequest, paymentFlow);
            launchForResult(unipayIntent, hostFragment, 1003);
        } else {
            // handleResponse returns early for any model with meta, so the meta passed here is
            // always null on that path.
            handleResponseError(model, model.getMeta());
        }
    }


    private void handleLinkResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            // A non-error meta reports success with linked set to true and no balance; a missing
            // "meta" key lands in the catch instead.
            if (!meta.isError()) {
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, null, true);
                notifyWalletLinking(linkWalletResponse);
            } else {
                handleResponseError(null, meta);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            handleResponseError((UnipayResponseModel) null, (Meta) null);
        }

    }

    private void handleBalanceResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (!meta.isError()) {
                // The whole "data" array is serialized back to a JSON string and passed as the
                // balance.
                String balance = jsonObject.getJSONArray("data").toString();
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, null, true, balance);
                notifyWalletLinking(linkWalletResponse);
            } else {
                handleResponseError(null, meta);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            handleResponseError((UnipayResponseModel) null, (Meta) null);
        }

    }


    private void handleUnipayStatus(UnipayResponseModel model) {
        if (model.getSuccess() != null && model.getSuccess()) {
            // Success is delivered through onError with the success code. The server's message is
            // used when it is non-empty, so a null or "" message falls back to the default success
            // string.
            onError(StatusEnum.SUCCESS_CODE.getCode(), model.getMessage() != null && !model.getMessage().isEmpty() ?
                    model.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
        } else {
            // As in handleUnipayResult, meta is always null here because meta-bearing models never
            // reach this handler.
            handleResponseError(model, model.getMeta());
        }
    }


    private void handleCardCheckResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            try {
                // A missing "meta" key makes getJSONObject throw, which is ignored so parsing
                // continues; a meta that is present reports an error and stops.
                Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                if (meta != null) {
                    handleResponseError(null, meta);
                    return;
                }
            } catch (Exception ignored) {
            }

            boolean linked = jsonObject.getBoolean("linked");
            boolean eligible = jsonObject.getBoolean("eligible");

            // Both flags must be true. For example, linked true with eligible false builds a
            // failed model carrying the server's "message" instead.
            if (linked && eligible) {
                // The balance handed to the callback is the "card_data" string inside
                // "saved_card_data"; a missing key or a non-object value drops into the generic
                // error.
                String balance = ((JSONObject) jsonObject.get("saved_card_data")).getString("card_data");
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, null, true, balance);

                notifyWalletLinking(linkWalletResponse);

            } else {
                UnipayResponseModel model = new UnipayResponseModel();
                model.setSuccess(false);
                model.setMessage(jsonObject.getString("message"));
                handleResponseError(model, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleResponseError((UnipayResponseModel) null, (Meta) null);
        }
    }

    public Intent buildWebViewIntent() {
        // The map is serialized as JSON under the "web_values" extra. Post data and return URL are
        // sent empty, and the three URLs come from the created transaction.
        HashMap<PaymentParam, Object> values = new HashMap<>();
        values.put(PaymentParam.REDIRECT_URL, transaction.getRedirectToUrl());
        values.put(PaymentParam.FAILURE_URL, transaction.getFailureUrl());
        values.put(PaymentParam.SUCCESS_URL, transaction.getSuccessUrl());
        values.put(PaymentParam.POST_DATA, "");
        values.put(PaymentParam.RETURN_URL, "");
        values.put(PaymentParam.DIV_ID, "sodexo_response");
        Intent webIntent = new Intent(context, GeneralizedWebViewActivity.class);
        webIntent.putExtra("web_values", new Gson().toJson(values));
        return webIntent;
    }

    public void startLegacyPayment() {
        // A null source id is sent as an empty string, and the payment option id is sent as its
        // decimal string.
        PaymentApi.createSodexoTransaction(this, paymentRequest.getAuthToken(), paymentRequest.getAddress(),
                paymentRequest.getSourceId() != null ? paymentRequest.getSourceId() : "",
                paymentRequest.isCurrencyReedemed(), paymentRequest.getOrderTime(),
                paymentRequest.getCashOrderId(), paymentRequest.getOutletServiceType(),
                String.valueOf(paymentRequest.getPaymentOption().getId()), context);
    }

    public void startUnipayPayment() {
        // Must run first so the payment option carries a gateway before the request is built.
        ensureGatewayLoaded();
        Map<String, Object> data = new HashMap<>();
        // use_saved_card is true only for a non-empty balance, so a null or "" balance sends
        // false.
        if (paymentRequest.getPaymentOption().getBalance() != null && !paymentRequest.getPaymentOption().getBalance().isEmpty()) {
            data.put("use_saved_card", true);
        } else {
            data.put("use_saved_card", false);
        }

        // Set before the request so that handleUnipayResult can pass it to the web view intent.
        paymentFlow = "redirection";

        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(),
                4400,
                "redirection", "initiate_payment", data);
    }

    private void ensureGatewayLoaded() {
        if (paymentRequest.getPaymentOption().getGateway() == null || paymentRequest.getPaymentOption().getGateway().isEmpty()) {
            // Fills a missing gateway from the entry in PaymentFragment.paymentOptionList that has
            // the same code. It writes into the request's own option, so later calls see the
            // gateway already filled.
            PaymentOption temp = PaymentHelper.findPaymentOption(PaymentFragment.paymentOptionList, paymentRequest.getPaymentOption().getCode());
            paymentRequest.getPaymentOption().setGateway(temp.getGateway());
        }
    }


}
