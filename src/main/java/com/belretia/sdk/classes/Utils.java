package com.belretia.sdk.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers of the SDK.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The first standalone run of exactly otpLength digits in the message, or "" when there is
     * none.
     */
    public static String getCitrusOTP(String message, int otpLength) {
        if (message == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + otpLength + "}(?!\\d)").matcher(message);
        return matcher.find() ? matcher.group() : "";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
