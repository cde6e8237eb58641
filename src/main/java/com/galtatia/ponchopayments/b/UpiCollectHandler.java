/*
 * Passes every activity result, whatever its request code, to the PhonePeGateway held as the
 * launcher. It passes itself along so the gateway can read the context, fragment, payment callback
 * and request through the getters.
 */
package com.galtatia.ponchopayments.b;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.gateways.PhonePeGateway;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletPaymentLauncher;

public class UpiCollectHandler extends BasePaymentHandler {

    UpiCollectHandler(
            Fragment fragment,
            WalletPaymentLauncher listener,
            PaymentRequest request,
            PaymentCallback paymentCallback,
            LinkWalletCallback linkWalletCallback
    ) {
        super(fragment, listener, request, paymentCallback, linkWalletCallback);
    }

    /**
     * The launcher must be a PhonePeGateway, or the cast below throws ClassCastException.
     */
    @Override
    public void onActivityResult(int requestCode, Intent data) {
        ((PhonePeGateway) listener).handleActivityResult(requestCode, data, this);
    }

    public Context getContext() {
        // Read from the weak context reference, so this returns null once that context is gone.
        return contextRef.get();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public PaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public PaymentRequest getRequest() {
        return paymentRequest;
    }
}
