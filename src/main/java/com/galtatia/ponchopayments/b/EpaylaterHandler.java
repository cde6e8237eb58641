/*
 * Turns the result for request code 1000 into either a success or an error callback. The
 * "web_payment_response" extra is cut down to the text between its first "{" and its last "}" and
 * parsed with Gson into EpaylaterResponse. A failed parse, a missing meta or a meta error each end
 * in onError. Otherwise the data status decides between notifySuccess with the merchant
 * transaction id and a payment-failed error.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.payment.epaylater.EpaylaterResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.TagLogger;

public class EpaylaterHandler extends BasePaymentHandler {

    public EpaylaterHandler(Fragment fragment, WalletPaymentLauncher listener,
            PaymentRequest request, PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        super(fragment, listener, request, paymentCallback, linkWalletCallback);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request code 1000 is handled; other codes do nothing.
        switch (requestCode) {
            case 1000:
                handleEpaylaterResult(data);
            default:
                break;
        }
    }

    private void handleEpaylaterResult(Intent data) {
        Context mContext = fragment.getContext();

        String res = data.getStringExtra("web_payment_response");
        EpaylaterResponse response = parseEpaylaterResponse(res);
        // A null response means the extra could not be parsed, so the generic error code and
        // message are reported.
        if (response == null) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                    mContext
                            .getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            return;
        } else if (response.getMeta() == null ||
                response.getMeta().isError()) {
            if (response.getMeta() == null) {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                        mContext.getString(StatusEnum.GENERIC_ERROR_CODE
                                .getResourceId()));
            } else {
                // When meta flags an error, its own code and message are passed through unchanged.
                onError(response.getMeta().getCode(),
                        response.getMeta().getMessage());
            }
            return;
        }

        // Success is a status of "SUCCESS" in any case, or a meta code of 422 whatever the status;
        // for example, status "FAILED" with code 422 still reaches notifySuccess.
        if (!response.getData().getStatus().equalsIgnoreCase("SUCCESS")
                && response.getMeta().getCode() != 422) {
            // Each "%20" in the failure message is turned back into a space, so
            // "Payment%20declined" becomes "Payment declined".
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                    response.getData().getMsg().replaceAll("%20", " "));
        } else {
            notifySuccess(response.getData().getMerchantTxnId());
        }
    }

    /**
     * Returns null instead of throwing. With no "{" in the text, indexOf returns -1 and substring
     * throws; that, a null input and any Gson error are all caught and logged.
     */
    private EpaylaterResponse parseEpaylaterResponse(String res) {
        EpaylaterResponse response = null;
        try {
            TagLogger.logDebug("Epaylater response : ", res);
            // Keeps only the outermost braced object, so "status=ok&body={\"a\":1}" yields
            // {\"a\":1}.
            String jsonPart = res.substring(res.indexOf("{"),
                    res.lastIndexOf("}") + 1);
            TagLogger.logDebug("Epaylater response : ", jsonPart);
            Gson gson = new Gson();
            response = gson.fromJson(jsonPart, EpaylaterResponse.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }
}
