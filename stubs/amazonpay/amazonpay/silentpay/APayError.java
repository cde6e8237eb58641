// Stand-in for the Amazon Pay SilentPay SDK's APayError (not served here): the error a result
// intent carries under "apay_error", if any.
package amazonpay.silentpay;

import android.content.Intent;

public class APayError extends Exception {

    public APayError(String message) {
        super(message);
    }

    public static APayError fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("apay_error")) {
            return null;
        }
        return new APayError(intent.getStringExtra("apay_error"));
    }
}
