package com.galtatia.ponchopayments.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;

/**
 * Reports that a sheet closed: when the flow handed over to another payment (finished) the host
 * is told to keep its loader, otherwise that the payment was cancelled.
 */
public class PaymentCallbackUtils {

    public static void dispatchResult(Fragment fragment, Context context, String paymentOptionCode,
                                      LinkWalletCallback linkWalletCallback, PaymentCallback paymentCallback,
                                      boolean finished) {
        StatusEnum statusEnum = finished ? StatusEnum.KEEP_LOADER : StatusEnum.PAYMENT_CANCEL_CODE;
        String message = context.getString(statusEnum.getResourceId());
        if (fragment instanceof LinkFragment) {
            if (linkWalletCallback != null) {
                linkWalletCallback.onWalletLinking(paymentOptionCode,
                        new LinkWalletResponse(new Status(statusEnum.getCode(), message)));
            }
        } else if (paymentCallback != null) {
            paymentCallback.onError(statusEnum.getCode(), message);
        }
    }
}
