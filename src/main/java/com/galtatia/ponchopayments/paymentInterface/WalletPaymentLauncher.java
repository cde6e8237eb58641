/*
 * Contract for starting a wallet payment for a request from a fragment and context, reporting the
 * outcome through a PaymentCallback.
 */
package com.galtatia.ponchopayments.paymentInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;

public interface WalletPaymentLauncher {
    void startWalletPayment(final PaymentCallback paymentCallback, Fragment fragment, Context applicationContext, PaymentRequest paymentRequest);
}
