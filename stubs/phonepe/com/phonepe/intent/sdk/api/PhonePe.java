// Stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk.api.PhonePe), which is not served here.
// It answers as a device without the PhonePe app: not installed, nothing to show, no payment intent.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

public class PhonePe {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isAppInstalled() throws PhonePeInitException {
        checkInit();
        return false;
    }

    public static void shouldShow(ShowPhonePeCallback callback) throws PhonePeInitException {
        checkInit();
        callback.onResponse(false);
    }

    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        checkInit();
        throw new PhonePeInitException("PhonePe app is not installed");
    }

    private static void checkInit() throws PhonePeInitException {
        if (!initialized) {
            throw new PhonePeInitException("PhonePe SDK is not initialized");
        }
    }
}
