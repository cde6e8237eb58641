/*
 * Starts a LazyPay payment in one of two ways and then opens the matching screen. Outside the
 * UniPay flow, sendPaymentRequest asks for an eligibility check, and a reply under request code
 * 2503 is parsed into LazyPayEligibility and routed by handleLazyPayEligibility. In the UniPay
 * flow, checkLinking sends a signed check_linking request, and handleUnipayResponse acts on its
 * reply only under code 4500. Either way an eligible, linked account opens
 * LazyPayCompletePaymentActivity and an eligible, unlinked one opens LazyPaySendOtpActivity, both
 * with request code 1005. Both requests send a device string built from Build fields and the wlan0
 * MAC address.
 */
package com.galtatia.ponchopayments.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.lazypay.LazyPayEligibility;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.LazyPayCompletePaymentActivity;
import com.galtatia.ponchopayments.activity.LazyPaySendOtpActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnipayLazyPayHandler extends BaseWalletFragmentHandler {

    private PaymentRequest paymentRequest;
    private Fragment fragment;
    private Context context;
    /**
     * Set only by checkLinking and sent as the device_info extra, so it is filled only on the
     * UniPay path; sendPaymentRequest keeps its own local copy.
     */
    private String deviceInfo;

    /**
     * The eligibility path passes the merchant transaction id and the payable date to the screen.
     * An ineligible account reports a payment failure with the server's message to show.
     */
    private void handleLazyPayEligibility(LazyPayEligibility response) {
        Intent intent = null;
        if (response.isUserAccountEligible()) {
            if (response.isUserAccountLinked()) {
                //Complete payment screen
                intent = new Intent(context, LazyPayCompletePaymentActivity.class);
            } else {
                //OTP screen to start the linking process
                intent = new Intent(context, LazyPaySendOtpActivity.class);
            }
            intent.putExtra("lazy_pay_txn_id", response.getMerchantTxnId());
            intent.putExtra("payableDate", response.getPayableDate());
            fragment.startActivityForResult(intent, 1005);
        } else {
            onError(StatusEnum.PAYMENT_FAILED_CODE.getCode(), response.getMessageToShow());
        }
    }

    /**
     * Launches a screen only when eligible is true and both linked and a non-empty payable date
     * are present. eligible false goes to handleResponseError with the response and its meta.
     * eligible null, or eligible true with linked or the date missing, falls through to
     * handleResponseError(null, null). For example, eligible true, linked false and a date present
     * open the OTP screen.
     */
    private void handleUnipayResponse(UnipayResponseModel response) {
        if (response.getEligible() != null && response.getEligible()) {
            if (response.getLinked() != null && response.getData()!=null && response.getData().getPayableDate()!=null && !(response.getData().getPayableDate()).isEmpty()) {
                boolean linked = response.getLinked();
                String payableDate = response.getData().getPayableDate();
                if (linked) {
                    //complete payment call for Lazy Pay
                    launchLazyPayComplete(payableDate);
                } else {
                    //sendOTP call for Lazy Pay
                    launchLazyPaySendOtp(payableDate);
                }
                // Returning here stops a successful launch from also reaching the error call
                // below.
                return;
            }
        } else if (response.getEligible() != null) {
            handleResponseError(response, response.getMeta());
            return;
        }

        handleResponseError(null, null);

    }

    /**
     * These extras carry device_info rather than a transaction id, and use the same request code
     * 1005 as the eligibility path.
     */
    private void launchPaymentActivity(Class<?> activityClass, String payableDate) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("device_info", deviceInfo);
        intent.putExtra("payableDate", payableDate);
        fragment.startActivityForResult(intent, 1005);
    }

    /***
     * If the user has already linked his account we get the payableDate and launch the
     * Complete Payment Activity
     */
    private void launchLazyPayComplete(String payableDate) {
        launchPaymentActivity(LazyPayCompletePaymentActivity.class, payableDate);

    }

    /***
     * If the user has not linked his account we get the payableDate and launch the SENDOTP Activity
     */
    private void launchLazyPaySendOtp(String payableDate) {
        launchPaymentActivity(LazyPaySendOtpActivity.class, payableDate);
    }

    /**
     * Builds the device string in a local variable, leaving the deviceInfo field untouched, and
     * sends the payment option id as text.
     */
    private void sendPaymentRequest() {
        //request for eligible status
        String deviceInfo = Build.DEVICE + "|" + Build.ID + "|" + Build.MODEL + "|"
                + Build.DISPLAY + "|" + Build.HARDWARE + "|" + getWlanMacAddress();

        PaymentApi.checkLazypayEligibility(this,
                paymentRequest.getAuthToken(),
                paymentRequest.getAddress(),
                deviceInfo,
                paymentRequest.isCurrencyReedemed(),
                paymentRequest.getPaymentOption().getId()+"",
                paymentRequest.getOrderTime(),
                paymentRequest.getCashOrderId(),
                paymentRequest.getOutletServiceType(),
                context);
    }

    /**
     * Returns the wlan0 hardware address as upper-case hex pairs joined by colons; for example,
     * bytes 0x0A, 0xFF, 0x01 give 0A:FF:01. A wlan0 with no hardware address gives an empty
     * string. No wlan0, or any exception, gives the fixed fallback string below.
     */
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X pads each byte to two digits and prints a negative byte as its unsigned
                    // value, and a colon follows each pair.
                    res1.append(String.format("%02X:", b));
                }

                // Drops the trailing colon; an empty byte array leaves an empty string.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    @Override
    public void startWalletPayment(PaymentCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;

        // The callback reaches only init, because this class keeps no callback field of its own.
        init(paymentRequest, null, paymentCallback, context);
        if (!paymentRequest.isUnipayFlow()) {
            sendPaymentRequest();
        } else {
            checkLinking();
        }
    }


    /***
     * Handles a UniPay response; only the response to the check linking request is acted upon.
     *
     * @param requestCode  which determines which UniPay action was performed
     */
    public void onUnipayResult(String responseJson, int requestCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(responseJson);
        if (unipayResponseModel != null && requestCode == 4500) {
            handleUnipayResponse(unipayResponseModel);
        }
    }


    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String errorMessage) {
        // Every code except 2503 goes to onUnipayResult, which ignores all but 4500.
        if (requestCode != 2503) {
            onUnipayResult(response, requestCode);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                if (meta != null && !meta.isError()) {
                    // The eligibility data is read from the data member only after meta shows no
                    // error. A JSONException, such as a missing meta or data member, is reported
                    // as a parsing error naming the option's label.
                    LazyPayEligibility lazyPayEligibility = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), LazyPayEligibility.class);
                    handleLazyPayEligibility(lazyPayEligibility);
                } else onError(meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode(),
                        meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                onError(StatusEnum.PARSING_ERROR_CODE.getCode(),
                        context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
            }
        }
    }

    /**
     * Builds the pipe-separated string DEVICE|ID|MODEL|DISPLAY|HARDWARE|MAC, keeps it for the
     * launched screen, and sends a signed check_linking request under request code 4500.
     */
    public void checkLinking() {
        deviceInfo = Build.DEVICE + "|" + Build.ID + "|" + Build.MODEL + "|"
                + Build.DISPLAY + "|" + Build.HARDWARE + "|" + getWlanMacAddress();

        Map<String ,Object> params = new HashMap<>();
        params.put( "DeviceInfo" , deviceInfo);
        // cash_order_id is sent only when it is non-null and non-empty.
        if(paymentRequest.getCashOrderId()!=null && !paymentRequest.getCashOrderId().isEmpty()){
            params.put( "cash_order_id" , paymentRequest.getCashOrderId());
        }

        PaymentApi.sendSignedRequest(context,
                this,
                paymentRequest.getAuthToken(),
                4500,
                "sdk", "check_linking",params);
    }
}
