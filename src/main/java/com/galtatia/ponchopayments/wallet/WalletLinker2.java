/*
 * Links, unlinks, reads the balance of and pays from a wallet, acting for either a LinkFragment or
 * a PaymentFragment held in a field. launchLinkWallet or startWalletPayment must run first, since
 * they store the context, fragment, request and callback that the other methods read. Requests go
 * through PaymentApi with this object as listener, and onTaskComplete routes each reply by request
 * id. Ids 3001 to 3007 go to JSON handlers of the older flow, and all others go to
 * handleTaskResult for the isUnipayFlow path. Handlers chain further requests, sharing
 * lastStatusCode, lastStatusMessage, flowType and bill between steps.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.dialogbox.PayTmOneTapDialog;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.FreeChargeBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.FreechargeUnlinkedAccountActivity;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLinker2 extends BaseLinkWalletHandler {

    /**
     * Set only by launchLinkWallet, so it stays null when only startWalletPayment has run; it is
     * passed to the internet-error and meta handlers.
     */
    private LinkWalletCallback linkCallback;
    /**
     * Set only by startWalletPayment, so it stays null when only launchLinkWallet has run.
     */
    private PaymentCallback paymentCallback;
    /**
     * The runtime type of this fragment decides which branch each handler takes, so it doubles as
     * the flow selector.
     */
    private Fragment fragment;

    private PaymentRequest paymentRequest;
    private FreeChargeBill bill;
    private Context context;

    /**
     * Written by the balance and error handlers and read later by handleBalanceCheck and by the
     * LinkFragment notice in handleBalanceResponse, so the order of writes matters.
     */
    private int lastStatusCode;
    private String lastStatusMessage;
    /**
     * Set to "redirection" by startPaymentFlow and passed to PaymentHelper when the later 3424
     * redirect reply builds its web view intent.
     */
    private String flowType;

    /**
     * Handles the 3420 check_linking reply. A null linked flag is an error; a linked wallet with a
     * balance starts payment on the payment screen; an unlinked wallet requests linking (3421) on
     * the payment screen. The link screen gets a notice in every non-error case, with "-999" as
     * the balance when none is known.
     */
    private void handleBalanceResponse(UnipayResponseModel response) {
        if (response.getLinked() != null) {

            String wallet_balance = "-999";
            if (response.getLinked()) {

                // Linked but without a balance is treated as a failure; the LinkFragment branch
                // below is skipped.
                if (response.getData() == null ||
                        response.getData().getBalance() == null ) {

                    //Wallet is currently linked
                    handleResponseErrorWithFlag(response, response.getMeta(), true);
                    return;
                }
                else {
                    // lastStatusCode and lastStatusMessage are refreshed here for a linked wallet.
                    lastStatusCode = StatusEnum.SUCCESS_CODE.getCode();
                    lastStatusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                    // For example, a balance of 250.0 becomes "250.0" and is passed to
                    // startPaymentFlow, which parses it back to a float.
                    wallet_balance = String.valueOf(response.getData().getBalance());
                    if (fragment instanceof PaymentFragment) {
                        startPaymentFlow(wallet_balance);
                    }

                }
            }
            else{
                // For an unlinked wallet, wallet_balance keeps "-999", and that value is what the
                // link screen receives.
                lastStatusCode = StatusEnum.ACCOUNT_NOT_LINKED.getCode();
                lastStatusMessage = context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
                if(fragment instanceof PaymentFragment)
                    PaymentApi.sendPreparedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3421, "s2s", "initiate_linking", null);
            }

            if (fragment instanceof LinkFragment) {
                Status status = new Status(lastStatusCode, lastStatusMessage);
                // The null check here cannot fail, because this block is inside the non-null
                // branch of the linked flag.
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, wallet_balance, response.getLinked() != null ? response.getLinked() : false);
                notifyWalletLinking(linkWalletResponse);
            }

        }
        else {
            handleResponseErrorWithFlag(response, response.getMeta(), true);
        }
    }

    /**
     * Handles the 3425 debit reply. The cast needs fragment to be a PaymentFragment, otherwise
     * ClassCastException is thrown. The raw JSON, not the parsed model, is handed over under the
     * "freecharge_response" extra.
     */
    private void handlePaymentResponse(UnipayResponseModel response, String json) {
        if (response.getSuccess() != null && response.getSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("freecharge_response", json);
            ((PaymentFragment) fragment).onPaymentConfirmation(intent, "freecharge_response");

        } else {
            handleResponseErrorWithFlag(response, response.getMeta(), false);
        }
    }

    /**
     * Shows the OTP entry dialog on the link screen. token carries the OTP id for the isUnipayFlow
     * validation, and it is null and unused on the older path.
     */
    private void showOtpDialog(String title, String hint, String positiveAction, String token) {
        new PayTmOneTapDialog.Builder()
                .setTitle(title)
                .setHint(hint)
                .setTextPositiveAction(positiveAction)
                .setMinAmount(0)
                .setPayTmOneTapDialogListener(new PayTmOneTapDialog.PayTmOneTapDialogListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        // Cancelling is reported as not linked, with the placeholder balance
                        // "-999" and the linked flag set to true.
                        Status status = new Status(StatusEnum.ACCOUNT_NOT_LINKED.getCode(),
                                context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId()));

                        LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status,"-999",true);
                        notifyWalletLinking(linkWalletResponse);
                    }

                    @Override
                    public void onPositiveActionAlert(String otp) {
                        // The older path validates the OTP through its own PaymentApi call, while
                        // the other path posts token and otp as validate_linking; the reply id
                        // 3422 leads to handleCheckLinkingResponse.
                        if(!paymentRequest.isUnipayFlow())  {
                            PaymentApi.validateFreechargeOtp(WalletLinker2.this, otp, paymentRequest.getAuthToken(), context);
                        } else  {
                            final Map<String, Object> params = new HashMap<>();
                            params.put("token", token);
                            params.put("otp", otp);
                            PaymentApi.sendPreparedHeaderRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3422, "s2s", "validate_linking", params);
                        }
                    }
                })
                .setPositiveActionButtonFont("Bold")
                .setTitleTextFont("Regular")
                .setHintTextFont("Regular")
                .setErrorTextFont("Regular")
                .buildDialog(context);
    }

    /**
     * Handles the 3421 initiate_linking reply. Success needs a true success flag and a non-empty
     * OTP id. The payment screen then opens an activity for result with request code 5000, and the
     * link screen shows the OTP dialog. A fragment of any other type gets nothing.
     */
    private void handleOtpResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null && response.getSuccess() && response.getData() != null &&
                response.getData().getOtpId() != null && !response.getData().getOtpId().isEmpty()) {
            if (fragment instanceof PaymentFragment) {
                Intent intent = new Intent(context, FreechargeUnlinkedAccountActivity.class);
                intent.putExtra("UNIPAY_FREECHARGE_RESPONSE_DATA", response.getData().getOtpId());
                fragment.startActivityForResult(intent, 5000);

            } else if (fragment instanceof LinkFragment) {
                showOtpDialog("ENTER OTP", "Enter the OTP received", context.getString(R.string.button_validate).toUpperCase(), response.getData().getOtpId());
            }
        }
        else {
            handleResponseErrorWithFlag(response, response.getMeta(), true);
        }
    }

    /**
     * Handles the 3424 reply for a partial wallet balance. On success it opens a web view built
     * from the response, the request and flowType, with request code 5001.
     */
    private void handleRedirectResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null && response.getSuccess()) {
            Intent webViewIntent = PaymentHelper.createWebViewIntent(context, response, paymentRequest, flowType);
            launchForResult(webViewIntent, fragment, 5001);
        } else {
            handleResponseErrorWithFlag(response, response.getMeta(), false);
        }
    }

    /**
     * Handles the 3423 unlink reply. On success it reports SUCCESS_CODE with the server message,
     * or the default success string if the message is null or empty, and uses "-999" as the
     * balance.
     */
    private void handleUnlinkResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null && response.getSuccess()) {

            String message = response.getMessage() != null &&
                    !response.getMessage().isEmpty() ? response.getMessage() :
                    context.getString(StatusEnum.SUCCESS_CODE.getResourceId());

            Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), message);
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "-999", true);
            notifyWalletLinking(linkWalletResponse);

        } else {
            handleResponseErrorWithFlag(response, response.getMeta(), false);
        }
    }

    /**
     * Handles the 3422 validate_linking reply. On success it sends check_linking again, so the
     * following 3420 reply reads the balance of the newly linked wallet. A null or false success
     * flag is reported through the error handler.
     */
    private void handleCheckLinkingResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null) {
            if(response.getSuccess()) {
                PaymentApi.sendSignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null);
            } else {
                handleResponseErrorWithFlag(response, response.getMeta(), true);
            }
        }
        else {
            handleResponseErrorWithFlag(response, response.getMeta(), true);
        }
    }

    /**
     * Handle link status json results
     * @param json
     */
    private void handleLinkStatusJson(String json) {

        try {
            // A missing "meta" or "data" key or an unparsable body throws JSONException; the catch
            // below only prints it, so no callback is notified.
            JSONObject jsonObject = new JSONObject(json);

            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

            if (meta == null || meta.isError()) {
                lastStatusCode = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                lastStatusMessage = (meta == null) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(lastStatusCode, lastStatusMessage);
            } else {

                JSONObject resultJson = jsonObject.getJSONObject("data");
                // A true status means the wallet is already linked, so the balance is fetched.
                // False starts linking by requesting an OTP.
                boolean status = resultJson.getBoolean("status");
                if (status)
                    fetchBalance();
                else
                    linkAccount();
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle payment response in json form
     * @param json
     */
    private void handlePaymentConfirmationJson(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);

            // Only meta decides success here; the payment screen receives the whole JSON body
            // under the same extra key that handlePaymentResponse uses.
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

            if (meta == null || meta.isError()) {
                lastStatusCode = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                lastStatusMessage = (meta == null) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(lastStatusCode, lastStatusMessage);
            } else {
                Intent intent = new Intent();
                intent.putExtra("freecharge_response", json);
                ((PaymentFragment) fragment).onPaymentConfirmation(intent, "freecharge_response");
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle balance response in json from
     * @param json
     */
    private void handleBalanceJson(String json) {

        try {

            JSONObject jsonObject = new JSONObject(json);

            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

            String wallet_balance = "-999";
            // Success here is judged by meta code 200 rather than isError, so with meta present
            // the error branch always stores a code other than 200.
            if (meta == null || meta.getCode() != 200) {
                lastStatusCode = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                lastStatusMessage = (meta == null) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
            } else {

                lastStatusCode = StatusEnum.SUCCESS_CODE.getCode();
                lastStatusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                JSONObject resultJson = jsonObject.getJSONObject("data");
                // The balance stays a string exactly as the server sent it, and handleBalanceCheck
                // later parses it as a float.
                wallet_balance = resultJson.getString("wallet_balance");
            }

            if (fragment instanceof LinkFragment) {
                Status status = new Status(lastStatusCode, lastStatusMessage);
                // The link screen is told the linked flag is false even when the balance was read
                // successfully.
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, wallet_balance, false);
                notifyWalletLinking(linkWalletResponse);
            } else if (fragment instanceof PaymentFragment) {
                handleBalanceCheck(wallet_balance);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle OTP results
     * @param json
     */
    private void handleOtpRequestJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            // A reply without "data" has no status and is handled as a failure below.
            JSONObject resultJson = jsonObject.optJSONObject("data");
            // getString throws if data exists without "status"; the catch below, which catches any
            // Exception, then swallows it.
            String status = resultJson == null ? null : resultJson.getString("status");

            if (meta == null || meta.isError() || !"success".equals(status)) {
                lastStatusCode = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                lastStatusMessage = (meta == null) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                onError(lastStatusCode, lastStatusMessage);
            }
            else {
                if (fragment instanceof LinkFragment) {
                    // The older path has no OTP id, so the dialog gets a null token and validates
                    // through validateFreechargeOtp.
                    showOtpDialog("ENTER OTP", "Enter the OTP received", context.getString(R.string.button_validate).toUpperCase(), null);

                } else {
                    Intent intent = new Intent(context, FreechargeUnlinkedAccountActivity.class);
                    // Any fragment that is not a LinkFragment, payment screen included, opens the
                    // account activity with request code 2001.
                    fragment.startActivityForResult(intent, 2001);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch link flow activity
     */
    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback callback, String method, Fragment fragment, PaymentRequest paymentRequest) {

        this.context = context;
        this.linkCallback = callback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;

        // The payment callback is passed as null here because this entry serves the link screen.
        super.init(paymentRequest, callback, null, context);

        // The method name is matched case-insensitively against the WALLET_REQUEST enum names; a
        // value that matches none does nothing after init.
        if (method.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {


            // The legacy flow calls the link methods directly: linkAccount requests an OTP,
            // unlinkAccount unlinks and fetchBalance fetches the balance.
            if (!paymentRequest.isUnipayFlow()) {
                linkAccount();
            } else {
                PaymentApi.sendPreparedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3421, "s2s", "initiate_linking", null);
            }

        } else if (method.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {

            if (!paymentRequest.isUnipayFlow()) {
                unlinkAccount();
            } else {
                // The reply to unlink arrives as id 3423, and the replies to initiate_linking and
                // check_linking arrive as 3421 and 3420.
                PaymentApi.sendPreparedSignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3423, "s2s", "unlink", null);
            }

        } else if (method.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {

            if (!paymentRequest.isUnipayFlow()) {
                fetchBalance();
            } else {
                PaymentApi.sendSignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null);
            }
        }
    }

    /**
     * RUn the payment for freecharge
     * It shud first check whether the order is linked or not
     * @param callback
     * @param fragment
     * @param context
     */
    @Override
    public void startWalletPayment(PaymentCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {

        // Overwrites the stored fragment and context but leaves linkCallback as it was set by any
        // earlier launchLinkWallet call.
        this.fragment = fragment;
        this.paymentCallback = callback;
        this.context = context;
        this.paymentRequest = paymentRequest;

        super.init(paymentRequest, null, callback, context);

        // Both paths begin by checking whether the wallet is linked. The older path's reply chain
        // goes through handleLinkStatusJson, and the other path's through the 3420 handler.
        if (!paymentRequest.isUnipayFlow()) {
            initiateLinking();
        } else {
            checkLinking();
        }
    }

    /**
     * parseResponse is inherited. When it returns null, or the id is not listed, the reply is
     * dropped with no callback.
     */
    public void handleTaskResult(String json, int requestId) {
        UnipayResponseModel model = parseResponse(json);
        if(model != null) {
            switch (requestId) {
                case 3420:
                    handleBalanceResponse(model);
                    break;
                case 3421:
                    handleOtpResponse(model);
                    break;
                // Despite the handler's name, 3422 is the validate_linking reply sent from the OTP
                // dialog.
                case 3422:
                    handleCheckLinkingResponse(model);
                    break;
                case 3423:
                    handleUnlinkResponse(model);
                    break;
                case 3424:
                    handleRedirectResponse(model);
                    break;
                case 3425:
                    handlePaymentResponse(model, json);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void unlinkAccount() {
        PaymentApi.unlinkFreechargeAccessToken(WalletLinker2.this, paymentRequest.getAuthToken(), context);
    }

    @Override
    public void fetchBalance() {
        PaymentApi.checkFreechargeWalletBalance(WalletLinker2.this, paymentRequest.getAuthToken(), context);
    }

    @Override
    public void linkAccount() {
        PaymentApi.generateFreechargeOtp(WalletLinker2.this, paymentRequest.getAuthToken(), context);
    }

    @Override
    public void noAvailableInternetConnection(String taskName, int requestId) {
        // One of the two callbacks is null, depending on which entry method ran, and
        // handleInternetError receives both.
        handleInternetError(linkCallback, paymentCallback, fragment, context);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String json, int requestId, String divId) {

        switch (requestId) {

            //LINK STATUS
            case 3001:
                handleLinkStatusJson(json);
                break;

            //BALANCE
            case 3002:
                handleBalanceJson(json);
                break;

            //UNLINK
            case 3003:
                unlinkFreechargeMessage(json);
                break;

            //PAYMENT CONFIRMATION
            case 3004:
                handlePaymentConfirmationJson(json);
                break;

            //PAYMENT ORDER STATUS
            case 3005:
                try {
                    //Try and parse the json
                    bill = parseBillAs(FreeChargeBill.class, json);
                    launchForResult(buildWebViewIntent(), fragment, 2002);

                } catch (JSONException e) {
                    // The parsing-error message is formatted with the payment option label as its
                    // argument.
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(),
                            context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(),
                                    paymentRequest.getPaymentOption().getLabel()));

                } catch (PaymentMetaException e) {
                    // A PaymentMetaException without meta falls back to the generic error code and
                    // message.
                    onError(e.getMeta() == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() :
                                    e.getMeta().getCode(),
                            e.getMeta() == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) :
                                    e.getMeta().getMessage());
                }

                break;

            //OTP REQUEST RESPONSE
            case 3006:
                handleOtpRequestJson(json);
                break;

            case 3007:
                // The link callback and the payment option code go to the inherited meta parser;
                // on the payment path linkCallback may be null.
                parseMetaResponse(json, context, linkCallback, paymentRequest.getPaymentOption().getCode());
                break;

            default:
                // Every id not listed above, including 3420 to 3425, is handled by
                // handleTaskResult.
                handleTaskResult(json, requestId);
                break;
        }
    }

    /**
     * Called by handleBalanceCheck when the payable amount is larger than the balance.
     */
    public void initiateWalletPayment() {
        PaymentApi.createFreechargeOrder(WalletLinker2.this, paymentRequest, paymentRequest.getAuthToken(), context);
    }


    /**
     * Build an intent to load the webview activity for freecharge
     * @return
     */
    public Intent buildWebViewIntent() {
        // Builds a form-encoded body. Only the three callback URLs pass through Uri.encode; the
        // other bill values are appended as they are.
        HashMap<String, Object> data = new HashMap<>();
        String postData = "merchantId=" + bill.getMerchantId();
        postData += "&amount=" + bill.getAmount();
        postData += "&channel=" + bill.getChannel();
        postData += "&s2sUrl=" + Uri.encode(bill.gets2sUrl());
        postData += "&furl=" + Uri.encode(bill.getFurl());
        postData += "&surl=" + Uri.encode(bill.getSurl());
        postData += "&merchantTxnId=" + bill.getMerchantTxnId();
        postData += "&loginToken=" + bill.getloginToken();
        postData += "&checksum=" + bill.getChecksum();
        data.put("redirectionURL", PaymentConstants.ENDPOINT_GET_FREECHARGE_PAYMENT);
        data.put("failureURL", bill.getFurl());
        data.put("successURL", bill.getSurl());
        data.put("postData", postData);
        data.put("returnURL", "");
        // divID uses the same key the payment confirmation handlers read from the result intent.
        data.put("divID", "freecharge_response");
        Intent intent = new Intent(context, GeneralizedWebViewActivity.class);
        intent.putExtra("web_values", data);
        return intent;
    }

    /**
     * Called by handleBalanceCheck when the balance covers the whole payable amount.
     */
    public void debitWallet() {
        PaymentApi.debitFreechargeWallet(WalletLinker2.this, paymentRequest.getAuthToken(), paymentRequest, context);
    }

    public void initiateLinking() {
        PaymentApi.checkFreechargeLinking(WalletLinker2.this, paymentRequest.getAuthToken(), context);
    }

    public void checkLinking() {
        PaymentApi.sendSignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null);
    }

    /**
     * Chooses between a redirect payment (3424) and a direct debit (3425) by comparing amounts.
     * For example, payable "500" with balance "320.5" leaves 179.5, so initiate_payment is sent;
     * balance "600" leaves -100, so debit is sent. A non-numeric string makes Float.parseFloat
     * throw NumberFormatException.
     */
    private void startPaymentFlow(String wallet_balance) {

        flowType = "redirection";
        final Map<String, Object> params = new HashMap<>();
        params.put("TXN_AMOUNT", paymentRequest.getPayableAmount());
        float rem_amount = Float.parseFloat(paymentRequest.getPayableAmount()) - Float.parseFloat(wallet_balance);
        if (rem_amount > 0)
            PaymentApi.sendPreparedUnsignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3424, flowType, "initiate_payment", params);
        else
            PaymentApi.sendUnsignedRequest(context, WalletLinker2.this, paymentRequest.getAuthToken(), 3425, flowType, "debit", params);

    }

    /**
     * Handles the older unlink reply (3003). An error meta is reported to the link screen with a
     * status-only response. A "success" status re-fetches the balance, and any other status does
     * nothing.
     */
    private void unlinkFreechargeMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            // data and status are read before the meta check, so a reply without them reaches the
            // catch and only prints a stack trace.
            JSONObject resultJson = jsonObject.getJSONObject("data");
            String status = resultJson.getString("status");

            if (meta == null || meta.isError()) {
                String message = (meta == null) ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                int code = (meta == null) ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                Status status1 = new Status(code, message);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status1);
                notifyWalletLinking(linkWalletResponse);
            } else {
                if (status != null && status.equals("success")) {
                    fetchBalance();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only proceeds when lastStatusCode equals 200. Remaining amount above zero creates an order;
     * zero or less debits the wallet directly.
     */
    private void handleBalanceCheck(String wallet_balance) {
        // Uses the status stored just before by handleBalanceJson, so calling it from anywhere
        // else would act on a stale status.
        if (lastStatusCode == 200) {
            float rem_amount = Float.parseFloat(paymentRequest.getPayableAmount()) - Float.parseFloat(wallet_balance);
            if (rem_amount > 0) {
                initiateWalletPayment();
            } else {
                debitWallet();
            }
        } else {
            onError(lastStatusCode, lastStatusMessage);
        }
    }
}
