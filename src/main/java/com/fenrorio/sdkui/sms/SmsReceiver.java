/*
 * Handles incoming SMS broadcasts by rebuilding the message text from its PDUs. When the sender
 * address contains a fixed marker, it extracts a one-time code with OtpExtractor. A code that
 * passes isValidOtp is sent within the app through LocalBroadcastManager as "OTP_SMS_RECEIVED",
 * with the code under "OTP_VALUE" and the message day under "date_value".
 */
package com.fenrorio.sdkui.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrorio.sdkui.ui.utils.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Formats a millisecond timestamp as year-month-day in the device's default time zone and
     * locale.
     */
    public String formatDate(long timeInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //---get the SMS message passed in---
        Bundle bundle = intent.getExtras();
        String strMessage = "";
        boolean isFromCitrus = false;
        String date = "";
        if (bundle != null) {
            //---retrieve the SMS message received---
            Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus != null) {
                //Check the Android version.
                boolean isVersionM = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
                //Fill the msgs array.
                SmsMessage[] msgs = new SmsMessage[pdus.length];

                AppLogger.getInstance().logDebug("On Received Call " + pdus.length);
                StringBuilder strBuilder = new StringBuilder();
                // Each PDU is one part of the message. Part bodies are joined directly, with a
                // newline after the last.
                for (int i = 0; i < msgs.length; i++) {

                    try {

                        if (isVersionM) {
                            // If Android version M or newer:
                            String format = bundle.getString("format");
                            msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                        } else {
                            // If Android version L or older:
                            msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        }

                        // The sender flag and date are overwritten on each part, so the last part
                        // that parses decides them. If a part throws, for instance from a null
                        // originating address, the exception is logged, that part's text is not
                        // appended, and the loop continues.
                        isFromCitrus = msgs[i].getOriginatingAddress().contains("-CITRUS");
                        strBuilder.append(msgs[i].getMessageBody());
                        date = formatDate(msgs[i].getTimestampMillis());
                        if (i == msgs.length - 1) {
                            strBuilder.append("\n");
                        }

                    } catch (Exception e) {
                        AppLogger.getInstance().logException("Exception", e);
                    }

                    // Updated after every part, so text from parts that parsed is kept even if a
                    // later part fails.
                    strMessage = strBuilder.toString();

                }
            }
        }


        // Nothing is sent unless the sender flag is set and some text was read. A failed
        // extraction yields "", which isValidOtp rejects.
        if (isFromCitrus && !TextUtils.isEmpty(strMessage)) {
            AppLogger.getInstance().logDebug("Sms String : " + strMessage);
            strMessage = OtpExtractor.extractOtp(context, strMessage);
            if (OtpExtractor.isValidOtp(strMessage)) {
                AppLogger.getInstance().logDebug("Final Sms String : " + strMessage);

                Intent otpIntent = new Intent("OTP_SMS_RECEIVED");
                otpIntent.putExtra("OTP_VALUE", strMessage);
                otpIntent.putExtra("date_value", date);
                // Local broadcasts reach only receivers registered within this app's process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
            }

        }
    }

}
