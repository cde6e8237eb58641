/*
 * Headless fragment that carries out one wallet request (link, fetch balance, unlink or add money)
 * and reports the outcome to its host activity. onCreate reads the option code, request name and
 * session from the arguments. onActivityCreated takes the PaymentRequest from PaymentViewModel,
 * then either replays a result passed under DONT_KEEP_ACTIVITIES_INTENT_KEY or starts the flow
 * built by PaymentOptionFactory. Activity results return to onActivityResult and are routed by
 * request code to per-wallet handlers. Responses built here leave through giveControlBackToClient.
 */
package com.galtatia.ponchopayments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmAddMoneyResponse;
import com.galtatia.ponchopayments.b.PaymentResultDispatcher;
import com.galtatia.ponchopayments.wallet.AmazonWalletFlow;
import com.galtatia.ponchopayments.wallet.PayPalFlowHandler;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UnipayPaypalRedirectResponse;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.lang.ref.WeakReference;

public class LinkFragment extends Fragment {

    /**
     * Set from the arguments in onCreate. walletRequest holds a WALLET_REQUEST name and is always
     * compared ignoring case.
     */
    private String paymentCode;
    private String walletRequest, sessionId;
    public static final String LINK_FRAGMENT_TAG = "LinkFragment";
    /**
     * Argument key under which a result Intent is passed to a new fragment, and the extra inside
     * that Intent that holds its result code; dontKeepOnActivityResult reads both.
     */
    public static final String DONT_KEEP_ACTIVITIES_INTENT_KEY = "DONT_KEEP_ACTIVITIES_INTENT_KEY";
    public static final String DONT_KEEP_ACTIVITIES_RESULTCODE = "DONT_KEEP_ACTIVITIES_RESULTCODE";

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private LinkWalletCallback callback;
    private PaymentViewModel paymentViewModel;
    /**
     * First read from the view model in onActivityCreated, then replaced by each update the
     * observer delivers.
     */
    private PaymentRequest paymentRequest;
    /**
     * The flow built for paymentCode. Several result handlers cast it to the wallet-specific class
     * they expect.
     */
    private LinkWalletFlow linkWalletInterface;

    /**
     * An unknown option code reports INVALID_PAYMENT_OPTION_CODE at once. Otherwise the flow is
     * launched with this fragment, so results of the activities it starts return to
     * onActivityResult here. When the don't-keep-activities setting blocks the request, a dialog
     * is shown instead.
     */
    private void initiateWalletRequest() {

        this.linkWalletInterface = PaymentOptionFactory.createPaymentOptionById(this.paymentCode);
        if (linkWalletInterface == null) {
            Status status = new Status(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(),
                    getString(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getResourceId()));
            giveControlBackToClient(paymentCode, new LinkWalletResponse(status));
        } else {
            if (isValidConditionForWalletAPIs()) {
                linkWalletInterface.launchLinkWallet(getContext(), callback, walletRequest, this, paymentRequest);
            } else {
                showDontKeepActivityDialog();
            }
        }
    }

    /**
     * Returns true only when the developer setting that finishes activities is on (value 1) and
     * the request is one that setting blocks: code WAL106 for any request, or WAL101 for
     * WALLET_ADD_MONEY. For example, setting 1 with WAL101 and WALLET_LINK gives false. Below API
     * 17 the value is read from Settings.System.
     */
    private boolean isDontKeepActivityNotSupported(String paymentMethodCode) {
        int isDontKeepActivitySettingsEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDontKeepActivitySettingsEnabled = Settings.Global.getInt(getContext().getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        } else {
            isDontKeepActivitySettingsEnabled = Settings.System.getInt(getContext().getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        }

        if (isDontKeepActivitySettingsEnabled != 1) return false;
        if (paymentMethodCode.equalsIgnoreCase("WAL106"))
            return true;

        return paymentMethodCode.equalsIgnoreCase("WAL101") && walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_ADD_MONEY.name());
    }

