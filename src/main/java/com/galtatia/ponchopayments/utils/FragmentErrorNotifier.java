/*
 * Reports a cancel-type error to the callback that matches the fragment in front. A
 * PaymentFragment gets onError with a code and message. A LinkFragment gets onWalletLinking with a
 * LinkWalletResponse wrapping a Status. A stopLoader value of false selects CHANGED_MIND and true
 * selects KEEP_LOADER. Any other fragment, including null, gets no callback.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;

/**
 * This class is responsible to notifying errors based on<br/>
 * current fragment (either  LINK wallet or MAKE payment) that is loaded on
 * foreground
 */

public class FragmentErrorNotifier {

    public static void reportError(Fragment activeFragment, Context context, String paymentTypeKey,
                                   LinkWalletCallback mWalletCallback, PaymentCallback mPaymentCallback, boolean stopLoader){

        // Any exception, such as a null callback for the matching fragment or a missing string
        // resource, is printed and swallowed, so the caller gets no signal.
        try{
            int errorCode;
            String errorMessage;

            if (!stopLoader) {
                errorCode = StatusEnum.CHANGED_MIND.getCode();
                errorMessage = context.getString(StatusEnum.CHANGED_MIND.getResourceId());
            } else {
                errorCode = StatusEnum.KEEP_LOADER.getCode();
                errorMessage = context.getString(StatusEnum.KEEP_LOADER.getResourceId());
            }

            if(activeFragment instanceof PaymentFragment){
                // if [MAKE PAYMENT] fragment is active
                mPaymentCallback.onError(errorCode, errorMessage);

            }else if(activeFragment instanceof LinkFragment) {
                // if [LINK WALLET] fragment is active
                Status status = new Status(errorCode, errorMessage);
                // paymentTypeKey is used only on this path; the payment path ignores it.
                mWalletCallback.onWalletLinking(paymentTypeKey, new LinkWalletResponse(status));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
