/*
 * Runs a single payment for one option code inside a fragment that has no view, and reports the
 * outcome to the host activity through PaymentCallbackInterface. newInstance puts the option code,
 * and optionally a returned result Intent, into the arguments. onCreate reads the code,
 * onCreateView obtains PaymentViewModel, and onActivityCreated reads the request from it and
 * checks the developer "don't keep activities" setting. It then either replays the stored result
 * or calls makePayment, which builds a handler with PaymentOptionFactory and starts it. Results
 * come back through onActivityResult and are routed by request code to handlers or parsers, all of
 * which end in onSuccess or onError.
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

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.AirtelPayment.AirtelDebitResponse;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.paytm.PayTmAddMoneyResponse;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.wallet.AirtelWalletManager;
import com.galtatia.ponchopayments.wallet.AmazonWalletFlow;
import com.galtatia.ponchopayments.wallet.FenroRioTmHandler;
import com.galtatia.ponchopayments.wallet.CredpayPaymentHandler;
import com.galtatia.ponchopayments.wallet.GooglePayFlow;
import com.galtatia.ponchopayments.wallet.PayPalFlowHandler;
import com.galtatia.ponchopayments.wallet.PayPalPaymentHandler;
import com.galtatia.ponchopayments.wallet.PaytmPaymentFlow;
import com.galtatia.ponchopayments.wallet.PhonePeLinkHandler;
import com.galtatia.ponchopayments.wallet.UpiIntentFlow;
import com.galtatia.ponchopayments.wallet.WalletLinkHandler;
import com.galtatia.ponchopayments.wallet.WalletLinker;
import com.galtatia.ponchopayments.gateways.PhonePeGateway;
import com.galtatia.ponchopayments.gateways.SimplWalletFlow;
import com.galtatia.ponchopayments.unipay.EpaylaterHandler;
import com.galtatia.ponchopayments.unipay.MobikwikHandler;
import com.galtatia.ponchopayments.b.PaymentResultDispatcher;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.galtatia.ponchopayments.utils.StatusEnum.ACCOUNT_NOT_LINKED;
import static com.galtatia.ponchopayments.utils.StatusEnum.CHANGED_MIND;
import static com.galtatia.ponchopayments.utils.StatusEnum.DONT_KEEP_ACTIVITY_ENABLED;
import static com.galtatia.ponchopayments.utils.StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE;
import static com.galtatia.ponchopayments.utils.StatusEnum.GENERIC_ERROR_CODE;
import static com.galtatia.ponchopayments.utils.StatusEnum.PARSING_ERROR_CODE;
import static com.galtatia.ponchopayments.utils.StatusEnum.PAYMENT_CANCEL_CODE;
import static com.galtatia.ponchopayments.utils.StatusEnum.PAYMENT_FAILED_CODE;
import static com.galtatia.ponchopayments.utils.StatusEnum.SUCCESS_CODE;

/**
 * Handlers created in makePayment receive this fragment as their callback. Their onSuccess and
 * onError calls therefore reach the host through the same reporting path as the results parsed
 * here.
 */
public class PaymentFragment extends Fragment implements PaymentCallback {

    /**
     * Argument key for a result Intent carried into a new instance. If it is present,
     * onActivityCreated replays that result instead of starting a payment.
     */
    public static final String DONT_KEEP_ACTIVITIES_INTENT_KEY = "DONT_KEEP_ACTIVITIES_INTENT_KEY";
    public static final String PAYMENT_FRAGMENT_TAG = "paymentFragment";
    /**
     * Static, so one list is shared by every instance and outlives any single fragment. The three-
     * and four-argument newInstance overloads set it.
     */
    public static List<PaymentOption> paymentOptionList;
    /**
     * Extra in the replayed Intent that holds the result code to act on. It is read with default
     * 0, which equals Activity.RESULT_CANCELED, so a missing extra is handled as a cancel.
     */
    public static final String DONT_KEEP_ACTIVITIES_RESULTCODE = "DONT_KEEP_ACTIVITIES_RESULTCODE";
    /**
     * The host activity, cast in onAttach and set to null in onDetach. While it is null, onError
     * and onSuccess drop their result without reporting it.
     */
    private PaymentCallbackInterface callback;
    private PaymentRequest paymentRequest;
    /**
     * Set by makePayment or dontKeepOnActivityResult. onActivityResult casts it to a concrete
     * handler type chosen by request code, so the handler built for paymentOptionCode must be the
     * type that code expects, or the cast throws ClassCastException.
     */
    private WalletPaymentLauncher paymentInterface;
    /**
     * Read from the "payment_code" argument in onCreate. It selects the handler and drives every
     * switch on option codes in this class.
     */
    private String paymentOptionCode;
    private PaymentViewModel paymentViewModel;
    /**
     * Computed once in onActivityCreated. When it is true, makePayment shows the settings dialog
     * instead of starting the payment.
     */
    private boolean dontKeepActivitiesNotSupported = false;


