// Stand-in for the pay-later SDK's entry point (com.fenrorio.lazypay.common.LazyPay), which is not
// served here. The pay-later service is not available: every payment is refused at once.
package com.fenrorio.lazypay.common;

import android.content.Context;

public class LazyPay {

    private static LazyPayConfig config;

    public static void initiatePayment(Context context, LazyPayConfig lazyPayConfig) throws LazyPayException {
        config = null;
        throw new LazyPayException("Pay later is not available");
    }

    public static void destroy() {
        config = null;
    }
}
