/*
 * Hands every activity result, whatever its request code, to the SimplWalletFlow held as the
 * launcher. It passes itself along so that flow can read the context, fragment, callbacks and
 * request through the getters here.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.gateways.SimplWalletFlow;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

public class PayLaterHandler extends BasePaymentHandler {

    public PayLaterHandler(
            Fragment fragment,
            WalletPaymentLauncher listener,
            PaymentRequest request,
            PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback
    ) {
        super(fragment, listener, request, paymentCallback, linkWalletCallback);
    }

    public Context getContext() {
        // Read from the weak context reference, so this returns null once that context has been
        // collected.
        return contextRef.get();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LinkWalletCallback getCallback() {
        return linkWalletCallback;
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public PaymentRequest getRequest() {
        return paymentRequest;
    }

    /**
     * The launcher must really be a SimplWalletFlow, or the cast below throws ClassCastException.
     */
    @Override
    public void onActivityResult(int requestCode, Intent data) {
        ((SimplWalletFlow) listener).handleActivityResult(requestCode, data, this);
    }
}
