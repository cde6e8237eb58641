/*
 * Runs Paytm wallet operations for the payment flow: linking by OTP, unlinking, fetching the
 * balance, adding money and paying an order. launchLinkWallet and startWalletPayment first store
 * the context, fragment, callbacks and request in fields, and every later handler reads them, so
 * one of the two must run before anything else. Server replies come back through onTaskComplete,
 * which routes them by numeric request code to handlers that set the shared status fields and
 * notify the callbacks. Payment takes one of two paths. Without unipay, it fetches the balance and
 * then either debits the wallet or opens an add-money screen. With unipay, it checks the installed
 * app version, sends an initiate request (4900), launches the app or a web view, and validates the
 * result (4901).
 */
package com.galtatia.ponchopayments.wallet;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.dialogbox.PayTmOneTapDialog;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmAddMoneyResponse;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.ActivityPayTmAddMoneyAndPay;
import com.galtatia.ponchopayments.activity.PayTmAddMoneyActivity;
import com.galtatia.ponchopayments.dialogs.OtpDialog;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaytmParamsAppInvoke;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FragmentErrorNotifier;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLinkHandler extends BaseLinkWalletHandler {

    /**
     * Sentinel balance kept until a link reply stores the real one; startAddMoneyOrPay parses it
     * as a float, so with "-999" a payable of "150" is not <= -999 and the add-money screen opens.
     */
    private String walletBalance = "-999";
    private LinkWalletCallback walletCallback;
    private PaymentCallback paymentCallback;
    private Fragment fragment;
    private Context context;
    /**
     * Starts empty; startSdkFlow overwrites it with the installed version or null, and
     * handleUnipayResponse treats both null and empty as "app not installed".
     */
    private String paytmVersion = "";
    /**
     * Set by initiatePayment to "sdk" or "redirection" and reused by the validate request and the
     * web view intent, so initiatePayment must run before either.
     */
    private String paymentMode;
    /**
     * Shared by several reply handlers; it holds whatever the most recently handled reply wrote,
     * together with statusMessage.
     */
    private int statusCode;
    private String statusMessage;
    private PaymentRequest paymentRequest;

    /**
     * Merchant order id of current payment operation.
     */
    private String merchantOrderId;

    /**
     * Otp dialog.
     */
    private OtpDialog otpDialog;

    /**
     * Compares given paytm versions.
     *
     * @param version1 Paytm version string to compare.
     * @param version2 Paytm version string to compare.
     * @return 1, 0 and -1 if version1 is greater than, equal to or lesser than version2 respectively.
     */
    private int compareVersions(String version1, String version2) {
        // If either string is empty, version1 is reported as greater; handleUnipayResponse only
        // calls this with a non-empty installed version.
        if (!TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
            // The dot is escaped because split takes a regex, where an unescaped "." would match
            // every character.
            String[] version1Components = version1.split("\\.");
            String[] version2Components = version2.split("\\.");

            //Find the length of the shorter string
            int minLength = version1Components.length > version2Components.length ? version2Components.length : version1Components.length;

            //Get the position of the first component that is not equal to the corresponding position of the other version
            int position = 0;
            // Counts the leading components that match as text, ignoring case; the first mismatch
            // is then compared as an integer below.
            for (int i = 0; i < minLength; i++) {
                if (version1Components[i].equalsIgnoreCase(version2Components[i])) {
                    position++;
                } else {
                    //We found the first component that is not equal
                    break;
                }
            }

            //Perform the last comparison at the first non-equal position
            Integer comparison = position < version1Components.length && position < version2Components.length ?
                    Integer.valueOf(version1Components[position]).compareTo(Integer.valueOf(version2Components[position])) :
                    version1Components.length - version2Components.length;

            // Example: "8.5.2" vs "8.6.0" stops at position 1, and 5 vs 6 gives -1. For "8.6" vs
            // "8.6.0", all shared parts match, so the length difference 2 - 3 gives -1. A
            // non-numeric part at the mismatch makes Integer.valueOf throw NumberFormatException.
            return Integer.signum(comparison);
        } else
            return 1;
    }

    /**
     * Check if Paytm App is installed or not and return its version number.
     *
     * @param context : Context from activity.
     * @return : Return version number or null.
     */
    private String getPaytmVersion(Context context) {
        // Looks the app up by package name; the returned versionName feeds paytm_version and the
        // 8.6.0 launch choice.
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields null, which startSdkFlow turns into paytm_present = false
            // and the redirection mode.
            TagLogger.logDebug(TagLogger.getTag(WalletLinkHandler.class), "Paytm app not installed");
            return null;
        }
    }

    /**
     * Attached to the OTP dialog, so any dismissal reports an error for this payment option
     * through whichever callback is set.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        dialog.dismiss();
        FragmentErrorNotifier.reportError(fragment, context, paymentRequest.getPaymentOption().getCode(), walletCallback, paymentCallback, false);
    }

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback callback, String callerFragment, Fragment fragment,
                                 PaymentRequest walletRequest) {
        this.context = context;
        this.walletCallback = callback;
        this.fragment = fragment;
        this.paymentRequest = walletRequest;
        // Fields are stored before init and dispatch because the link, unlink, balance and
        // add-money calls all read paymentRequest, context and fragment; a callerFragment matching
        // none of the four request names does nothing after init.
        init(walletRequest, callback, null, context);

        if (callerFragment.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name()))
            linkAccount();
        else if (callerFragment.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name()))
            unlinkAccount();
        else if (callerFragment.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name()))
            fetchBalance();
        else if (callerFragment.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_ADD_MONEY.name()))
            showAddMoneyOption();
    }

    /**
     * Handle result after paytm payment.
     *
     * @param data: Data from onActivityResult().
     */
    public void handlePayTmResult(Intent data) {
        // A missing "response" extra is reported as a payment cancellation and no validate request
        // is sent.
        String response = data.getStringExtra("response");
        if (response == null) {
            onStatusError(StatusEnum.PAYMENT_CANCEL_CODE);
            return;
        }
        // The app's JSON result is parsed into PaytmParamsAppInvoke and sent under the
        // "paytm_params" key.
        PaytmParamsAppInvoke paytmObject = new Gson().fromJson(response, PaytmParamsAppInvoke.class);
        Map<String, Object> body = new HashMap<>();
        body.put("paytm_params", paytmObject);
        // 4901 is not one of onTaskComplete's explicit cases, so its reply falls through to
        // onServerResponse and then handleRedirectResponse.
        PaymentApi.sendOrderOrPreparedRequest(context, this, paymentRequest.getAuthToken(), 4901, paymentMode, "validate_payment", body);
    }

    /**
     * Start payment via paytm paymentOption to pay via paytm.
     */
    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest walletRequest) {
        this.paymentCallback = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = walletRequest;
        // The link callback is passed as null here, so payment results go through paymentCallback.
        init(walletRequest, null, paymentCallback, context);

        // Non-unipay requests fetch the balance first; the amount decision is made later in
        // startAddMoneyOrPay.
        if (!walletRequest.isUnipayFlow()) {
            startRedirectFlow();
            return;
        }

        startSdkFlow();
    }

    /**
     * Handle unipay responses for initiate (4900) and validate (4901) requests.
     */
    public void onServerResponse(final String response, final int requestCode) {

        // An unparseable reply returns with no callback from here; codes other than 4900 and 4901
        // are ignored.
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        if (unipayResponseModel == null)
            return;

        if (requestCode == 4900) {
            handleUnipayResponse(unipayResponseModel);
        } else if (requestCode == 4901) {
            handleRedirectResponse(unipayResponseModel);
        }
    }

    @Override
    public void unlinkAccount() {
        PaymentApi.unlinkPaytmWallet(this, paymentRequest.getAuthToken(), context);
    }

    /**
     * Get wallet balance.
     */
    @Override
    public void fetchBalance() {
        // "WAL101" is the instrument key, and the link and balance handlers read it back as
        // data.WAL101.balance.
        PaymentApi.fetchPaytmInstruments(this, paymentRequest.getAuthToken(), new String[]{"WAL101"}, context);
    }

    /**
     * Request for OTP to link the wallet.
     */
    @Override
    public void linkAccount() {
        PaymentApi.generatePaytmWalletOtp(this, paymentRequest.getAuthToken(), context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void noAvailableInternetConnection(final String responseCallbackData, int requestCode) {
        handleInternetError(walletCallback, paymentCallback, fragment, context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTaskComplete(OkHttpTask response, String payload, int requestCode, String paymentMode) {
        // Each known code goes to its own handler; any other code reaches onServerResponse, which
        // handles only the unipay codes 4900 and 4901.
        switch (requestCode) {
            case 2205:
                handleBalanceJson(payload);
                break;
            case 2207:
                handleLinkJson(payload);
                break;
            case 2200:
                handleUnlinkJson(payload);
                break;
            case 2204:
                handleBillJson(payload);
                break;
            case 2203:
                try {
                    PayTmAddMoneyResponse payTmAddMoneyResponse = new Gson().fromJson(payload, PayTmAddMoneyResponse.class);
                    Meta meta = payTmAddMoneyResponse.getMeta();
                    if (meta == null || meta.isError()) {
                        // With no meta, the generic error code and message are used; otherwise the
                        // server's own code and message are passed on.
                        statusCode = (meta != null ? meta.getCode() : StatusEnum.GENERIC_ERROR_CODE.getCode());
                        statusMessage = (meta != null ? meta.getMessage() : context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                        onError(statusCode, statusMessage);
                    } else
                        notifySuccess(payTmAddMoneyResponse.getTransaction_id());
                } catch (Exception e) {
                    // Any failure, including a null parse result dereferenced above, is reported
                    // as a parsing error naming the option's label.
                    onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                    e.printStackTrace();
                }
                break;
            case 2201:
                // This reply is only checked for its meta block and reported through
                // walletCallback.
                parseMetaResponse(payload, context, walletCallback, paymentRequest.getPaymentOption().getCode());
                break;
            default:
                onServerResponse(payload, requestCode);
                break;
        }
    }

    /**
     * Handle the returned response from unipay service.
     *
     * @param unipayResponseModel : Response from unipay to initiate payment.
     */
    private void handleUnipayResponse(UnipayResponseModel unipayResponseModel) {
        // The success flag and the data block are both required, because the launch branches below
        // read amount, order id, token and mid from data.
        if (unipayResponseModel.getSuccess() == null || unipayResponseModel.getData() == null) {
            onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }

        if (unipayResponseModel.getSuccess()) {
            boolean isPaytmTransactionPresent = paytmVersion != null && !paytmVersion.isEmpty();
            // If the Paytm app is installed, invoke its activity, else open the web view.
            if (isPaytmTransactionPresent) {
                // Installed versions below 8.6.0 use the splash-screen launch with a bill bundle,
                // and 8.6.0 or later use the recharge activity; for example "8.5.9" compares as -1
                // and "8.6.0" as 0.
                if (compareVersions(paytmVersion, "8.6.0") < 0) {
                    // merchantOrderId is assigned inline so handleRedirectResponse can report it
                    // once validation succeeds.
                    launchPaytmSdk(unipayResponseModel.getData().getAmount(), merchantOrderId = unipayResponseModel.getData().getMerchant_order_id(), unipayResponseModel.getData().getToken(), unipayResponseModel.getData().getMid());
                } else {
                    launchPaytmRecharge(unipayResponseModel.getData().getAmount(), merchantOrderId = unipayResponseModel.getData().getMerchant_order_id(), unipayResponseModel.getData().getToken(), unipayResponseModel.getData().getMid());
                }
            } else
                launchWebViewFlow(unipayResponseModel);
            return;
        }

        // A false success flag is turned into an error using the response's meta.
        handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
    }

    /**
     * Show the add money dialog.
     *
     * @param title        : Title.
     * @param hint         : Hint message.
     * @param buttonText   : Button text.
     * @param errorMessage : Not used.
     */
    private void showPayTmOneTapDialog(final String title, final String hint, final String buttonText, String errorMessage) {
        // Minimum amount 0 and add-money mode are set; the entered amount is passed on as a
        // string.
        new PayTmOneTapDialog.Builder()
                .setTitle(title)
                .setHint(hint)
                .setTextPositiveAction(buttonText)
                .setMinAmount(0)
                .setAddMoney(Boolean.TRUE)
                .setPayTmOneTapDialogListener(new PayTmOneTapDialog.PayTmOneTapDialogListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        // Cancelling reports a CHANGED_MIND status through the wallet-link
                        // callback, not the payment callback.
                        Status status = new Status(StatusEnum.CHANGED_MIND.getCode(), context.getString(StatusEnum.CHANGED_MIND.getResourceId()));
                        LinkWalletResponse response = new LinkWalletResponse(status);
                        notifyWalletLinking(response);
                    }

                    @Override
                    public void onPositiveActionAlert(String amount) {
                        // The request purpose is "add_money" when the host is a LinkFragment and
                        // "order" otherwise.
                        PaymentApi.addPaytmWalletMoney(WalletLinkHandler.this, null, amount, paymentRequest.getAuthToken(), false,
                                paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), paymentRequest.getOutletServiceType(),
                                fragment instanceof LinkFragment ? "add_money" : "order",
                                String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getBrand(), context);
                    }
                })
                .setPositiveActionButtonFont("Bold")
                .setTitleTextFont("Regular")
                .setHintTextFont("Regular")
                .setErrorTextFont("Regular")
                .buildDialog(context);
    }

    /**
     * Handle the result of paytm payment.
     *
     * @param unipayResponseModel : Unipay model response.
     */
    private void handleRedirectResponse(UnipayResponseModel unipayResponseModel) {
        // A null success flag cannot be read as a boolean, so it is reported as a generic error.
        if (unipayResponseModel.getSuccess() == null) {
            onStatusError(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }

        if (unipayResponseModel.getSuccess()) {
            // Reports the order id stored when the app was launched.
            notifySuccess(merchantOrderId);
            return;
        }

        handleResponseError(unipayResponseModel, unipayResponseModel.getMeta());
    }

    private void launchPaytmSdk(String amount, String merchantOrderId, String token, String mid) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The amount is sent as a double, so a non-numeric amount string throws
        // NumberFormatException before launch.
        bundle.putDouble("nativeSdkForMerchantAmount", Double.parseDouble(amount));
        bundle.putString("orderid", merchantOrderId);
        bundle.putString("txnToken", token);
        bundle.putString("mid", mid);
        ComponentName cn = new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash");
        intent.setComponent(cn);
        intent.putExtra("paymentmode", 2);
        intent.putExtra("bill", bundle);
        // All three launch paths use request code 3008, so their results return under the same
        // code.
        fragment.startActivityForResult(intent, 3008);
    }

    private void launchWebViewFlow(UnipayResponseModel unipayResponseModel) {
        Intent intent = PaymentHelper.createWebViewIntent(context, unipayResponseModel, this.paymentRequest, paymentMode);
        launchForResult(intent, fragment, 3008);
    }

    private void launchPaytmRecharge(String amount, String merchantOrderId, String token, String mid) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity");
        intent.setComponent(cn);
        intent.putExtra("paymentmode", 2);
        intent.putExtra("enable_paytm_invoke", true);
        intent.putExtra("paytm_invoke", true);
        // Unlike the bundle launch, this activity receives the amount unchanged as a string extra
        // named "price".
        intent.putExtra("price", amount);
        intent.putExtra("nativeSdkEnabled", true);
        intent.putExtra("orderid", merchantOrderId);
        intent.putExtra("txnToken", token);
        intent.putExtra("mid", mid);

        fragment.startActivityForResult(intent, 3008);
    }

    /**
     * Initiate payment through unipay.
     *
     * @param requestCode : Whether the Paytm app is installed.
     */
    private void initiatePayment(boolean requestCode) {
        Map<String, Object> body = new HashMap<>();
        // "paytm_present" carries whether the app is installed, and "paytm_version" carries the
        // version string, which is added only when the app is installed.
        body.put("paytm_present", requestCode); //Send the boolean
        if (requestCode)
            body.put("paytm_version", paytmVersion);
        // The same flag picks the mode string used by the validate request and the web view
        // intent.
        paymentMode = requestCode ? "sdk" : "redirection";
        // Its reply, under 4900, goes to handleUnipayResponse through onServerResponse.
        PaymentApi.sendPreparedUnsignedRequest(context, this, paymentRequest.getAuthToken(),
                4900, paymentMode, "initiate_payment", body);
    }

    /**
     * Handle bill response and open the add money screen.
     *
     * @param response : Response string from server.
     */
    private void handleBillJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getJSONObject throws if "meta" is missing; the catch below reports that as a generic
            // failure.
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);

            if (meta == null || meta.isError()) {
                handleResponseErrorWithFlag(null, meta, false);
            } else {
                PayTmBill payTmBill = new Gson().fromJson(json.getJSONObject("bill").toString(), PayTmBill.class);
                Intent activityPayTmInvokeIntent = new Intent(context, PayTmAddMoneyActivity.class);
                // The bill is serialised back to JSON for the add-money activity, whose result
                // returns under 3006.
                activityPayTmInvokeIntent.putExtra("paytm_add_money", new Gson().toJson(payTmBill));
                fragment.startActivityForResult(activityPayTmInvokeIntent, 3006);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleResponseErrorWithFlag(null, null, false);
        }
    }

    /**
     * Handle link callback response.
     *
     * @param response : Response string from server.
     */
    private void handleLinkJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);

            // Only meta code 200 counts as linked; the balance is then read from
            // data.WAL101.balance and also saved under the linked-wallet preference.
            if (meta != null && meta.getCode() == 200) {
                statusCode = StatusEnum.SUCCESS_CODE.getCode();
                statusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                JSONObject data = json.getJSONObject("data");
                JSONObject wallet = data.getJSONObject("WAL101");
                walletBalance = wallet.getString("balance");
                CommonUtils.setValue(context, "PREF_USER_PAYTM_WALLET_LINKED", walletBalance);

            } else {
                // Status falls back to the generic error when meta is absent.
                statusCode = (meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode());
                statusMessage = (meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
            }

            // A LinkFragment host gets the status and balance; a PaymentFragment host goes on to
            // pay only when statusCode is 200 or 400. On 400, walletBalance keeps its earlier
            // value (for example -999), so startAddMoneyOrPay picks add money.
            if (fragment instanceof LinkFragment) {
                Status status = new Status(statusCode, statusMessage);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, walletBalance, false);
                notifyWalletLinking(linkWalletResponse);

            } else if (fragment instanceof PaymentFragment) {
                if (statusCode == 200 || statusCode == 400)
                    startAddMoneyOrPay();
                else
                    onError(statusCode, statusMessage);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; the other reply handlers catch Exception.
            handleResponseErrorWithFlag(null, null, true);
        }
    }

    /**
     * Show the OTP dialog on success, else report the error.
     *
     * @param response : Response string from server.
     */
    private void handleUnlinkJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);

            // Unlink errors use the same meta-or-generic fallback and are sent to the link
            // callback.
            if (meta == null || meta.isError()) {
                statusCode = (meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode());
                statusMessage = (meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
                Status status = new Status(statusCode, statusMessage);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                notifyWalletLinking(linkWalletResponse);
            } else
                showOtp();
        } catch (Exception e) {
            e.printStackTrace();
            handleResponseErrorWithFlag(null, null, true);
        }
    }

    /**
     * Handle balance fetch callback response.
     *
     * @param response : Response string from server.
     */
    private void handleBalanceJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);

            if (meta == null || meta.isError()) {
                handleResponseErrorWithFlag(null, meta, true);
            } else {
                JSONObject data = json.getJSONObject("data");
                JSONObject wallet = data.getJSONObject("WAL101");
                // Read as a double and formatted back, so a balance of 150 is reported as "150.0";
                // walletBalance itself is not updated here.
                double finalWalletBalance = wallet.getDouble("balance");
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, String.valueOf(finalWalletBalance), false);
                notifyWalletLinking(linkWalletResponse);
            }
        } catch (Exception e) {
            // Any parse or lookup failure, such as a missing "WAL101" block, is reported with the
            // flag set to true.
            handleResponseErrorWithFlag(null, null, true);
        }
    }

    /**
     * Show OTP dialog.
     */
    private void showOtp() {
        // The dialog and its listeners are created once and reused on later calls, such as another
        // unlink success.
        if (otpDialog == null) {
            otpDialog = new OtpDialog(context, paymentRequest.getCustomer(), new OtpDialog.OtpListener() {
                @Override
                public void onResendRequested() {
                    // A resend sends the same OTP request that linkAccount sends.
                    PaymentApi.generatePaytmWalletOtp(WalletLinkHandler.this, paymentRequest.getAuthToken(), context);
                }

                @Override
                public void onOtpSubmitted(String otp) {
                    // The submitted OTP is validated for the WAL101 instrument.
                    PaymentApi.validatePaytmLinkOtp(WalletLinkHandler.this, paymentRequest.getAuthToken(), otp, new String[]{"WAL101"}, context);
                }
            });

            otpDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        }
        otpDialog.show();

        // The window can be null, so it is checked before the keyboard is forced visible for OTP
        // entry.
        if (otpDialog.getWindow() != null)
            otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Show the add money dialog.
     */
    public void showAddMoneyOption() {
        // The cancel label is passed as errorMessage, which showPayTmOneTapDialog does not use.
        showPayTmOneTapDialog("ADD MONEY", context.getString(R.string.button_add_money),
                "Add money", context.getString(R.string.button_text_cancel));
    }

    /**
     * Debit Paytm Wallet by comparing amount in cart and wallet balance.
     */
    private void debitWallet() {
        //Send one tap payment to make wallet drain
        PaymentApi.createPaytmOneTapPayment(this, paymentRequest.getAuthToken(),
                paymentRequest.getAddress(), paymentRequest.isCurrencyReedemed(),
                paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), "WAL101",
                String.valueOf(paymentRequest.getPaymentOption().getId()), context);
    }

    public void startAddMoneyOrPay() {
        // Both values are parsed as floats, and a null or non-numeric value throws. Example:
        // payable "250" with balance "300.5" debits the wallet, while payable "400" opens the
        // add-money screen with the balance under request code 2007.
        if ((Float.parseFloat(paymentRequest.getPayableAmount()) <=
                Float.parseFloat(walletBalance))) {
            //Wallet has balance, send pay request
            debitWallet();
        } else {
            //Wallet has no balance, send add money request
            Intent intent = new Intent(context, ActivityPayTmAddMoneyAndPay.class);
            intent.putExtra("wallet_balance", walletBalance);
            fragment.startActivityForResult(intent, 2007);
        }
    }

    /**
     * Non-unipay flow: fetch the wallet balance first.
     */
    public void startRedirectFlow() {
        // The balance reply is what decides between debiting and adding money.
        fetchBalance();
    }

    /**
     * Unipay flow: check the installed Paytm app version and initiate payment.
     */
    public void startSdkFlow() {
        String tempPaytmVersion = getPaytmVersion(context);
        boolean isVersionPresent = tempPaytmVersion != null;
        // paytmVersion is overwritten even with null, which handleUnipayResponse then treats as
        // "app not installed".
        paytmVersion = tempPaytmVersion;
        initiatePayment(isVersionPresent);
    }
}
