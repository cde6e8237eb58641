package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.CitrusConfig;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;

/**
 * Starts the wallet UI. The app sets the merchant's bill URL and the gateway's return URL, sets up
 * the card SDK with initCitrusConfig, then opens quick pay with startShoppingFlow; the result comes
 * back to the calling activity under request code 10000.
 */
public class CitrusFlowManager {

    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";
    public static final int REQUEST_CODE_PAYMENT = 10000;

    public static String billGenerator;
    public static String returnURL;
    public static int themeColor;

    private CitrusFlowManager() {
    }

    /**
     * Sets up the card SDK for the environment and the UI's theme color. The load-cash return URL
     * is where the gateway returns after a wallet load; it is used only when no return URL is set.
     */
    public static void initCitrusConfig(String signupId, String signupSecret, String signinId, String signinSecret,
                                        int colorPrimary, Context context, Environment environment, String vanity,
                                        String billUrl, String loadCashReturnUrl) {
        CitrusClient.getInstance(context).init(signupId, signupSecret, signinId, signinSecret, vanity, environment);
        billGenerator = billUrl;
        if (returnURL == null) {
            returnURL = loadCashReturnUrl;
        }
        themeColor = colorPrimary;
        String hex = String.format("#%06X", 0xFFFFFF & colorPrimary);
        CitrusConfig.getInstance().setColorPrimary(hex);
        CitrusConfig.getInstance().setColorPrimaryDark(hex);
    }

    /**
     * Opens quick pay for the amount. walletEnabled false hides the wallet section.
     */
    public static void startShoppingFlow(Context context, String email, String mobile, String amount, boolean walletEnabled) {
        Intent intent = new Intent(context, CitrusUIActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("mobile", mobile);
        intent.putExtra("amount", amount);
        intent.putExtra("walletEnabled", walletEnabled);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
