// Stand-in for the Google Pay in-app client's WalletUtils (not served here): reads the payment
// data a Google Pay result carries; the stand-in never produces one, so this is null.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Intent;

public class WalletUtils {
    public static String getPaymentDataFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra("paymentData");
    }
}
