/*
 * Contract for a wallet-linking flow: launch it with context, callback, amount, host fragment and
 * request, then link, unlink or fetch balance.
 */
package com.galtatia.ponchopayments.paymentInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;

public interface LinkWalletFlow {
    void launchLinkWallet(Context applicationContext, LinkWalletCallback linkWalletCallback, String amount, Fragment baseFragment, PaymentRequest paymentRequest);
    void linkAccount();
    void unlinkAccount();
    void fetchBalance();
}
