/*
 * Serves Paytm in both wallet-linking and payment screens. launchLinkWallet and startWalletPayment
 * each store the context, fragment and request, then call init with one of the two callbacks.
 * Linking only ever sends the balance fetch. Payment shows PaytmBottomSheetFragment with this
 * handler as its callback. Network results arrive in onTaskComplete and are dispatched by request
 * code. Balance results are written to stored preferences, and link screens are also notified.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmAddMoneyResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.fragments.PaytmBottomSheetFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FragmentErrorNotifier;
import com.galtatia.ponchopayments.utils.StatusEnum;

import org.json.JSONObject;

public class PaytmWalletHandler extends BaseWalletFragmentHandler implements LinkWalletFlow, PaytmBottomSheetFragment.PaytmSheetCallback {
    /**
     * Set only by startWalletPayment; it stays null in a link-only flow.
     */
    private PaymentCallback listener;
    /**
     * Set only by launchLinkWallet; it stays null in a payment-only flow.
     */
    private LinkWalletCallback callback;
    private Context context;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private PaytmBottomSheetFragment bottomSheet;

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String value, Fragment parentFragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.callback = linkWalletCallback;
        this.fragment = parentFragment;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, linkWalletCallback, null, context);
        // The request name is matched without regard to case; only WALLET_FETCH_BALANCE sends a
        // request, and unknown names do nothing.
        if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        } else if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            // Linking needs no request for this wallet
        } else if (value.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            // Unlinking needs no request for this wallet
        }
    }

    @Override
    public void linkAccount() {

    }

    @Override
    public void unlinkAccount() {

    }

    @Override
    public void fetchBalance() {
        // Instruments are fetched for the single code of the selected payment option, with this
        // handler passed as the listener.
        PaymentApi.fetchPaytmInstruments(this, paymentRequest.getAuthToken(), new String[]{paymentRequest.getPaymentOption().getCode()}, context);
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment paymentFragment, Context context, PaymentRequest paymentRequest) {
        this.listener = paymentCallback;
        this.fragment = paymentFragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, paymentCallback, context);
        // The sheet is shown after init, so its callbacks find the request and callbacks already
        // set.
        showPaytmSheet();
    }

    @Override
    public void submitPaymentOption() {
        // Both callbacks are passed; depending on the entry point, one of them is null.
        FragmentErrorNotifier.reportError(fragment, context, paymentRequest.getPaymentOption().getCode(), callback, listener, false);
    }

    @Override
    public void linkPostpaidAccount() {
        // Creates a one-tap payment for the "PAYL105" instrument, sending the option id as a
        // string together with the order details from the request.
        PaymentApi.createPaytmOneTapPayment(this, paymentRequest.getAuthToken(),
                paymentRequest.getAddress(), paymentRequest.isCurrencyReedemed(),
                paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(),
                "PAYL105", String.valueOf(paymentRequest.getPaymentOption().getId()), context);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String value, int requestCode, String apiEndPoint) {
        // 2203: add money, 2207: wallet balance
        switch (requestCode) {
            case 2203:
                parseAddMoneyResponse(value);
                break;
            case 2207:
                parseWalletBalance(value);
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String apiEndPoint, int requestCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    /**
     * Expects meta plus data.WAL101.balance, with an optional data.PAYL105 block that holds
     * enabled and sufficient_balance.
     */
    private void parseWalletBalance(String response) {
        String walletBalance;
        boolean enabled, balance;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
            if (meta != null && !meta.isError()) {
                // The double is turned into text by concatenation, so a balance of 150 is stored
                // as "150.0".
                walletBalance = jsonObject.getJSONObject("data").getJSONObject("WAL101").getDouble("balance") + "";
                // Both flags stay false when the response has no PAYL105 block.
                enabled = false;
                balance = false;
                if (jsonObject.getJSONObject("data").has("PAYL105")) {
                    enabled = jsonObject.getJSONObject("data").getJSONObject("PAYL105").getBoolean("enabled");
                    balance = jsonObject.getJSONObject("data").getJSONObject("PAYL105").getBoolean("sufficient_balance");
                }
                // All three values are stored as strings; the balance text goes under
                // PREF_USER_PAYTM_WALLET_LINKED.
                CommonUtils.setValue(context, "PREF_USER_PAYTM_WALLET_LINKED", walletBalance);
                CommonUtils.setValue(context, "PREF_USER_PAYTM_POSTPAID_ENABLED", String.valueOf(enabled));
                CommonUtils.setValue(context, "PREF_USER_PAYTM_POSTPAID_BALANCE", String.valueOf(balance));
                // Only link screens are notified; in a payment screen the preferences are updated
                // silently.
                if (fragment instanceof LinkFragment) {
                    Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), meta.getMessage() != null && !meta.getMessage().isEmpty() ?
                            meta.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
                    // The sufficient-balance flag is passed as "true" or "false" text, along with
                    // the enabled flag.
                    notifyWalletLinking(new LinkWalletResponse(status, "" + balance, enabled));
                }
            } else {
                // On an error or missing meta, the balance is set to "-999" and both postpaid
                // flags to "false" before the error is raised.
                CommonUtils.setValue(context, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                CommonUtils.setValue(context, "PREF_USER_PAYTM_POSTPAID_ENABLED", "false");
                CommonUtils.setValue(context, "PREF_USER_PAYTM_POSTPAID_BALANCE", "false");
                handleResponseErrorWithFlag(null, meta, true);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing "meta", "data" or "WAL101" key lands here, and the
            // preferences are left unchanged.
            handleResponseErrorWithFlag(null, null, true);
        }
    }

    private void parseAddMoneyResponse(String value) {
        Meta meta;
        PayTmAddMoneyResponse payTmAddMoneyResponse;
        Gson gson = new Gson();
        try {
            payTmAddMoneyResponse = gson.fromJson(value, PayTmAddMoneyResponse.class);
            meta = payTmAddMoneyResponse.getMeta();
            int errorCode;
            String message;
            // A response without meta is reported as a generic error.
            if (meta == null) {
                errorCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
                message = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                onError(errorCode, message);
            } else {
                if (!meta.isError()) {
                    notifySuccess(payTmAddMoneyResponse.getTransaction_id());
                } else {
                    errorCode = meta.getCode();
                    message = meta.getMessage();
                    onError(errorCode, message);
                }
            }
        } catch (Exception e) {
            // Gson syntax errors, and a null result from parsing, both end here as a parsing error
            // naming the option's label.
            e.printStackTrace();
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    private void showPaytmSheet() {
        bottomSheet = new PaytmBottomSheetFragment();
        // The sheet receives this handler as its callback, the payable amount and the customer's
        // phone number.
        bottomSheet.setPaymentDetails(this, paymentRequest.getPayableAmount(), paymentRequest.getCustomer().getPhone_no());
        bottomSheet.show(fragment.getFragmentManager(), bottomSheet.getTag());
    }
}
