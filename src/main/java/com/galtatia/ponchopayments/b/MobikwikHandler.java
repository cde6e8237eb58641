/*
 * Maps the result for request code 1001 onto the payment callbacks. The "web_payment_response"
 * extra is parsed with Gson into MobikwikPaymentResponse, and its string status code decides the
 * outcome. "0" reports success with the order id, while "1", "155" and "43" report a payment
 * failure. Any other code is passed on as a numeric error code together with the response's
 * message.
 */
package com.galtatia.ponchopayments.b;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.payment.MobikwikPaymentResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;
import com.galtatia.ponchopayments.utils.StatusEnum;

class MobikwikHandler extends BasePaymentHandler {

    MobikwikHandler(Fragment fragment, WalletPaymentLauncher mobikWallet,
            PaymentRequest paymentRequest, PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback) {
        super(fragment, mobikWallet, paymentRequest, paymentCallback, linkWalletCallback);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request code 1001 is handled.
        switch (requestCode) {
            case 1001:
                handleMobikwikResult(data);
            default:
                break;
        }
    }

    private void handleMobikwikResult(Intent data) {
        String mobikwikResult = data
                .getStringExtra("web_payment_response");
        Gson gson = new Gson();
        // A null extra makes Gson's fromJson return null, which leads to the generic error at the
        // end.
        MobikwikPaymentResponse mobikwikPaymentResponse = gson
                .fromJson(mobikwikResult, MobikwikPaymentResponse.class);
        if (mobikwikPaymentResponse != null) {
            // Status codes are compared as strings, so "0" and "00" count as different codes.
            if (mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("0")) {
                notifySuccess(mobikwikPaymentResponse.getOrderid());
            } else if (mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("1") ||
                    mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("155")) {
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                        mobikwikPaymentResponse.getStatusmessage());
            } else if (mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("43")) {
                // For "43", the message is the payment-failed string resource formatted with the
                // option label, or a fixed text once the weak context reference has been cleared.
                onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(),
                        contextRef.get() != null ? contextRef.get()
                                .getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(),
                                        paymentRequest.getPaymentOption().getLabel())
                                : "Something Went Wrong");
            } else {
                // Any other status becomes the error code itself, so "302" gives onError(302,
                // message); a non-numeric code makes parseInt throw NumberFormatException.
                onError(Integer.parseInt(mobikwikPaymentResponse
                        .getStatuscode()),
                        mobikwikPaymentResponse.getStatusmessage());
            }
        } else {
            // A null parse result is reported with the generic error code and message, using the
            // same fixed-text fallback when the context is gone.
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(),
                    contextRef.get() != null ? contextRef.get()
                            .getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                            : "Something Went Wrong");
        }
    }
}