    /**
     * The negative action reports DONT_KEEP_ACTIVITY_ENABLED to the client. The positive action
     * opens developer settings with request code 0. On return, RESULT_OK falls through to
     * handleUnipayResult, which ignores code 0, while RESULT_CANCELED reports PAYMENT_CANCEL_CODE.
     */
    private void showDontKeepActivityDialog() {
        AlertDialogBox.Builder builder = new AlertDialogBox.Builder();
        builder.setTitle(getString(R.string.dont_keep_activity_msg))
                .setTextNegativeAction(getString(R.string.cancel))
                .setTextPositiveAction(getString(R.string.text_system_settings))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        Status status = new Status(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getCode(), getString(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                        LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                        giveControlBackToClient(paymentCode, linkWalletResponse);
                    }

                    @Override
                    public void onPositiveActionAlert() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }).setTitleTextFont("Regular").setPositiveActionButtonFont("Bold").setNegativeActionButtonFont("Bold")
                .buildDialog(getContext());
    }

    /**
     * Fetch-balance and unlink requests are always allowed. Other requests are allowed only when
     * isDontKeepActivityNotSupported is false.
     */
    private boolean isValidConditionForWalletAPIs() {

        return !isDontKeepActivityNotSupported(paymentCode) ||
                walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_FETCH_BALANCE.name()) ||
                walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_UNLINK.name());
    }

    /**
     * Replays a result passed in the arguments. The flow is built again because this fragment
     * instance is new, and missing extras default to 0. Result code 1 (RESULT_FIRST_USER) goes to
     * PaymentResultDispatcher, 0 (RESULT_CANCELED) reports a cancel, and -1 (RESULT_OK) goes to
     * processWalletRequestWithDontKeepActivities. Any other code does nothing.
     */
    private void dontKeepOnActivityResult(Intent intent) {

        LinkWalletFlow linkWalletFlow = PaymentOptionFactory.createPaymentOptionById(this.paymentCode);
        this.linkWalletInterface = linkWalletFlow;
        int resultCode = intent.getIntExtra(DONT_KEEP_ACTIVITIES_RESULTCODE, 0);
        int requestCode = intent.getIntExtra("REQUEST_CODE_KEY", 0);
        if (resultCode == 1) {
            handleResultInOtherClass(requestCode, resultCode, intent);
        } else if (resultCode == 0) {
            this.cancelWalletRequest(requestCode, resultCode, intent);
        } else if (resultCode == -1) {
            this.processWalletRequestWithDontKeepActivities(requestCode, resultCode, intent);
        }
    }

    /**
     * Reached only with RESULT_OK. The two PayPal codes go to PaymentResultDispatcher. WAL106
     * reports DONT_KEEP_ACTIVITY_ENABLED instead of a result. Every other code goes through
     * onActivityResult as if the result had come back normally.
     */
    private void processWalletRequestWithDontKeepActivities(int requestCode, int resultCode, Intent data) {

        LinkWalletResponse linkWalletResponse;
        switch (paymentCode) {
            case "PAYPAL_LP":
            case "PAYPAL_RT":
                handleResultInOtherClass(requestCode, resultCode, data);
                break;

            case "WAL106":
                Status status = new Status(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getCode(), getString(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                linkWalletResponse = new LinkWalletResponse(status);
                giveControlBackToClient(paymentCode, linkWalletResponse);
                break;

            default:
                onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Passes the result to PaymentResultDispatcher along with a weak reference to this fragment,
     * the payment request and the callback, so it can answer the client.
     */
    private void handleResultInOtherClass(int requestCode, int resultCode, Intent data) {

        PaymentResultDispatcher paymentResultDispatcher = new PaymentResultDispatcher(paymentCode, new WeakReference<>(this), paymentRequest, callback);
        paymentResultDispatcher.onResult(requestCode, resultCode, data);
    }


    /**
     * Routes only RESULT_OK by request code; any code without its own case goes to
     * handleUnipayResult. RESULT_CANCELED reports PAYMENT_CANCEL_CODE whatever the request code,
     * and other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 3006:
                    handlePaytmAddMoney(data);
                    break;

                case 2003:
                    handleAmazonLink(data);
                    break;

                case 2006:
                    this.handleAirtelLink(data, getContext());
                    break;

                case 2008: {
                    // The cast requires the flow built for paymentCode to be a PayPalFlowHandler.
                    PayPalFlowHandler payPalInterface = (PayPalFlowHandler) linkWalletInterface;
                    payPalInterface.handlePaypalResult(data);
                }
                break;

                default:
                    handleUnipayResult(requestCode, resultCode, data);
                    break;
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {

            int statusCode = StatusEnum.PAYMENT_CANCEL_CODE.getCode();
            String message = getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId());
            Status status = new Status(statusCode, message);
            giveControlBackToClient(paymentCode, new LinkWalletResponse(status));
        }
    }

    // this handles Unipay Transaction result
    private void handleUnipayResult(int requestCode, int resultCode, Intent data) {

        // Only request code 5004 is handled here; any other unmatched code produces no callback.
        if (requestCode == 5004) {
            handlePaypalRtLinkResult(data);
        }
    }

    /**
     * An error in the decoded response sends GENERIC_ERROR_CODE, keyed by the option code taken
     * from paymentRequest rather than paymentCode. Without an error, the flow handles the Intent
     * itself under the PAYPAL_RESPONSE extra.
     */
    private void handlePaypalRtLinkResult(Intent data) {

        String paypalResponse = data.getStringExtra("PAYPAL_RESPONSE");
        // If the extra is missing, Gson returns null, and the exception that follows is caught
        // here. In that case, as with any other failure in this block, the client receives
        // GENERIC_ERROR_CODE.
        try {
            UnipayPaypalRedirectResponse unipayPaypalRedirectResponse = new Gson().fromJson(
                    paypalResponse,
                    UnipayPaypalRedirectResponse.class
            );

            if (unipayPaypalRedirectResponse.getError() != null) {

                Status status = new Status(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                        getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                giveControlBackToClient(paymentRequest.getPaymentOption().getCode(), linkWalletResponse);

            } else {
                PayPalFlowHandler payPalInterface = (PayPalFlowHandler) linkWalletInterface;
                payPalInterface.handleRedirectResult(data, "PAYPAL_RESPONSE");
            }
        } catch (Exception j) {
            j.printStackTrace();
            Status status = new Status(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                    getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            giveControlBackToClient(paymentCode, new LinkWalletResponse(status));
        }
    }

    /**
     * Sends the request back through onActivityResult with result code 0, which is
     * RESULT_CANCELED, so the client gets PAYMENT_CANCEL_CODE.
     */
    private void cancelWalletRequest(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A meta without an error flag means success with the parsed balance. With an error, the
     * meta's own code and message are passed through; with no meta at all, GENERIC_ERROR_CODE is
     * sent. The balance is empty on both failure paths, and false is passed as the third argument
     * in every case.
     */
    private void handlePaytmAddMoney(Intent data) {

        String response = data.getStringExtra("paytm_add_money_response");
        PayTmAddMoneyResponse payTmAddMoneyResponse = new Gson().fromJson(response, PayTmAddMoneyResponse.class);
        int statusCode;
        String message, balance;

        if (payTmAddMoneyResponse.getMeta() != null && !payTmAddMoneyResponse.getMeta().isError()) {
            statusCode = StatusEnum.SUCCESS_CODE.getCode();
            message = getString(StatusEnum.SUCCESS_CODE.getResourceId());
            balance = String.valueOf(payTmAddMoneyResponse.getBalance());

        } else {

            if (payTmAddMoneyResponse.getMeta() != null) {
                statusCode = payTmAddMoneyResponse.getMeta().getCode();
                message = payTmAddMoneyResponse.getMeta().getMessage();
            } else {
                statusCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }

            balance = "";
        }

        Status status = new Status(statusCode, message);
        LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, balance, false);
        giveControlBackToClient(paymentCode, linkWalletResponse);
    }

    /**
     * An APayError in the Intent reports GENERIC_ERROR_CODE. Otherwise a missing or DENIED
     * authorization reports ACCOUNT_NOT_LINKED, and GRANTED passes the Intent to AmazonWalletFlow
     * to finish linking. Any other status sends nothing.
     */
    private void handleAmazonLink(Intent data) {
        amazonpay.silentpay.APayError silentPayData = amazonpay.silentpay.APayError.fromIntent(data);

        if (silentPayData == null) {
            amazonpay.silentpay.AuthorizationResponse authCode = amazonpay.silentpay.AuthorizationResponse.fromIntent(data);
            if (authCode == null || authCode.getStatus() == amazonpay.silentpay.AuthorizationResponse.Status.DENIED) {

                int statusCode = StatusEnum.ACCOUNT_NOT_LINKED.getCode();
                String message;

                // getString throws IllegalStateException when the fragment isn't attached, so
                // fixed text is used in that case.
                try {
                    message = getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
                } catch (Exception e) {
                    message = "Account not linked";
                }

                Status status = new Status(statusCode, message);
                LinkWalletResponse aResponse = new LinkWalletResponse(status);
                giveControlBackToClient(paymentCode, aResponse);
            } else if (authCode.getStatus() == amazonpay.silentpay.AuthorizationResponse.Status.GRANTED) {
                ((AmazonWalletFlow) linkWalletInterface).handleLinkIntent(data);
            }
        } else {

            int statusCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
            String message;

            // The error's own message is used only when the resource lookup fails, and the fixed
            // text only when that message is also null or empty.
            try {
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } catch (Exception e) {

                if (silentPayData.getMessage() != null && !silentPayData.getMessage().isEmpty())
                    message = silentPayData.getMessage();

                else
                    message = "Something went wrong";
            }

            Status status = new Status(statusCode, message);
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
            giveControlBackToClient(paymentCode, linkWalletResponse);
        }
    }


    /**
     * A null response, or one equal to the fixed failure text ignoring case, reports
     * GENERIC_ERROR_CODE. Otherwise the response is parsed as Meta. Code 200 reports success with
     * the balance read from stored preferences, passing "-999" as the fallback value. Any other
     * code passes the meta's code and message through.
     */
    private void handleAirtelLink(Intent data, Context context) {

        String response = data.getStringExtra("airtelData");
        int code;
        String message = "Something went wrong";
        LinkWalletResponse linkWalletResponse;

        if (response == null || response.equalsIgnoreCase(message)) {

            code = StatusEnum.GENERIC_ERROR_CODE.getCode();

            // The fixed text stays when the resource lookup throws, as it does when the fragment
            // isn't attached.
            try {
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } catch (Exception e) {
            }
            Status status = new Status(code, message);
            linkWalletResponse = new LinkWalletResponse(status);

        } else {

            Meta meta = new Gson().fromJson(response, Meta.class);

            if (meta != null && meta.getCode() == 200) {

                code = StatusEnum.SUCCESS_CODE.getCode();
                message = "Success";

                try {
                    message = getString(StatusEnum.SUCCESS_CODE.getResourceId());
                } catch (Exception e) {
                }

                String balance = CommonUtils.getValue(context, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                Status status = new Status(code, message);
                linkWalletResponse = new LinkWalletResponse(status, balance, false);

            } else {

                code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                message = meta == null ? getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                Status status = new Status(code, message);
                linkWalletResponse = new LinkWalletResponse(status);
            }
        }

        giveControlBackToClient(paymentCode, linkWalletResponse);
    }

    /**
     * Drops the response when no host is attached, for example after onDetach. Exceptions thrown
     * by the host callback are printed and not passed on.
     */
    private void giveControlBackToClient(String paymentCode, LinkWalletResponse linkWalletResponse) {
        
        try {
            if (callback != null)
                callback.onWalletLinking(paymentCode, linkWalletResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns no view, so the fragment does work only. The view model is scoped to this fragment
     * and must exist before onActivityCreated reads it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        return null;
    }

    /**
     * The host activity must implement LinkWalletCallback; otherwise this cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.callback = (LinkWalletCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.paymentCode = getArguments().getString("wallet_code");
            this.walletRequest = getArguments().getString("wallet_request");
            this.sessionId = getArguments().getString("sessionId");
        }
    }

    /**
     * Runs after onCreateView, so paymentViewModel is already set. The observer keeps
     * paymentRequest current for later result handling. The branch then chooses between replaying
     * a passed result and starting a fresh request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.paymentRequest = paymentViewModel.getPaymentRequestValue();

        paymentViewModel.getPaymentRequest().observe(this, this::setPaymentRequest);

        if (getArguments() != null && getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY) != null)
            this.dontKeepOnActivityResult(getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY));
        else
            initiateWalletRequest();
    }

    /**
     * The name() of these values is what travels in the wallet_request argument.
     */
    public enum WALLET_REQUEST {
        WALLET_LINK,
        WALLET_FETCH_BALANCE,
        WALLET_UNLINK,
        WALLET_ADD_MONEY;
    }

    private void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

}
