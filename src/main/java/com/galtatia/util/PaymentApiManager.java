package com.galtatia.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.ponchopayments.utils.PaymentConstants;

import java.io.IOException;

/**
 * Payment-server calls the app screens make directly (outside the payments module's flows).
 */
public class PaymentApiManager {

    /** Request code of getPhonePeAccount; its reply carries base64_body and checksum. */
    public static final int ASYNC_GET_PHONEPE_ACCOUNT = 2100;

    /**
     * Asks the payment server for the signed request that opens the UPI app's account page.
     */
    public static void getPhonePeAccount(OkHttpTaskListener listener) {
        Context context = listener instanceof Fragment ? ((Fragment) listener).getContext() : (Activity) listener;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(PaymentConstants.ENDPOINT_GET_PHONEPE_ACCOUNT_DETAILS))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_PHONEPE_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
