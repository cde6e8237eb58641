package com.galtatia.ponchopayments.paymentInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

// Checks wallet payment eligibility and reports it through the callback.
public interface PaymentLauncher {

    /**
     * The amount is passed as a string, and the result comes only through the callback.
     */
    void launchPayment(String signinHintPhone, String amount, EligibilityCallback callback, Context activity, Fragment fragment);
}
