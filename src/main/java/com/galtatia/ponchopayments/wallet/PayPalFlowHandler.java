/*
 * Drives PayPal payment and PayPal account linking for a host fragment, which is either a
 * PaymentFragment or a LinkFragment, and most branches choose their reply by that host type. Entry
 * points (startWalletPayment, launchLinkWallet, launchPayment and the sheet listener methods)
 * store the context, callbacks, request and host in shared fields. They then either show a bottom
 * sheet or send a numbered server request. Network replies come back through onTaskComplete: codes
 * 2000, 2001 and 2004 carry raw JSON, and every other code is parsed and routed by
 * handleServerResponse. Web view results come back through onActivityResult. Between these steps
 * the handler keeps pendingAction, merchantOrderId, the sheets it has shown and the eligibility
 * JSON cached in PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentConfirmation;
import com.galtatia.models.payment.paypal.PayPalEligibilityResponseModel;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.PayPalPaymentWebViewActivity;
import com.galtatia.ponchopayments.b.PaypalHandler;
import com.galtatia.ponchopayments.fragments.PayPalAutoBottomSheetFragment;
import com.galtatia.ponchopayments.fragments.PayPalBottomSheetFragment;
import com.galtatia.ponchopayments.fragments.UnipayPaypalBottomSheetFragment;
import com.galtatia.ponchopayments.fragments.UnipayPaypalProfileBottomSheetFragment;
import com.galtatia.ponchopayments.models.EligibilityResponse;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.EligibilityCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletActionInterface;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentInterface;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentCallbackUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaypalPreviousCheckLinking;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UnipayPaypalRedirectResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the wallet interfaces and all four sheet listener interfaces, so one instance is
 * handed to the sheets and to PaymentApi as listener, and every reply lands back on the same
 * shared fields.
 */
