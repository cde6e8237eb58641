/*
 * Shared base for wallet-linking handlers that turns server replies and network failures into
 * status objects and reports them to the link or payment screen. parseMetaResponse reads the
 * "meta" block of a JSON reply, records its code and message in the statusCode and statusMessage
 * fields, and passes a LinkWalletResponse to notifyWalletLinking. handleInternetError chooses how
 * to report by the kind of fragment on screen.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletFlow;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.unipay.BaseBillFetcher;
import com.galtatia.ponchopayments.utils.StatusEnum;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLinkWalletHandler extends BaseBillFetcher implements LinkWalletFlow, OkHttpTaskListener, WalletPaymentLauncher {
    /**
     * Hold the last code and message set by parseMetaResponse; both stay unchanged when the reply
     * fails to parse.
     */
    int statusCode;
    String statusMessage;

    /**
     * Only a LinkFragment or a PaymentFragment gets a report; any other fragment, or null, is
     * ignored. A link screen hears through notifyWalletLinking, a payment screen through
     * paymentCallback.onError.
     */
    void handleInternetError(LinkWalletCallback linkWalletCallback, PaymentCallback paymentCallback, Fragment fragment, Context context) {
        if (fragment instanceof LinkFragment) {
            Status status = new Status(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
            notifyWalletLinking(new LinkWalletResponse(status));
        } else if (fragment instanceof PaymentFragment) {
            paymentCallback.onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
        }
    }

    void parseMetaResponse(String response, Context context, LinkWalletCallback linkWalletCallback, String balance) {
        try {
            JSONObject object = new JSONObject(response);
            // A reply with no "meta" object throws JSONException and is reported as a parsing
            // error.
            Meta meta = new Gson().fromJson(object.getJSONObject("meta").toString(), Meta.class);
            boolean linked = false;
            String message;
            // Only a meta code of 200 counts as linked; for example, code 401 keeps linked false
            // and reports 401 with the server's message.
            if (meta != null && meta.getCode() == 200) {
                statusCode = StatusEnum.SUCCESS_CODE.getCode();
                message = meta.getMessage() != null ? meta.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                linked = true;
            } else {
                statusCode = meta != null ? meta.getCode() : StatusEnum.GENERIC_ERROR_CODE.getCode();
                message = meta != null ? meta.getMessage() : context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
            statusMessage = message;
            Status status = new Status(statusCode, message);

            notifyWalletLinking(new LinkWalletResponse(status, "-999", linked));
        } catch (JSONException e) {
            Status status = new Status(StatusEnum.PARSING_ERROR_CODE.getCode(), context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
            notifyWalletLinking(new LinkWalletResponse(status));
        }
    }
}
