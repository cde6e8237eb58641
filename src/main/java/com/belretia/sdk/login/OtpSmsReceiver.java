/*
 * Handles incoming SMS broadcasts by taking the first message part whose sender contains a fixed
 * name, pulling a fixed-length code from its body, and, when that code is non-empty, sending it
 * through LocalBroadcastManager so only receivers in this app get it.
 */
package com.belretia.sdk.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belretia.sdk.classes.Utils;

import java.util.Locale;

/**
 * Reads incoming SMS and re-sends a code found in a message from the expected sender as a local
 * broadcast. It uses action com.fenrorio.sdk.otp.AUTO_READ_OTP with extra INTENT_EXTRA_AUTO_OTP.
 */
public class OtpSmsReceiver extends BroadcastReceiver{
    /**
     * Matched against the sender upper-cased with the English locale, so the match ignores case.
     */
    private final String SENDER_NAME = "CITRUS";
    /**
     * Code length handed to Utils.getCitrusOTP for extraction.
     */
    private final int OTP_LENGTH = 4;

    public OtpSmsReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        String message_body = "";
        if(bundle != null) {
            // The "pdus" extra holds one raw PDU per message part, each decoded with
            // createFromPdu.
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i=0;i<messages.length;i++) {
                messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);

                if (messages[i].getOriginatingAddress().toUpperCase(Locale.ENGLISH).contains(SENDER_NAME)) {
                    message_body = messages[i].getMessageBody();
                    message_body = Utils.getCitrusOTP(message_body, OTP_LENGTH);
                    // Only the first matching part is used; later parts are never decoded.
                    break;
                }
            }

            //broadcast the extracted OTP inside the app
            if(!TextUtils.isEmpty(message_body)){
                // Sent only when a part matched and extraction produced non-empty text.
                Intent otpIntent = new Intent("com.fenrorio.sdk.otp.AUTO_READ_OTP");
                otpIntent.putExtra("INTENT_EXTRA_AUTO_OTP", message_body);
                LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
            }
        }
    }
}
