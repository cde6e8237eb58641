/*
 * React Native bridge module, registered under the name "OfferModule", that lets script code
 * trigger native navigation, toasts and referral sharing. show maps a key to an activity to open.
 * whatsappRefer builds a share link from a template and the stored customer's referral code. When
 * there is no code, whatsappRefer falls back to show("refer_page").
 */
package com.galtatia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

public class OfferModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    OfferModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // The name the JavaScript side uses to look up this module.
        return "OfferModule";
    }

    @ReactMethod
    public void show(String key) {

        // The checks are independent, case-insensitive substring matches, so a key containing
        // several markers triggers each matching navigation in turn.
        if (key.toLowerCase().contains("back_clicked")) {
            Navigator.mainActivity(reactContext.getCurrentActivity());
        }

        if (key.toLowerCase().contains("category") || key.toLowerCase().contains("landing_page")) {
            Navigator.opeMainActivityAndClearAllStackedActivity(reactContext.getApplicationContext(), "homefragment");
        }

        if (key.toLowerCase().contains("refer_page")) {
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
            // there is no calling activity task.
            Intent intent = new Intent(reactContext.getApplicationContext(), ShareReferralCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.getApplicationContext().startActivity(intent);
        }
    }

    @ReactMethod
    public void showToast(String message) {
        Toast.makeText(reactContext.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @ReactMethod
    public void whatsappRefer(String key) {
        Customer customer = Util.getCustomer(reactContext.getApplicationContext());
        if (customer.getReferral_code() != null && !customer.getReferral_code().isEmpty()) {
            // The decoded key is a format string, and the code fills its %s. Any other "%" would be
            // read as a format specifier, so it is doubled first, and it goes into the link as %25.
            // Example: "use %s for 30% off" → "use %s for 30%% off" → "use ABC for 30% off" →
            // "use ABC for 30%25 off".
            key = Uri.decode(key).replaceAll("%(?!s)", "%%");
            key = String.format(key, customer.getReferral_code());
            // "&" becomes %26 first, and the next step skips "%26", so the new escape is not
            // turned into %25. Example: "a&b" → "a%26b", which stays as it is.
            key = key.replaceAll("&", "%26");
            key = key.replaceAll("%(?!26)", "%25");
            // The finished string is opened as a VIEW link by whichever app handles it. If no app
            // can, the exception is swallowed and nothing happens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(key));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                reactContext.getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            // No referral code yet, so the user is sent to the referral screen instead.
            show("refer_page");
        }
    }
}
