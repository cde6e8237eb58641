// Stand-in for the Amazon Pay SilentPay SDK (amazonpay.silentpay.AmazonPay), which is not served here.
// The intents it builds lead to no Amazon Pay page; what comes back is read by APayError,
// AuthorizationResponse and ProcessChargeResponse, which answer "declined".
package amazonpay.silentpay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class AmazonPay {

    public static Intent getAuthorizationIntent(Context context, CustomTabsIntent customTabsIntent, String codeChallenge) {
        Intent intent = new Intent(customTabsIntent.intent);
        intent.setData(Uri.parse("https://localhost/amazonpay/authorize?code_challenge=" + Uri.encode(codeChallenge)));
        return intent;
    }

    public static Intent getChargeIntent(Context context, CustomTabsIntent customTabsIntent, String url) {
        Intent intent = new Intent(customTabsIntent.intent);
        intent.setData(Uri.parse(url));
        return intent;
    }
}