    /**
     * Observer target. It keeps paymentRequest in step with the view model's LiveData after the
     * first synchronous read in onActivityCreated.
     */
    private void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    /**
     * Dont cancel activity without feeding the result
     */

    private void cancelPaymentWithDontKeepActivities(final int requestCode, final int resultCode, Intent data) {
        // Sends the replayed cancel through the normal RESULT_CANCELED branch of onActivityResult.
        // That branch either reports PAYMENT_CANCEL_CODE or shows the unknown-state dialog,
        // depending on the request code.
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * handle onActivity result if dont keep activity
     */

    private void dontKeepOnActivityResult(Intent data) {
        // The handler is rebuilt here because this instance never ran makePayment. The handler
        // casts in onActivityResult need a handler of the right type.
        paymentInterface = PaymentOptionFactory.createPaymentOption(paymentOptionCode);
        // Routes on the stored result code. A value of 1 equals Activity.RESULT_FIRST_USER and
        // goes to PaymentResultDispatcher, 0 is a cancel, and -1 is RESULT_OK. Any other value is
        // dropped without a report.
        int dontKeepActivitiesResultCode = data.getIntExtra(DONT_KEEP_ACTIVITIES_RESULTCODE,0);
        // This is the request code that the overridden startActivityForResult writes into launched
        // intents. It defaults to 0 when the extra is absent.
        int requestCode = data.getIntExtra("REQUEST_CODE_KEY", 0);
        if (dontKeepActivitiesResultCode == 1) {
            handleResultInOtherClass(requestCode, dontKeepActivitiesResultCode, data);

        } else if (dontKeepActivitiesResultCode == Activity.RESULT_CANCELED) {
            cancelPaymentWithDontKeepActivities(requestCode, dontKeepActivitiesResultCode, data);

        } else if (dontKeepActivitiesResultCode == Activity.RESULT_OK) {
            processPaymentWithDontKeepActivities(requestCode, dontKeepActivitiesResultCode, data);
        }
    }

    /**
     * Parses a Unipay JSON reply with Gson and reports failures itself. A null model, from a Gson
     * exception or a null input, gives a parsing error that names the option label. A model with
     * meta set gives an error using the meta code. The model is returned in both of those cases,
     * so callers should continue only when it is non-null and its meta is null.
     */
    private UnipayResponseModel getUnipayResponseModel(String responseMessage) {
        UnipayResponseModel unipayResponseModel = null;
        try {
            Gson gson = new Gson();
            unipayResponseModel = gson.fromJson(responseMessage, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unipayResponseModel == null) {
            onError(PARSING_ERROR_CODE.getCode(), getString(PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        } else if (unipayResponseModel.getMeta() != null) {
            String msg = getString(GENERIC_ERROR_CODE.getResourceId());
            // A non-empty server message replaces the generic text. For example, meta {code 401,
            // message ""} reports code 401 with the GENERIC_ERROR_CODE text.
            if (!unipayResponseModel.getMeta().getMessage().isEmpty()) {
                msg = unipayResponseModel.getMeta().getMessage();
            }
            onError(unipayResponseModel.getMeta().getCode(), msg);
        }
        return unipayResponseModel;
    }

    /**
     * Tries the Freecharge key first and then the generic web-response key. If the Intent has
     * neither extra, nothing is reported.
     */
    private void handleFreechargeResult(Intent data) {
        if (data.hasExtra("freecharge_response")) {
            onPaymentConfirmation(data, "freecharge_response");
        } else if (data.hasExtra("web_payment_response")) {
            onPaymentConfirmation(data, "web_payment_response");
        }
    }

    /**
     * Handles the Paytm add-money result for request codes 2007 and 3007. A null Intent is a
     * failure labelled with the option name. Otherwise the JSON under "paytm_add_money_response"
     * is parsed.
     */
    private void handlePaytmWalletResult(Intent data) {
        if (data == null) {
            onError(PAYMENT_FAILED_CODE.getCode(), getString(PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
            return;
        }
        String addMoneyJsonResponse = data.getStringExtra("paytm_add_money_response");
        PayTmAddMoneyResponse addMoneyResponse = new Gson().fromJson(addMoneyJsonResponse, PayTmAddMoneyResponse.class);
        Meta meta = addMoneyResponse.getMeta();
        // A missing meta is reported with the generic code and text. A meta flagged as an error is
        // reported with its own code and message. Only the remaining case reports success with the
        // transaction id.
        if (meta == null || meta.isError()) {
            int code = meta == null ? GENERIC_ERROR_CODE.getCode() : meta.getCode();
            String msg = meta == null ? getString(GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
            onError(code, msg);
        } else {
            onSuccess(addMoneyResponse.getTransaction_id());
        }
    }

    /**
     * Creates a new dispatcher on each call and gives it the option code, the request, and this
     * fragment as callback. The fragment itself is held through a WeakReference, so the
     * dispatcher's hold does not keep it from being garbage collected.
     */
    private void handleResultInOtherClass(int requestCode, int dontKeepActivitiesResultCode, Intent data) {
        PaymentResultDispatcher paymentResultDispatcher = new PaymentResultDispatcher(paymentOptionCode, new WeakReference<Fragment>(this), paymentRequest, this);
        paymentResultDispatcher.onResult(requestCode, dontKeepActivitiesResultCode, data);
    }

    /**
     * Handles the RESULT_OK request codes that onActivityResult has no case for. Each handler case
     * casts paymentInterface to the type it expects, and codes not listed here are ignored without
     * any report.
     */
    private void handleUnipayResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5005:
                ((PayPalPaymentHandler) paymentInterface).handleRedirectIntent(data, "PAYPAL_RESPONSE");
                return;
            case 5011:
                ((SimplWalletFlow) paymentInterface).handleWebResponse(data, "web_payment_response");
                return;
            case 5013:
                ((CredpayPaymentHandler) paymentInterface).startLinkingTask(data);
                return;
            case 5006:
                ((PayPalFlowHandler) paymentInterface).handleRedirectResult(data, "PAYPAL_RESPONSE");
                return;
            case 5014:
                onPaymentConfirmation(data, "payment_axis_upi_response");
                return;
            case 3008:
                // If the web-response extra is absent or empty, the Intent goes to
                // WalletLinkHandler instead of being confirmed here.
                String paymentRespose = data.getStringExtra("web_payment_response");
                if (paymentRespose == null || paymentRespose.isEmpty()) {
                    ((WalletLinkHandler) paymentInterface).handlePayTmResult(data);
                    return;
                }
                onPaymentConfirmation(data, "web_payment_response");
                return;
            case 5106:
                ((PhonePeLinkHandler) paymentInterface).debitWithCancel();
                return;
            // 5000 and 5001 use the same key fallback that onActivityResult uses for 2001 and
            // 2002.
            case 5000:
            case 5001:
                handleFreechargeResult(data);
                return;
            // These codes all carry their reply under the generic web-response key.
            case 5002:
            case 5003:
            case 5007:
            case 5008:
            case 5009:
            case 5010:
            case 5012:
                onPaymentConfirmation(data, "web_payment_response");
                return;
            default:
                return;
        }

    }

    /**
     * check if dont keep activities option in system settings ->developer option on users phone is enabled,
     * based on which return corresponding value to handle the result in payment fragment or inside the corresponding payment handler .
     *
     */

    private boolean isDontKeepActivityNotSupported(String paymentOptionCode) {
        // Returns true only when the developer option that always finishes activities is on and
        // the option code is one that cannot be returned to in that mode. PayPal, GPAY and generic
        // UPI codes always qualify. Card, netbanking, UPI102 and UPI101 qualify only outside the
        // Unipay flow. WAL106 depends on the stored Amazon balance. Every other code returns
        // false.
        boolean result = false;
        int dontKeepActivityDevOption;
        // The setting lives in Settings.Global from API 17, JELLY_BEAN_MR1, and in Settings.System
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dontKeepActivityDevOption = Settings.Global.getInt(getContext().getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        } else {
            dontKeepActivityDevOption = Settings.System.getInt(getContext().getContentResolver(),
                    Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }

        // Only the value 1 counts as enabled. An absent setting reads as the default 0.
        boolean dontKeepActivityEnabledInDevOption = dontKeepActivityDevOption == 1;
        if (!dontKeepActivityEnabledInDevOption) {
            return false;
        }

        // paymentOptionCode must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (paymentOptionCode) {
            case "PAYPAL_RT":
            case "PAYPAL_LP":
            case "PAYL105":
            case "PAYPAL":
            case "GPAY":
            case "GENERIC_UPI_CODE":
                result = true;
                break;
            case "card":
            case "NETBANK":
            case "UPI102":
            case "UPI101":
                result = !paymentRequest.isUnipayFlow();
                break;
            case "WAL106":
                // Compares the cached balance with the payable amount. For example, a balance
                // "50.0" and a payable "120" give 50 < 120, so the result is true. With no stored
                // balance, the default "-999" makes the result true for any non-negative amount.
                result = Float.parseFloat(CommonUtils.getValue(getContext(), "PREF_AMAZON_WALLET_BALANCE", "-999")) < Float.parseFloat(paymentRequest.getPayableAmount());
            default:
                break;
        }
        return result;
    }

    private void makePayment() {
        // PaymentOptionFactory returns null for a code it does not recognise. That case is
        // reported as INVALID_PAYMENT_OPTION_CODE before any launch.
        paymentInterface = PaymentOptionFactory.createPaymentOption(paymentOptionCode);

        if (paymentInterface == null) {
            onError(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), getString(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getResourceId()));
            return;
        }
        // The fragment is passed in both of the first two positions, together with the context and
        // the current request.
        if (!dontKeepActivitiesNotSupported)
            paymentInterface.startWalletPayment(this, this, getContext(), paymentRequest);
        else
            showDontKeepActivityDialog();
    }

    /**
     * Only the option code goes into the arguments. The request parameter is not stored;
     * onActivityCreated reads the request from PaymentViewModel instead.
     */
    public static PaymentFragment newInstance(String paymentOptionId, PaymentRequest paymentRequest) {

        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString("payment_code", paymentOptionId);
        fragment.setArguments(args);


        return fragment;
    }

    public static PaymentFragment newInstance(String paymentOptionId, PaymentRequest paymentRequest, List<PaymentOption> paymentOptions) {
        // Assigns the static list before delegating, which replaces it for every instance.
        PaymentFragment.paymentOptionList = paymentOptions;
        return PaymentFragment.newInstance(paymentOptionId, paymentRequest);
    }

    /**
     * Reuses the bundle that already holds payment_code, so both keys travel together. The stored
     * Intent makes onActivityCreated take the replay path instead of makePayment.
     */
    public static PaymentFragment newInstance(String paymentOptionId, PaymentRequest paymentRequest, List<PaymentOption> paymentOptions, Intent data) {
        PaymentFragment paymentFragment = PaymentFragment.newInstance(paymentOptionId, paymentRequest, paymentOptions);
        Bundle bundle;
        if (paymentFragment.getArguments() != null) {
            bundle = paymentFragment.getArguments();
        } else {
            bundle = new Bundle();
        }
        bundle.putParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY,data);
        paymentFragment.setArguments(bundle);

        return paymentFragment;
    }

    /**
     * show the unknown payment state dialog if no response was received, else report the cancellation
     */
    private void paymentCancelDialog(Intent data) {
            // Used for cancels on request codes 1006 and 2000. When the Intent has
            // "no_response_received" set, the outcome is unknown, so a dialog is shown before
            // reporting. Otherwise the cancel is reported at once.
            if (data != null && data.getBooleanExtra("no_response_received", false)) {
                AlertDialogBox.Builder builder = new AlertDialogBox.Builder()
                        .setTitle(getString(R.string.msg_unknown_payment_state))
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                            @Override
                            public void onNegativeActionAlert() {
                                // Both buttons report the same CHANGED_MIND failure, so closing
                                // the dialog either way ends the flow with one failure callback.
                                onError(CHANGED_MIND.getCode(),
                                        getContext().getString(CHANGED_MIND.getResourceId()));
                            }

                            @Override
                            public void onPositiveActionAlert() {
                                onError(CHANGED_MIND.getCode(),
                                        getContext().getString(CHANGED_MIND.getResourceId()));
                            }
                        });

                // If building the dialog throws, the exception is only printed, and no failure
                // reaches the callback.
                try {
                    builder.buildDialog(requireContext());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                onError(PAYMENT_CANCEL_CODE.getCode(), getString(PAYMENT_CANCEL_CODE.getResourceId()));

            }


    }

    /**
     * Confirms a non-Unipay reply, which is expected to hold a "meta" object and a "data" object
     * with "msg", "transaction_successful" and "merchantTxnId". A missing key or bad JSON throws
     * JSONException, which is reported as a parsing error.
     */
    private void previousPaymentConfirmation(String paymentResponse) {
        try {
            JSONObject rootJson = new JSONObject(paymentResponse);
            Meta meta = new Gson().fromJson(rootJson.getJSONObject("meta").toString(), Meta.class);
            String msagede = rootJson.getJSONObject("data").getString("msg");
            boolean transactionSuccess = rootJson.getJSONObject("data").getBoolean("transaction_successful");

            if (meta == null ) {
                onError(GENERIC_ERROR_CODE.getCode(), getString(GENERIC_ERROR_CODE.getResourceId()));
            } else if (!meta.isError() && transactionSuccess) {

                onSuccess(rootJson.getJSONObject("data").getString("merchantTxnId"));
            } else {

                String msg = !msagede.isEmpty() ? msagede : meta.getMessage();
                onError(meta.getCode(), msg);
            }
        } catch (JSONException ex) {
            onError(PARSING_ERROR_CODE.getCode(), getString(PARSING_ERROR_CODE.getResourceId()));
            ex.printStackTrace();
        }
    }

    /**
     * handle result if Ok
     */

    private void processPaymentWithDontKeepActivities(int requestCode, int dontKeepActivitiesResultCode, Intent data) {
        // Handles a replayed RESULT_OK by option code. Options that cannot survive this mode
        // report DONT_KEEP_ACTIVITY_ENABLED. Others are re-run through onActivityResult or handed
        // to PaymentResultDispatcher, and for some codes the choice depends on isUnipayFlow. Codes
        // not listed are dropped without a report.
        switch (paymentOptionCode) {
            case "WAL106":
            case "GPAY":
            case "PAYPAL_RT":
            case "PAYPAL_LP":
            case "PAYPAL":
            case "PAYL105":
            case "GENERIC_UPI_CODE":
                onError(DONT_KEEP_ACTIVITY_ENABLED.getCode(),
                        getString(DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                break;
            case "UPI103":
            case "ICICI_UPI":
            case "PAYL104":
            case "Ola::PostPaid":
            case "WAL105":
            case "WAL104":
            case "SODEXO":
            case "WAL101":
            case "PAYL101":
            case "cash":
                // dontKeepActivitiesResultCode is RESULT_OK here, so onActivityResult takes its
                // success branch and routes by request code.
                onActivityResult(requestCode, dontKeepActivitiesResultCode, data);
                break;
            case "card":
            case "NETBANK":
            case "UPI102":
                // Card, netbanking and UPI102 results can be replayed only in the Unipay flow.
                // This matches isDontKeepActivityNotSupported, which flags these codes outside
                // Unipay.
                if (paymentRequest.isUnipayFlow()) {
                    onActivityResult(requestCode, dontKeepActivitiesResultCode, data);
                } else {
                    onError(DONT_KEEP_ACTIVITY_ENABLED.getCode(),
                            getString(DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                }
                break;
            case "WAL107":
            case "PAYL103":
                handleResultInOtherClass(requestCode, dontKeepActivitiesResultCode, data);
                break;
            case "UPI101":
                if (paymentRequest.isUnipayFlow()) {
                    handleResultInOtherClass(requestCode, dontKeepActivitiesResultCode, data);
                } else {
                    onError(DONT_KEEP_ACTIVITY_ENABLED.getCode(),
                            getString(DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                }
                break;
            // WAL102 and PAYL106 route in opposite directions depending on isUnipayFlow, so
            // swapping the two branches changes which component parses the result.
            case "WAL102":
                if (!paymentRequest.isUnipayFlow()) {
                    handleResultInOtherClass(requestCode, dontKeepActivitiesResultCode, data);
                } else {
                    onActivityResult(requestCode, dontKeepActivitiesResultCode, data);
                }
                break;
            case "PAYL106":
                if (!paymentRequest.isUnipayFlow()) {
                    onActivityResult(requestCode, dontKeepActivitiesResultCode, data);
                } else {
                    handleResultInOtherClass(requestCode, dontKeepActivitiesResultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers to open developer settings or to cancel. Cancelling reports
     * DONT_KEEP_ACTIVITY_ENABLED.
     */
    private void showDontKeepActivityDialog() {
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.dont_keep_activity_msg))
                .setTextNegativeAction(getString(R.string.cancel))
                .setTextPositiveAction(getString(R.string.text_system_settings))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        onError(DONT_KEEP_ACTIVITY_ENABLED.getCode(),
                                getString(DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                    }

                    @Override
                    public void onPositiveActionAlert() {
                        // The launch goes through this class's startActivityForResult with request
                        // code 0, and onActivityResult has no case for 0. A cancel result from
                        // Settings is reported as PAYMENT_CANCEL_CODE, and an OK result falls to
                        // handleUnipayResult, which ignores it.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                })
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(getContext());
    }

    /**
     * Handles the Airtel add-and-pay result for request code 2005. Meta code 200 reports success
     * with the transaction id, 422 maps to ACCOUNT_NOT_LINKED, and any other code becomes
     * PAYMENT_FAILED_CODE with the option label. A null Intent reports code 900 with the
     * selection-error text.
     */
    public void handleAirtelAddMoneyAndPayResult(Intent data) {
        if (data == null) {
            onError(900, getResources().getString(R.string.text_payment_option_selection_error, "Airtel"));
            return;
        }
        String airtelSuccessJsonResponse = data.getStringExtra("airtel_add_money_and_pay");
        AirtelDebitResponse airtelDebitResponse = new Gson().fromJson(airtelSuccessJsonResponse, AirtelDebitResponse.class);
        if (airtelDebitResponse.getMeta().getCode() == 200) {
            String txId = airtelDebitResponse.getTransaction_id();
            onSuccess(txId);
        } else {
            int statusCode;
            String statusMsg;
            if (airtelDebitResponse.getMeta().getCode() == 422) {
                statusCode = ACCOUNT_NOT_LINKED.getCode();
                statusMsg = getString(ACCOUNT_NOT_LINKED.getResourceId());

            } else {
                statusCode = PAYMENT_FAILED_CODE.getCode();
                statusMsg = getString(PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
            }
            onError(statusCode, statusMsg);
        }
    }

    /**
     * Handles the Airtel link result for request code 2006, read from the JSON under "airtelData".
     * Code 200 continues by calling openAddMoneyAndPay, so paymentInterface must be an
     * AirtelWalletManager. Any other code is reported with its own "message". Invalid JSON or a
     * missing key becomes a parsing error.
     */
    public void handleAirtelLinkResult(Intent data) {
        if (data == null) {
            onError(900, getResources().getString(R.string.text_payment_option_selection_error, "Airtel"));
            return;
        }
        String airtelJsonResponse = data.getStringExtra("airtelData");
        try {
            JSONObject jsonObject = new JSONObject(airtelJsonResponse);
            Integer code = jsonObject.getInt("code");
            if (code != null && code == 200) {
                AirtelWalletManager paymentInterface = (AirtelWalletManager) this.paymentInterface;
                paymentInterface.openAddMoneyAndPay();
            } else {
                int statusCode;
                String statusMsg;
                if (code != null) {
                    statusCode = code;
                    statusMsg = jsonObject.getString("message");

                } else {
                    statusCode = GENERIC_ERROR_CODE.getCode();
                    statusMsg = getResources().getString(GENERIC_ERROR_CODE.getResourceId());
                }
                onError(statusCode, statusMsg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            onError(PARSING_ERROR_CODE.getCode(), getResources().getString(PARSING_ERROR_CODE.getResourceId()));
        }
    }

    /**
     * Runs after onCreateView, which creates paymentViewModel. The request is read synchronously
     * first, because isDontKeepActivityNotSupported reads paymentRequest for the card, UPI and
     * WAL106 codes. The flag must also be set before makePayment, which checks it. The replay path
     * does not check the flag.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        // Observing with the fragment as owner keeps paymentRequest updated for later result
        // handling without extra reads.
        paymentViewModel.getPaymentRequest().observe(this, this::setPaymentRequest);
        /**
         * check if don't keep activities enabled in developer settings
         */
        dontKeepActivitiesNotSupported = isDontKeepActivityNotSupported(paymentOptionCode);
        // A stored Intent means this instance came from the four-argument newInstance and is
        // finishing an earlier payment rather than starting one.
        if (getArguments() != null && getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY) != null){
            dontKeepOnActivityResult((Intent) getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY));
        }
        else
            makePayment();
    }

    /**
     * Branches first on result code. RESULT_OK routes by request code to a handler or parser.
     * RESULT_CANCELED reports a cancel, with some request codes adjusted. RESULT_FIRST_USER is
     * handled only for Google Pay, and any other result code is ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                case 2002:
                    handleFreechargeResult(data);
                    break;

                // Handles the Citrus flow. The TransactionResponse extra is used when it carries
                // JSON; otherwise the ResultModel's transaction response, and otherwise its error.
                case 10000: {
                    String errorString = "Payment Failed!";

                    if (data == null) {
                        onError(PAYMENT_FAILED_CODE.getCode(), getString(PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                        return;
                    }

                    TransactionResponse transactionResponse = data.getParcelableExtra(CitrusFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                    ResultModel resultModel = data.getParcelableExtra("result");
                    if (transactionResponse != null && transactionResponse.getJsonResponse() != null) {
                        // Statuses named FAILED, CANCELLED, PG_REJECTED or UNKNOWN, compared
                        // ignoring case, are failures. Any other status counts as success.
                        if (transactionResponse.getTransactionStatus().name().equalsIgnoreCase("FAILED") ||
                                transactionResponse.getTransactionStatus().name().equalsIgnoreCase("CANCELLED") ||
                                transactionResponse.getTransactionStatus().name().equalsIgnoreCase("PG_REJECTED") ||
                                transactionResponse.getTransactionStatus().name().equalsIgnoreCase("UNKNOWN")) {
                            onError(PAYMENT_FAILED_CODE.getCode(), transactionResponse.getMessage());
                        } else {

                            onSuccess(transactionResponse != null ? transactionResponse.getTransactionId() : null);
                        }
                    } else if (resultModel != null && resultModel.getTransactionResponse() != null) {
                        if (resultModel.getTransactionResponse().getTransactionStatus().name().equalsIgnoreCase("FAILED") ||
                                resultModel.getTransactionResponse().getTransactionStatus().name().equalsIgnoreCase("CANCELLED") ||
                                resultModel.getTransactionResponse().getTransactionStatus().name().equalsIgnoreCase("PG_REJECTED") ||
                                resultModel.getTransactionResponse().getTransactionStatus().name().equalsIgnoreCase("UNKNOWN")) {
                            onError(PAYMENT_FAILED_CODE.getCode(), resultModel.getTransactionResponse().getMessage());
                        } else if (resultModel.getTransactionResponse() != null) {
                            onSuccess(resultModel.getTransactionResponse().getTransactionId());
                        }
                    } else {

                        if (resultModel != null && resultModel.getError() != null) {
                            // For example, a FAILED error whose message is "Amount Mismatch on
                            // order" lowercases to contain "amount mismatch". It is then reported
                            // with its own status code, and the break skips the generic report
                            // below.
                            if (resultModel.getError() != null && resultModel.getError().getStatus() == CitrusResponse.Status.FAILED && resultModel.getError().getMessage().toLowerCase().contains("amount mismatch")) {
                                onError(resultModel.getError().getStatusCode(), resultModel.getError().getMessage());
                                break;
                            }
                            onError(PAYMENT_FAILED_CODE.getCode(), resultModel.getError() != null ? resultModel.getError().getMessage() : errorString);
                        } else {
                            // With neither a response nor an error, the fixed text is reported
                            // under code 900.
                            onError(900, errorString);
                        }
                    }
                    break;
                }

                // These codes carry their reply under the generic web-response key.
                case 1002:
                case 1003: {
                onPaymentConfirmation(data, "web_payment_response");
                break;
            }

                // Each handler cast relies on paymentInterface being the type tied to this request
                // code.
                case 1009:
                case 3002:
                    ((FenroRioTmHandler) paymentInterface).handlePayTmResult(data);
                    break;

            case  3004:
                ((WalletLinker) paymentInterface).handlePayTmResult(data);
                break;

                case 2003:
                    ((AmazonWalletFlow) paymentInterface).handleLinkIntent(data);
                    break;

                case 2004:
                    ((AmazonWalletFlow) paymentInterface).handleSilentPayIntent(data);
                    break;

                case 2005:
                    handleAirtelAddMoneyAndPayResult(data);
                    break;

                case 2006:
                    handleAirtelLinkResult(data);
                    break;
                // 2007 and 3007 share the Paytm add-money parsing.
                case 2007:
                case 3007:
                    handlePaytmWalletResult(data);
                    break;
                case 3003:
                    ((PaytmPaymentFlow) paymentInterface).handleWebPaymentResult(data);
                    break;
                case 2008:
                    ((PayPalFlowHandler) paymentInterface).handlePaypalResult(data);
                    break;
                case 2009:
                    ((GooglePayFlow) paymentInterface).onGooglePayResult(data);
                    break;
                // Google Pay, Axis UPI, Paytm UPI and LazyPay replies each use their own extra key
                // but the same confirmation path.
                case 1007:
                    onPaymentConfirmation(data, "google_pay_data");
                    break;

                case 1006:
                    onPaymentConfirmation(data, "payment_axis_upi_response");
                    break;

                case 2000:
                    onPaymentConfirmation(data, "payment_paytm_upi_response");
                    break;
                case 1008:
                    ((UpiIntentFlow) paymentInterface).onIntentResult(data);
                    break;

                case 1001:
                    ((MobikwikHandler) paymentInterface).handleWebResult(data);
                    break;

                case 1000:
                    ((EpaylaterHandler) paymentInterface).handleWebResult(data);
                    break;

                case 1005:
                    onPaymentConfirmation(data, "payment_lazypay_s2s_response");
                    break;

                case 1004:
                    ((PhonePeGateway) paymentInterface).verifyTransaction(data);
                    break;

                // Any code not listed above is treated as a Unipay request code.
                default:
                    handleUnipayResult(requestCode, resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {

            // These are the defaults; only request code 1005 can change them before the single
            // onError below.
            int code = PAYMENT_CANCEL_CODE.getCode();
            String msg = getString(PAYMENT_CANCEL_CODE.getResourceId());

            switch (requestCode) {
                case 1006:
                case 2000:
                    // Returns early because paymentCancelDialog reports on its own, which avoids a
                    // second failure callback.
                    paymentCancelDialog(data);
                    return;

                case 1005:
                    // For example, a non-Unipay LazyPay cancel with isInternetView true reports
                    // FETCH_PAYMENT_STATUS_ERROR_CODE instead of a plain cancel.
                    if (!paymentRequest.isUnipayFlow() && data != null && data.getBooleanExtra("isInternetView", false)) {
                            code = FETCH_PAYMENT_STATUS_ERROR_CODE.getCode();
                            msg = getString(FETCH_PAYMENT_STATUS_ERROR_CODE.getResourceId());
                    }
                    break;

                default:
                    break;
            }
            onError(code, msg);

        } else if (resultCode == Activity.RESULT_FIRST_USER) {
            // Only Google Pay uses RESULT_FIRST_USER. For other request codes this result code
            // produces no report.
            if (requestCode == 2009) {
                ((GooglePayFlow) paymentInterface).onGooglePayError(data);
            }
        }
    }

    /**
     * The host activity must implement PaymentCallbackInterface, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (PaymentCallbackInterface) context;
    }

    /**
     * Reads the option code from the "payment_code" argument set by newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentOptionCode = getArguments().getString("payment_code");
        }
    }

    /**
     * Returns no view. This is where the fragment-scoped PaymentViewModel is obtained, and
     * onActivityCreated depends on it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        return null;
    }

    /**
     * Stops Google Pay polling before the view is torn down, so the handler does not keep running
     * on a dead view.
     */
    @Override
    public void onDestroyView() {
        if(paymentInterface instanceof GooglePayFlow) {
            ((GooglePayFlow) paymentInterface).stopPolling();
        }

        super.onDestroyView();
    }

    /**
     * Clearing the callback makes later onError and onSuccess calls drop their result instead of
     * reaching a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Wraps the code and message in a Status inside a PaymentResponse and passes it to the host
     * together with the option code.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        Status status = new Status(errorCode, errorMessage);
        PaymentResponse paymentResponse = new PaymentResponse(status);

        if (callback != null) {
            callback.onPaymentFailure(paymentResponse, paymentOptionCode);
        }
    }

    /**
     * Shared confirmation path for many request codes. A missing extra gives a generic error.
     * Non-Unipay requests use the legacy format. For Unipay replies, getUnipayResponseModel has
     * already reported null or meta-bearing models, so only models without meta go on.
     */
    public void onPaymentConfirmation(Intent responseIntentData, String callbackKey) {

        String responseMessage = responseIntentData.getStringExtra(callbackKey);
        if (responseMessage == null) {
            int statusCode = GENERIC_ERROR_CODE.getCode();
            String message = getString(GENERIC_ERROR_CODE.getResourceId());
            onError(statusCode, message);
            return;
        }

        if (!paymentRequest.isUnipayFlow()) {
            previousPaymentConfirmation(responseMessage);
        } else {
            UnipayResponseModel unipayResponseModel = getUnipayResponseModel(responseMessage);
            if (unipayResponseModel != null && unipayResponseModel.getMeta() == null) {
                unipayPaymentConfirmation(unipayResponseModel);
            }
        }

    }

    /**
     * Adds nothing to the saved state, so paymentInterface and the flag live only in this
     * instance, and onActivityCreated sets them again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps "Success" as the message if the resource lookup throws, for example when the fragment
     * is no longer attached. The response carries the payable amount, transaction id and option
     * name from paymentRequest.
     */
    @Override
    public void onSuccess(String transactionId) {
        int code = SUCCESS_CODE.getCode();
        String msg = "Success";
        try {
            msg = getString(SUCCESS_CODE.getResourceId());
        } catch (Exception e) {
        }
        Status status = new Status(code, msg);
        PaymentResponse paymentResponse = new PaymentResponse(paymentRequest.getPayableAmount(), transactionId, paymentRequest.getPaymentOption().getName(), status);
        if (callback != null) {
            callback.onPaymentSuccess(paymentResponse, paymentOptionCode);
        }

    }


    /**
     * save request code, in order to get the origin request code after the payment process is over.
     **/
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Writes the request code into every launched Intent under "REQUEST_CODE_KEY", the same
        // key dontKeepOnActivityResult reads. If there is no activity or it is finishing, the
        // launch is skipped without a report.
        if (getActivity() != null && !getActivity().isFinishing()) {
            intent.putExtra("REQUEST_CODE_KEY", requestCode);
            super.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Builds the message first. A non-null top-level message is used even when it is empty.
     * Otherwise a non-empty meta message is used, and otherwise "Something went wrong". Meta
     * reports an error with its code. Otherwise success true reports the merchant order id, false
     * reports the generic code with the message, and a null flag reports the generic text. For
     * example, success false with message "Declined" reports the generic code with "Declined".
     */
    public void unipayPaymentConfirmation(UnipayResponseModel unipayResponseModel) {
        String msg;
        if (unipayResponseModel.getMessage() == null) {
            if (unipayResponseModel.getMeta() != null && unipayResponseModel.getMeta().getMessage() != null && !unipayResponseModel.getMeta().getMessage().isEmpty()) {
                msg = unipayResponseModel.getMeta().getMessage();
            } else {
                msg = "Something went wrong";
            }
        } else {
            if (!unipayResponseModel.getMessage().isEmpty()) {
                msg = unipayResponseModel.getMessage();
            } else {
                msg = "";
            }
        }
        if (unipayResponseModel.getMeta() != null) {
            onError(unipayResponseModel.getMeta().getCode(), msg);
        } else {
            if (unipayResponseModel.getSuccess() != null) {

                if (unipayResponseModel.getSuccess()) {
                    onSuccess(unipayResponseModel.getMerchant_order_id());
                } else {
                    onError(GENERIC_ERROR_CODE.getCode(), msg);
                }
            } else {
                onError(GENERIC_ERROR_CODE.getCode(), getString(GENERIC_ERROR_CODE.getResourceId()));
            }
        }

    }
}
