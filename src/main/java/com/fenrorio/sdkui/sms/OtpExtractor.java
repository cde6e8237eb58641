/*
 * Pulls a one-time code out of SMS text with a regex from string resources, then checks it against
 * a separate fixed 3–4 digit pattern.
 */
package com.fenrorio.sdkui.sms;

import android.content.Context;

import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.utils.AppLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpExtractor {

    /**
     * Read by isValidOtp. The whole text must be 3 or 4 digits, so "1234" passes while "12345" and
     * "" fail.
     */
    public static String otpPattern = "^[0-9]{3,4}$";

    public static String extractOtp(Context context, String smsBody) {

        String finalOtp = "";
        try {

            AppLogger.getInstance().logDebug("Message valaue : " + smsBody);

            // This local pattern hides the static field, so extraction uses the resource regex and
            // takes its first capture group as the code.
            String otpPattern = context.getString(R.string.message_verify_code_regex);
            AppLogger.getInstance().logDebug("Code Pattern : " + otpPattern);
            Pattern pattern = Pattern.compile(otpPattern);

            Matcher matcher = pattern.matcher(smsBody);

            // find() runs inside this log argument, and that call is what positions the matcher
            // for group(1). When nothing is found, group(1) throws IllegalStateException, which is
            // caught and leaves the result as "".
            AppLogger.getInstance().logDebug("Found valaue : " + matcher.find());

            finalOtp = matcher.group(1);

        } catch (IllegalStateException ise) {
            AppLogger.getInstance().logException("IllegalStateException", ise);
        } catch (NullPointerException npe) {
            AppLogger.getInstance().logException("NullPointerException", npe);
        }

        return finalOtp;


    }

    public static boolean isValidOtp(String text) {
        AppLogger.getInstance().logDebug("Pattern to Code Check : " + otpPattern);
        return text.matches(otpPattern);
    }
}