public class PayPalFlowHandler extends PaymentHandlerBase implements WalletPaymentInterface, WalletActionInterface,
        PayPalAutoBottomSheetFragment.AutoSheetListener, PayPalBottomSheetFragment.PayPalSheetListener, UnipayPaypalBottomSheetFragment.UnipaySheetListener, UnipayPaypalProfileBottomSheetFragment.UnipayProfileSheetListener {

    /**
     * Host state here is rewritten by each entry point and by onActivityResult, so an instance
     * serves one flow at a time; a second flow started before the first answers replaces these
     * values.
     */
    protected Context context;
    protected PaymentCallback paymentCallback;
    protected LinkWalletCallback linkWalletCallback;
    protected PaymentRequest paymentRequest;
    protected Fragment fragment;
    /**
     * These sheet references stay null until showPaypalSheet creates them; dismissSheet and the
     * showProgress calls check for null, so the handlers can run whether or not a sheet was shown.
     */
    protected PayPalAutoBottomSheetFragment autoSheet = null;
    protected UnipayPaypalBottomSheetFragment unipaySheet = null;
    protected UnipayPaypalProfileBottomSheetFragment unipayProfileSheet = null;
    protected EligibilityCallback eligibilityCallback;
    /**
     * Order id saved by handleCheckoutRedirect before the web view opens; handleRedirectResult
     * sends it in the 3805 status request when the redirect comes back with code 420.
     */
    protected String merchantOrderId;
    /**
     * Set by unlinkAccount, fetchBalance and onInitiateLinking just before each one sends
     * check_linking (3800), and read by handleUnipayResponse on the LinkFragment side to choose
     * the next step. It is never cleared, and while it is null that branch takes no action.
     */
    protected PendingAction pendingAction;

    /**
     * Each value selects one branch of handleUnipayResponse for a linked and for an unlinked
     * profile.
     */
    protected enum PendingAction {
        INITIATE_LINKING, UNLINK, CHECK
    }

    /**
     * Reloads host, request, context and both callbacks from the PaypalHandler before routing,
     * because the result handlers below read these fields. Codes 5004 and 5006 come from the web
     * views opened by handleRedirectResponse or handleCheckoutRedirect, 5005 from the PAYPAL_LP
     * checkout, and 2008 from the billing agreement web view of handleBaTokenJson. Any other code
     * is ignored.
     */
    public void onActivityResult(int requestCode, Intent intent, PaypalHandler paypalHandler) {
        fragment = paypalHandler.getFragment();
        paymentRequest = paypalHandler.getRequest();
        this.context = paypalHandler.getContext();
        this.paymentCallback = paypalHandler.getPaymentCallback();
        this.linkWalletCallback = paypalHandler.getCallback();


        switch (requestCode) {
            case 5004:
            case 5006: {
                handleRedirectResult(intent, "PAYPAL_RESPONSE");
                break;
            }
            case 5005: {
                ((PayPalPaymentHandler) this).handleRedirectIntent(intent, "PAYPAL_RESPONSE");
                break;
            }
            case 2008: {
                handlePaypalResult(intent);
                break;
            }

        }
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String walletRequest, Fragment fragment, PaymentRequest request) {
        this.context = context;
        this.linkWalletCallback = linkWalletCallback;
        this.fragment = fragment;
        this.paymentRequest = request;
        init(paymentRequest, linkWalletCallback, null, context);
        if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        } else if (walletRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        }
    }

    /**
     * Result of the billing agreement web view (2008). The PAYPAL_RESPONSE extra is parsed as a
     * PaymentConfirmation. A meta code of 420 hands the PAYPAL_BA_TOKEN extra to checkBaToken, and
     * a non-error meta with a successful transaction confirms. Anything else is reported with the
     * meta's code and message, or with the generic error when meta is null.
     */
    public void handlePaypalResult(Intent intent) {
        int code;
        String message;
        // A null intent is reported as PAYMENT_FAILED, formatted with the payment option label,
        // whatever the host type.
        if (intent == null) {
            dismissSheet(autoSheet);
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        } else {
            String paypalResponse = intent.getStringExtra("PAYPAL_RESPONSE");
            PaymentConfirmation confirmation = new Gson().fromJson(paypalResponse, PaymentConfirmation.class);
            if (confirmation.getMeta() != null && confirmation.getMeta().getCode() == 420) {
                String baToken = intent.getStringExtra("PAYPAL_BA_TOKEN");
                checkBaToken(baToken);
            } else if (confirmation.getMeta() != null && !confirmation.getMeta().isError() && confirmation.getData().isTransaction_successful()) {
                //payment successful
                if (fragment instanceof PaymentFragment) {
                    // Repackages the raw JSON under the same key that onPaymentConfirmation is
                    // told to read.
                    Intent intent1 = new Intent();
                    intent1.putExtra("paypal_start_rt_intent_response", paypalResponse);
                    ((PaymentFragment) fragment).onPaymentConfirmation(intent1, "paypal_start_rt_intent_response");
                } else if (fragment instanceof LinkFragment) {
                    dismissSheet(autoSheet);
                    Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                    LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                    notifyWalletLinking(linkWalletResponse);
                }
            } else {
                // Example: meta {code 402, message m} yields code 402 and m; a missing meta yields
                // GENERIC_ERROR_CODE with its string resource.
                code = confirmation.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : confirmation.getMeta().getCode();
                message = confirmation.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : confirmation.getMeta().getMessage();
                dismissSheet(autoSheet);

                // Payment hosts get onError and link hosts a LinkWalletResponse carrying the same
                // status; any other host gets nothing.
                if (fragment instanceof PaymentFragment) {
                    onError(code, message);
                } else if (fragment instanceof LinkFragment) {
                    Status status = new Status(code, message);
                    LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                    notifyWalletLinking(linkWalletResponse);
                }
            }
        }
    }

    /**
     * Reads the JSON under the given extra key as a UnipayPaypalRedirectResponse. On a payment
     * host, a success with no meta triggers the debit request (3804). On a link host, success or
     * failure becomes a LinkWalletResponse whose last argument is false on success and true on
     * failure.
     */
    public void handleRedirectResult(Intent intent, String redirectResponse) {
        if (intent == null) {
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        } else {
            String result = intent.getStringExtra(redirectResponse);
            UnipayPaypalRedirectResponse unipayPaypalRedirectResponse = new Gson().fromJson(result, UnipayPaypalRedirectResponse.class);
            if (fragment instanceof PaymentFragment) {
                dismissSheet(unipaySheet);
                // Success counts only when meta is absent as well, so a reply with success true
                // and a meta still takes the failure branch.
                if (unipayPaypalRedirectResponse.getMeta() == null && unipayPaypalRedirectResponse.isSuccess()) {
                    Map<String, Object> request = new HashMap<>();
                    // magnus_id is the PayPal client metadata id collected by the Magnes SDK for
                    // this context; checkProfileLinkAndProceed and addMoneyWithPayPal build the
                    // same two keys.
                    request.put("magnus_id", lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId());
                    request.put("page", "checkout");
                    PaymentApi.sendFormRequestWithMap(context, this, paymentRequest.getAuthToken(), 3804, "s2s", "debit", request);

                } else {
                    Meta meta = unipayPaypalRedirectResponse.getMeta();
                    int code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                    String message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                    // A 420 also sends a status request (3805) for the order saved in
                    // handleCheckoutRedirect, and its answer reaches handleDebitResponse later.
                    // Any other failure is reported straight away.
                    if(code == 420) {
                        Map<String, Object> request = new HashMap<>();
                        request.put("merchant_order_id", merchantOrderId);
                        PaymentApi.sendPreparedEncodedRequest(context, this, paymentRequest.getAuthToken(), 3805, "s2s", "status", request);
                    } else {
                        onError(code, message);
                    }
                }

            } else if (fragment instanceof LinkFragment) {
                // Link hosts dismiss the profile sheet; payment hosts dismiss the checkout sheet
                // above.
                dismissSheet(unipayProfileSheet);
                if (unipayPaypalRedirectResponse.isSuccess()) {
                    //linking successful
                    int code = StatusEnum.SUCCESS_CODE.getCode();
                    // Prefers a non-empty server message and falls back to the success string
                    // resource; the failure branch below does the same with the generic error
                    // string.
                    String message = unipayPaypalRedirectResponse.getMessage() != null && !unipayPaypalRedirectResponse.getMessage().isEmpty() ? unipayPaypalRedirectResponse.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                    Status status = new Status(code, message);
                    LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "", false);
                    notifyWalletLinking(linkWalletResponse);
                } else {
                    //linking failed
                    int code = StatusEnum.GENERIC_ERROR_CODE.getCode();
                    String message = unipayPaypalRedirectResponse.getMessage() != null && !unipayPaypalRedirectResponse.getMessage().isEmpty() ? unipayPaypalRedirectResponse.getMessage() : context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                    Status status = new Status(code, message);
                    LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "", true);
                    notifyWalletLinking(linkWalletResponse);
                }
            }
        }
    }

    /**
     * Accepts null so callers can pass sheets that were never created for the current host type.
     */
    void dismissSheet(BottomSheetDialogFragment sheet) {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.paymentCallback = callback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, callback, context);
        launchPaypalFlow();
    }

    /**
     * Routes parsed replies by the request code that was passed to PaymentApi. 3800 answers
     * check_linking, 3801 initiate_linking, 3803 unlink, 3804 debit and 3805 status, and 3802
     * carries a checkout redirect. A null parse result and unknown codes are dropped with no
     * callback.
     */
    public void handleServerResponse(String response, int requestCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        if (unipayResponseModel != null) {
            switch (requestCode) {

                case 3800: {
                    handleEligibilityResponse(unipayResponseModel);
                    break;
                }
                case 3801: {
                    handleRedirectResponse(unipayResponseModel);
                    break;
                }
                case 3802: {
                    handleCheckoutRedirect(unipayResponseModel);
                    break;
                }
                case 3803: {
                    handleStatusResponse(unipayResponseModel);
                    break;
                }
                case 3804: {
                    handleChargeResponse(unipayResponseModel);
                    break;
                }
                case 3805: {
                    handleDebitResponse(unipayResponseModel);
                    break;
                }
                default:
                    break;


            }
        }
    }

    /**
     * Chooses the next step after a valid check_linking reply. On a link host: unlinked and
     * eligible means UNLINK succeeds at once, INITIATE_LINKING asks for a linking redirect (3801)
     * and CHECK fails. Unlinked and not eligible always fails. Linked means UNLINK sends the
     * unlink request (3803), while INITIATE_LINKING and CHECK succeed. On a payment host every
     * path ends in onError.
     */
    private void handleUnipayResponse(UnipayResponseModel response) {
        if (fragment instanceof LinkFragment) {
            // getLinked and getEligible were checked for null in handleEligibilityResponse, the
            // only caller, before they are unboxed here.
            if (!response.getLinked()) {
                if (response.getEligible()) {
                    if (pendingAction == PendingAction.UNLINK) {
                        handleSuccessResponse(response);
                    } else if (pendingAction == PendingAction.INITIATE_LINKING) {
                        Map<String, Object> request = new HashMap<>();
                        request.put("page", "profile");
                        // Sends page profile, where checkProfileLinkAndProceed sends page checkout
                        // and a magnus_id; the reply returns as 3801 to handleRedirectResponse.
                        PaymentApi.sendPreparedRequest(context, this, paymentRequest.getAuthToken(), 3801, "redirection", "initiate_linking", request);
                    } else if (pendingAction == PendingAction.CHECK) {
                        handleFailure(response, response.getMeta(), response.getLinked());
                    }
                } else {
                    handleFailure(response, response.getMeta(), response.getLinked());
                }
            } else {
                if (pendingAction == PendingAction.UNLINK) {
                    // Signed unlink request with no body; its reply is read by
                    // handleStatusResponse as 3803.
                    PaymentApi.sendPreparedSignedRequest(context,this, paymentRequest.getAuthToken(), 3803, "s2s", "unlink", null);
                } else if (pendingAction == PendingAction.INITIATE_LINKING) {
                    dismissSheet(unipaySheet);
                    dismissSheet(unipayProfileSheet);
                    handleSuccessResponse(response);
                } else if (pendingAction == PendingAction.CHECK) {
                    handleSuccessResponse(response);
                }
            }
        } else if (fragment instanceof PaymentFragment) {
            // Both unipay sheets are dismissed, whichever one was shown.
            dismissSheet(unipaySheet);
            dismissSheet(unipayProfileSheet);
            int code;
            String message;
            if (response.getLinked()) {
                code = StatusEnum.PAYMENT_FAILED_CODE.getCode();
                // The code is PAYMENT_FAILED whenever the profile is linked, and ACCOUNT_NOT_LINKED
                // otherwise.
                message = context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId());
            } else {
                code = StatusEnum.ACCOUNT_NOT_LINKED.getCode();
                message = context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
            }
            onError(code, message);
        }
    }

    /**
     * Reached from handleUnipayResponse and from a successful 3803 reply. Link hosts receive a
     * LinkWalletResponse with an empty second argument and a false flag, the same shape as a
     * successful redirect in handleRedirectResult; any other host gets nothing.
     */
    private void handleSuccessResponse(UnipayResponseModel unipayResponseModel) {
        int code = StatusEnum.SUCCESS_CODE.getCode();
        // A non-empty server message is preferred. On the payment side only the order id is used,
        // through notifySuccess.
        String message = unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty() ? unipayResponseModel.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
        if (fragment instanceof PaymentFragment) {
            notifySuccess(unipayResponseModel.getMerchant_order_id());
        } else if (fragment instanceof LinkFragment) {
            Status status = new Status(code, message);
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "", false);
            notifyWalletLinking(linkWalletResponse);
        }
    }

    /**
     * Accepts a check_linking reply only when meta is absent and eligible, linked and data are all
     * present; otherwise handleFailure runs with checkLink true. An accepted reply is stored as
     * JSON in the shared cache with a meta built here. Eligible true gives code 200 and error
     * false; eligible false gives code 400 and error true.
     */
    private void handleEligibilityResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getMeta() == null && unipayResponseModel.getEligible() != null && unipayResponseModel.getLinked() != null && unipayResponseModel.getData() != null) {
            PaypalPreviousCheckLinking paypalPreviousCheckLinking = new PaypalPreviousCheckLinking();
            paypalPreviousCheckLinking.setAuto_pay_eligible(unipayResponseModel.getEligible());
            paypalPreviousCheckLinking.setProfile_linked(unipayResponseModel.getLinked());
            paypalPreviousCheckLinking.setPaypal_email(unipayResponseModel.getData().getAccount());
            Meta meta = new Meta();
            meta.setCode(unipayResponseModel.getEligible() ? 200 : 400);
            meta.setError(!unipayResponseModel.getEligible());
            paypalPreviousCheckLinking.setMeta(meta);
            // The cache is written before handleUnipayResponse runs, so any step it starts reads
            // the fresh values.
            PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = new Gson().toJson(paypalPreviousCheckLinking);
            handleUnipayResponse(unipayResponseModel);
        } else {
            handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), true);
        }
    }

    /**
     * Handles raw 2001 replies. An error meta hides the auto sheet's progress and reports the
     * meta's code and message. Any other meta forwards the whole body to the PaymentFragment under
     * paypal_check_status_response. A body with no meta object throws JSONException and is
     * reported as PARSING_ERROR.
     */
    private void handleCheckStatusJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (meta == null || meta.isError()) {
                if (autoSheet != null) {
                    autoSheet.showProgress(false);
                }
                int code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                String message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(code, message);
            } else {
                // payment going to be successful
                Intent intent = new Intent();
                intent.putExtra("paypal_check_status_response", response);
                ((PaymentFragment) fragment).onPaymentConfirmation(intent, "paypal_check_status_response");
            }
        } catch (JSONException e) {
            if (autoSheet != null) {
                autoSheet.showProgress(false);
            }
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }


    }

    /**
     * 3801 reply to initiate_linking. It needs success true and a non-empty url. The url goes to
     * the web view under PAYPAL_RESPONSE with result code 5004 for link hosts and 5006 for payment
     * hosts, and onActivityResult sends both codes to handleRedirectResult. Otherwise
     * handleFailure runs with checkLink true.
     */
    private void handleRedirectResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getData() != null && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty() && unipayResponseModel.getSuccess()) {
            //go to redirection
            Intent intent = new Intent(context, PayPalPaymentWebViewActivity.class);
            intent.putExtra("PAYPAL_RESPONSE", unipayResponseModel.getData().getUrl());
            if (fragment instanceof LinkFragment) {
                fragment.startActivityForResult(intent, 5004);
            } else if (fragment instanceof PaymentFragment) {
                fragment.startActivityForResult(intent, 5006);
            }

        } else {
            handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), true);
        }
    }

    /**
     * Answers the launchPayment caller through eligibilityCallback with the raw body and a status.
     * The status is SUCCESS unless the meta code is 401 or 498, which pass through with their
     * message, or unless the body has no meta object, which gives GENERIC_ERROR. Other meta codes,
     * errors included, still give SUCCESS, with the body passed as it is.
     */
    private void handleEligibilityJson(String response) {
        int code = StatusEnum.SUCCESS_CODE.getCode();
        String message = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (meta.getCode() == 401 || meta.getCode() == 498) {
                code = meta.getCode();
                message = meta.getMessage();
            }
        } catch (JSONException e) {
            code = StatusEnum.GENERIC_ERROR_CODE.getCode();
            message = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        }
        Status status = new Status(code, message);
        EligibilityResponse eligibilityResponse = new EligibilityResponse(response, status);
        eligibilityCallback.onEligibilityResult(eligibilityResponse);
        // The raw body replaces the cache only after the callback returns, so code inside the
        // callback that reads PAYPAL_PAYMENT_ELIGIBILITY still sees the earlier value; the body is
        // stored even when parsing failed.
        PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = response;
    }

    /**
     * 3802 checkout redirect. It requires no meta, a success flag that is present, a non-empty url
     * and a non-empty merchant order id, and it keeps the id for the 420 status request in
     * handleRedirectResult. The payment option code picks the result code: PAYPAL_RT uses 5004,
     * PAYPAL_LP uses 5005, and any other code opens nothing.
     */
    protected void handleCheckoutRedirect(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getMeta() == null && unipayResponseModel.getSuccess() != null && unipayResponseModel.getData() != null && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty() && unipayResponseModel.getMerchant_order_id() != null && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
            merchantOrderId = unipayResponseModel.getMerchant_order_id();
            //go to redirection
            Intent intent = new Intent(context, PayPalPaymentWebViewActivity.class);
            intent.putExtra("PAYPAL_RESPONSE", unipayResponseModel.getData().getUrl());
            if (paymentRequest.getPaymentOption().getCode().equalsIgnoreCase("PAYPAL_RT")) {
                fragment.startActivityForResult(intent, 5004);
            } else if (paymentRequest.getPaymentOption().getCode().equalsIgnoreCase("PAYPAL_LP")) {
                fragment.startActivityForResult(intent, 5005);
            }
        } else {
            // checkLink is false here, unlike the eligibility and initiate_linking replies.
            handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /**
     * Handles raw 2004 replies. A non-error meta must come with redirect_url and ba_token_id. Both
     * go to the web view, whose result returns as 2008 to handlePaypalResult, and that method
     * sends the token on to checkBaToken when the payment reports 420.
     */
    private void handleBaTokenJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            // redirect_url and ba_token_id are read after meta is checked, so an error reply
            // without them is reported with its own message.
            if (meta == null || meta.isError()) {
                if (autoSheet != null) {
                    autoSheet.showProgress(false);
                }
                int code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                String message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(code, message);
            } else {
                // getString throws JSONException when a key is missing, so such a reply ends in
                // the PARSING_ERROR branch below.
                String redirectUrl = jsonObject.getString("redirect_url");
                String baToken = jsonObject.getString("ba_token_id");
                // payment going to be successful
                Intent intent = new Intent(context, PayPalPaymentWebViewActivity.class);
                intent.putExtra("PAYPAL_RESPONSE", redirectUrl);
                intent.putExtra("PAYPAL_BA_TOKEN", baToken);
                fragment.startActivityForResult(intent, 2008);
            }
        } catch (JSONException e) {
            if (autoSheet != null) {
                autoSheet.showProgress(false);
            }
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    /**
     * 3805 status reply, sent after a redirect came back with 420. Success needs success true, a
     * status of SUCCESS ignoring case and a merchant order id; anything else goes to handleFailure
     * with checkLink false.
     */
    private void handleDebitResponse(UnipayResponseModel unipayResponseModel) {
        // Stops the checkout sheet's progress before either outcome.
        if (unipaySheet != null) {
            unipaySheet.showProgress(false);
        }
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess() && unipayResponseModel.getStatus() != null && unipayResponseModel.getStatus().equalsIgnoreCase("SUCCESS") && unipayResponseModel.getMerchant_order_id() != null) {
            notifySuccess(unipayResponseModel.getMerchant_order_id());
        } else {
            handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /**
     * Asks PaymentApi to check the PayPal status for this billing agreement token with the
     * request's auth token, with this handler as the listener.
     */
    private void checkBaToken(String baToken) {
        PaymentApi.checkPaypalStatus(this, baToken, paymentRequest.getAuthToken(), context);
    }

    /**
     * 3803 unlink reply: success true leads to handleSuccessResponse, and a false or missing flag
     * leads to handleFailure.
     */
    private void handleStatusResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            handleSuccessResponse(unipayResponseModel);
        } else {
            handleFailure(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }

    }

    /**
     * Called from onLinkAccount. It sends the outlet and payment option ids as strings, together
     * with address, order time, cash order id, service type, currency redemption and the Magnes
     * client metadata id.
     */
    private void linkPaypalAccount() {
        PaymentApi.linkPaypalAccount(this, paymentRequest.getOutlet().getId() + "", paymentRequest.getAddress(), paymentRequest.getPaymentOption().getId() + "", paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), paymentRequest.getOutletServiceType(), paymentRequest.isCurrencyReedemed(), lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId(), paymentRequest.getAuthToken(), context);
    }

    /**
     * Reads the cached eligibility JSON. Gson yields null for a null or empty string, and the flow
     * then ends with no callback; a missing meta reports GENERIC_ERROR. A valid e-mail goes
     * straight to addMoneyWithPayPal with the payable amount, and anything else shows a sheet.
     */
    protected void launchPaypalFlow() {
        PayPalEligibilityResponseModel eligibilityResponseModel = new Gson().fromJson(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY, PayPalEligibilityResponseModel.class);
        if (eligibilityResponseModel == null)
            return;
        String paypalEmail = eligibilityResponseModel.getPaypal_email();
        // Only the presence of meta is checked, so a stored meta with code 400 and error true
        // still continues to the e-mail test.
        if (eligibilityResponseModel.getMeta() == null) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));

        } else {
            if (CommonUtils.isValidEmail(paypalEmail)) {
                addMoneyWithPayPal(paypalEmail, paymentRequest.getPayableAmount());
            } else {
                showPaypalSheet();
            }
        }
    }

    /**
     * Creates one sheet and stores it in its field. The auto sheet is used for a non-unipay
     * request, the checkout sheet (built with the payment option code) for a unipay payment host,
     * and the profile sheet for a unipay link host. A unipay request on any other host shows
     * nothing. Every sheet is shown on the host's child fragment manager.
     */
    private void showPaypalSheet() {
        BottomSheetDialogFragment sheetDialogFragment;
        FragmentManager fragmentManager;
        Fragment tagFragment;

        if (!paymentRequest.isUnipayFlow()) {
            autoSheet = new PayPalAutoBottomSheetFragment();
            autoSheet.setListener(this);
            sheetDialogFragment = autoSheet;
            fragmentManager = fragment.getChildFragmentManager();
            tagFragment = autoSheet;
        } else {
            if (fragment instanceof PaymentFragment) {
                unipaySheet = new UnipayPaypalBottomSheetFragment(paymentRequest.getPaymentOption().getCode());
                unipaySheet.setListener(this);
                sheetDialogFragment = unipaySheet;
                fragmentManager = fragment.getChildFragmentManager();
                tagFragment = fragment;
            } else if (fragment instanceof LinkFragment) {
                unipayProfileSheet = new UnipayPaypalProfileBottomSheetFragment();
                unipayProfileSheet.setListener(this);
                sheetDialogFragment = unipayProfileSheet;
                fragmentManager = fragment.getChildFragmentManager();
                tagFragment = unipayProfileSheet;
            } else
                return;
        }
        // A newly created fragment has no tag until it is added, so the auto and profile sheets
        // are shown with a null tag, while the checkout sheet takes the host fragment's tag.
        sheetDialogFragment.show(fragmentManager, tagFragment.getTag());
    }

    @Override
    public void launchPayment(String cashOrderId, String token, EligibilityCallback eligibilityCallback, Context context, Fragment fragment) {
        this.eligibilityCallback = eligibilityCallback;
        this.context = context;
        this.fragment = fragment;
        PaymentApi.fetchPaypalAutoPayEligibility(this, token, cashOrderId, paymentRequest.getCashOrderId());
    }

    @Override
    public void notifyError(boolean finished) {
        PaymentCallbackUtils.dispatchResult(fragment, context, paymentRequest.getPaymentOption().getCode(), linkWalletCallback, paymentCallback, finished);
    }

    @Override
    public void noAvailableInternetConnection(String authToken, int requestCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void openPaymentFragment() {
        Fragment paymentFragment = PaymentFragment.newInstance("PAYPAL", paymentRequest);
        if (fragment.getActivity() != null) {
            FragmentManager childFragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(paymentFragment, "paymentFragment");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, but the add is then not kept if that saved state is restored.
            transaction.commitAllowingStateLoss();
            dismissSheet(unipaySheet);
            notifyError(true);
        }
    }

    @Override
    public void onSheetShown() {

    }

    @Override
    public void checkProfileLinkAndProceed() {
        try {
            JSONObject jsonObject = new JSONObject(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY);
            boolean profileLinked = jsonObject.getBoolean("profile_linked");
            Map<String, Object> request = new HashMap<>();
            request.put("magnus_id", lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId());
            request.put("page", "checkout");
            if (profileLinked) {
                PaymentApi.sendFormRequestWithMap(context, this, paymentRequest.getAuthToken(), 3804, "s2s", "debit", request);
            } else {
                PaymentApi.sendPreparedRequest(context, this, paymentRequest.getAuthToken(), 3801, "redirection", "initiate_linking", request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common failure exit: dismisses both unipay sheets, then passes the response, meta and
     * checkLink to handleResponseErrorWithFlag. Eligibility and initiate_linking replies pass
     * true, handleUnipayResponse passes the linked flag (always false where it calls this), and
     * the other handlers pass false.
     */
    protected void handleFailure(UnipayResponseModel response, Meta meta, boolean checkLink) {
        dismissSheet(unipaySheet);
        dismissSheet(unipayProfileSheet);
        // a transaction still in INITIATED state is reported as cancelled
        if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("INITIATED")) {
            // The replacement meta overrides the server's meta, including a null one.
            meta = new Meta();
            meta.setCode(StatusEnum.PAYMENT_CANCEL_CODE.getCode());
            meta.setMessage(context.getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId()));
        }
        handleResponseErrorWithFlag(response, meta, checkLink);
    }

    /**
     * 3804 debit reply. success true completes with the merchant order id, and a missing flag goes
     * to handleFailure. success false sends check_linking (3800); if that reply is valid, a
     * payment host gets onError with PAYMENT_FAILED when the profile is linked and
     * ACCOUNT_NOT_LINKED when it is not.
     */
    protected void handleChargeResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null) {
            if (response.getSuccess()) {
                notifySuccess(response.getMerchant_order_id());
            } else {
                PaymentApi.sendSignedRequest(context,this, paymentRequest.getAuthToken(), 3800, "s2s", "check_linking", null);
            }
        } else {
            handleFailure(response, response.getMeta(), false);
        }
    }

    /**
     * Unipay requests debit at once (3804). Other requests show the PayPal sheet with the e-mail
     * and payable amount under the keys e-mail and payable. That sheet is held only in a local
     * variable, unlike the sheets that showPaypalSheet stores in fields.
     */
    protected void addMoneyWithPayPal(String paypalEmail, String finalAmount) {
        Map<String, Object> request = new HashMap<>();
        request.put("magnus_id", lib.android.paypal.com.magnessdk.MagnesSDK.getInstance().collect(context).getPaypalClientMetaDataId());
        request.put("page", "checkout");
        if (paymentRequest.isUnipayFlow()) {
            PaymentApi.sendFormRequestWithMap(context, this, paymentRequest.getAuthToken(), 3804, "s2s", "debit", request);
        } else {
            Bundle args = new Bundle();
            args.putString("e-mail", paypalEmail);
            args.putString("payable", finalAmount);
            PayPalBottomSheetFragment sheetDialogFragment = new PayPalBottomSheetFragment();
            sheetDialogFragment.setListener(this);
            sheetDialogFragment.setArguments(args);
            sheetDialogFragment.show(fragment.getChildFragmentManager(), sheetDialogFragment.getTag());
        }

    }

    @Override
    public void onTaskComplete(OkHttpTask task, String body, int status, String encodedParams) {
        switch (status) {
            case 2000: {
                handleEligibilityJson(body);
                break;
            }
            case 2001: {
                handleCheckStatusJson(body);
                break;
            }
            case 2004: {
                handleBaTokenJson(body);
                break;
            }
            default: {
                handleServerResponse(body, status);
                break;
            }
        }
    }

    @Override
    public void onAutoPayChanged(boolean autoPay) {
    }

    @Override
    public void unlinkAccount() {
        //unlink
        pendingAction = PendingAction.UNLINK;
        PaymentApi.sendSignedRequest(context,this, paymentRequest.getAuthToken(), 3800, "s2s", "check_linking", null);
    }

    @Override
    public void onLinkAccount() {
        linkPaypalAccount();
    }

    @Override
    public void onLinkingComplete() {

    }

    @Override
    public void fetchBalance() {
        //check link status
        pendingAction = PendingAction.CHECK;
        PaymentApi.sendSignedRequest(context,this, paymentRequest.getAuthToken(), 3800, "s2s", "check_linking", null);
    }

    @Override
    public void onInitiateLinking() {
        //initiate linking
        pendingAction = PendingAction.INITIATE_LINKING;
        PaymentApi.sendSignedRequest(context,this, paymentRequest.getAuthToken(), 3800, "s2s", "check_linking", null);
    }

    @Override
    public void linkAccount() {
        showPaypalSheet();
    }

}
