package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galtatia.ponchopayments.dialogs.PaymentStatusDialog;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

/**
 * Bank UPI payment: opens the UPI link (EXTRA_INTENT_LINK) in a UPI app, then polls the payment
 * status for EXTRA_TIME_TO_LIVE seconds and returns it under "payment_axis_upi_response"
 * (cancelled with "no_response_received" when no answer came). The EXTRA_MERCHANT_ORDER_ID and
 * EXTRA_TTL keys are the ones the popup variant (AxisPopupActivity) reads.
 */
public class AxisUpiActivtiy extends GaltatiaProjectActivity implements PaymentStatusDialog.ResultListener {

    public static final String EXTRA_INTENT_LINK = "intent_link";
    public static final String EXTRA_TIME_TO_LIVE = "time_to_live";
    public static final String EXTRA_MERCHANT_ORDER_ID = "merchant_order_id";
    public static final String EXTRA_TTL = "ttl";
    public static final String SAVED_TIMEOUT_KEY = "saved_timeout";

    private static final int UPI_APP_REQUEST = 1;

    private PaymentRequest paymentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentRequest = new ViewModelProvider(this).get(PaymentViewModel.class).getPaymentRequestValue();
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra(EXTRA_INTENT_LINK))), UPI_APP_REQUEST);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            onFinished(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String response = data != null && data.hasExtra("response") ? data.getStringExtra("response") : "";
        new PaymentStatusDialog(new WeakReference<>(this), getIntent().getStringExtra("merchant_txn_id"), this,
                getIntent().getIntExtra(EXTRA_TIME_TO_LIVE, 180), PaymentStatusDialog.GatewayType.AXIS, response, paymentRequest);
    }

    @Override
    public void onPaymentComplete(String response) {
        Intent intent = new Intent();
        intent.putExtra("payment_axis_upi_response", response);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFinished(Boolean noResponse) {
        Intent intent = new Intent();
        intent.putExtra("no_response_received", noResponse);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
