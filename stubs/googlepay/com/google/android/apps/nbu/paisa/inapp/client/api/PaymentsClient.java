// Stand-in for the Google Pay in-app client (com.google.android.apps.nbu.paisa.inapp.client.api),
// which is not served here. It answers as a device where Google Pay is not ready to pay.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayJson) {
        return Tasks.forResult(false);
    }

    public void loadPaymentData(Fragment fragment, String paymentDataRequestJson, int requestCode) {
        throw new IllegalStateException("Google Pay is not available");
    }
}
