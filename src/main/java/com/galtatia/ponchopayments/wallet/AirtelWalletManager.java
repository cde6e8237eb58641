/*
 * Drives Airtel wallet linking, unlinking, balance lookup and payment for a host fragment, sending
 * network calls through PaymentApi with this object as the callback. Both entry points store the
 * context, fragment and request in fields and call init on the base handler before any request,
 * and later callbacks read those fields. A payment first checks linking, then either opens the
 * phone number screen or fetches the balance, and a good balance opens the add-money-and-pay
 * screen. Responses reach onTaskComplete keyed by return code. Whether the host is a LinkFragment
 * or a PaymentFragment decides whether results go to the link callback or into the payment flow.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.activity.AirtelEnterPhoneNumberActivity;
import com.galtatia.ponchopayments.activity.AirtelPaymentAddMoneyAndPay;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class AirtelWalletManager extends BaseLinkWalletHandler {

    /**
     * Set by whichever entry point ran last. launchLinkWallet leaves paymentCallback as it was and
     * startWalletPayment leaves linkWalletCallback as it was, while init gets null for the one not
     * in use.
     */
    private PaymentCallback paymentCallback;
    private Fragment fragment;
    private LinkWalletCallback linkWalletCallback;
    private Context context;
    private PaymentRequest paymentRequest;
    /**
     * Written only by parseBalanceResponse and read back in the same call to build the status and
     * pick the payment path.
     */
    private String lastStatusMessage;
    private int lastStatusCode;

    @Override
    public void launchLinkWallet(Context context, LinkWalletCallback linkWalletCallback, String task, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkWalletCallback = linkWalletCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, linkWalletCallback, null, context);
        if (task.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (task.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkAccount();
        } else if (task.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        }
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.paymentCallback = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        init(paymentRequest, null, paymentCallback, context);
        checkLinking();
    }

    @Override
    public void unlinkAccount() {
        PaymentApi.unlinkAirtelAccount(this, paymentRequest.getAuthToken(), context);
    }

    @Override
    public void fetchBalance() {
        PaymentApi.fetchAirtelBalance(this, context, paymentRequest.getAuthToken());
    }

    @Override
    public void linkAccount() {
        // Asks for the phone number of the Airtel account to link
        Intent intent = new Intent(context, AirtelEnterPhoneNumberActivity.class);
        // The result goes to the host fragment under request code 2006.
        fragment.startActivityForResult(intent, 2006);
    }

    @Override
    public void noAvailableInternetConnection(String tag, int returnCode) {
        // Every failed connection, whatever the tag or code, goes to the shared internet error
        // handler with both callbacks, one of which may be null.
        handleInternetError(linkWalletCallback, paymentCallback, fragment, context);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int retCode, String key) {
        // Return codes other than the three below are ignored. A parse failure in either JSON
        // branch is reported through the channel that matches the host fragment type, and nothing
        // is reported when the fragment is neither type.
        switch (retCode) {
            // Link status check
            case 3305:
                try {
                    parseLinkResponse(response);
                } catch (JSONException e) {
                    if (fragment instanceof LinkFragment) {
                        Status status = new Status(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
                        notifyWalletLinking(new LinkWalletResponse(status));
                    } else if (fragment instanceof PaymentFragment) {
                        onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
                    }
                }
                break;

            // Wallet balance
            case 3302:
                try {
                    parseBalanceResponse(response);
                } catch (JSONException e) {
                    if (fragment instanceof LinkFragment) {
                        Status status = new Status(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
                        notifyWalletLinking(new LinkWalletResponse(status));
                    } else if (fragment instanceof PaymentFragment) {
                        onError(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
                    }
                }
                break;

            case 3304:
                parseMetaResponse(response, context, linkWalletCallback, paymentRequest.getPaymentOption().getCode());
                break;
        }
    }

    /**
     * Expects a body such as {"meta":{"code":200},"data":{"balance":"150"}}. A missing meta, or a
     * missing data or balance on success, throws JSONException back to onTaskComplete, which then
     * reports a parsing error in place of this method's result.
     */
    private void parseBalanceResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
        boolean error = true;
        // These defaults stay on the error path, so a LinkFragment receives balance "-999" with
        // error set to true.
        String balance = "-999";
        if (meta == null || meta.getCode() != 200) {
            lastStatusCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            lastStatusMessage = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
        } else {
            error = false;
            lastStatusCode = StatusEnum.SUCCESS_CODE.getCode();
            lastStatusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            JSONObject data = jsonObject.getJSONObject("data");
            balance = data.getString("balance");
            // Only a successful response updates the stored balance, so an error keeps the last
            // stored value.
            CommonUtils.setValue(context, "PREF_AIRTEL_WALLET_BALANCE", balance);
        }
        if (fragment instanceof LinkFragment) {
            Status status = new Status(lastStatusCode, lastStatusMessage);
            notifyWalletLinking(new LinkWalletResponse(status, balance, error));
        } else if (fragment instanceof PaymentFragment) {
            // In the payment flow, any balance lookup whose status code is not 200, including an
            // error code from the server, sends the user back to linking rather than to onError.
            if (lastStatusCode == 200) {
                openAddMoneyAndPay();
            } else {
                linkAccount();
            }
        }
    }

    /**
     * Passes the customer's phone number as the airtelMobileNumber extra. The result goes to the
     * host fragment under request code 2005.
     */
    public void openAddMoneyAndPay() {
        Intent intent = new Intent(context, AirtelPaymentAddMoneyAndPay.class);
        Bundle bundle = new Bundle();
        bundle.putString("airtelMobileNumber", paymentRequest.getCustomer().getPhone_no());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 2005);
    }

    /**
     * Turns the link check into the next step. A linked account (code 200 with data.status true)
     * fetches the balance. An unlinked one (status false, or code 404) starts linking. Any other
     * code, 498 included, goes to onError with the server's message.
     */
    private void parseLinkResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
        if (meta == null) {
            int code = StatusEnum.GENERIC_ERROR_CODE.getCode();
            String message = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            onError(code, message);
        } else {
            switch (meta.getCode()) {
                case 200:
                    boolean status = jsonObject.getJSONObject("data").getBoolean("status");
                    if (status)
                        fetchBalance();
                    else
                        linkAccount();
                    break;
                case 404:
                    linkAccount();
                    break;
                case 498:
                default:
                    int code = meta.getCode();
                    String message = meta.getMessage();
                    onError(code, message);
                    break;
            }
        }
    }

    /**
     * Reads the auth token from the stored request, so startWalletPayment or launchLinkWallet must
     * have run first.
     */
    public void checkLinking() {
        PaymentApi.checkAirtelLinking(this, paymentRequest.getAuthToken(), context);
    }
}
