package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

/**
 * Pays the order from the linked wallet by direct debit (3303). The server's answer goes back
 * as is under "airtel_add_money_and_pay".
 */
public class AirtelPaymentAddMoneyAndPay extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private PaymentRequest paymentRequest;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_entry);
        paymentRequest = new ViewModelProvider(this).get(PaymentViewModel.class).getPaymentRequestValue();
        initializeViews();
    }

    @Override
    public void initializeViews() {
        progress = findViewById(R.id.progress_entry);
        findViewById(R.id.edit_entry).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_entry_title)).setText(getString(R.string.entry_pay_title, paymentRequest.getPayableAmount()));
        Button button = findViewById(R.id.button_entry);
        button.setText(R.string.sheet_pay_button);
        button.setOnClickListener(v -> {
            v.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            String addressId = paymentRequest.getAddress() != null && paymentRequest.getAddress().getId() > 0
                    ? String.valueOf(paymentRequest.getAddress().getId()) : "";
            PaymentApi.initiateAirtelDirectDebit(this, paymentRequest.getAuthToken(), addressId,
                    String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getOutletServiceType(),
                    paymentRequest.getRemarks(), String.valueOf(paymentRequest.isCurrencyReedemed()),
                    paymentRequest.getOrderTime(), paymentRequest.getCashOrderId());
        });
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String body, int requestCode, String url) {
        Intent data = new Intent();
        data.putExtra("airtel_add_money_and_pay", body);
        data.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        progress.setVisibility(View.GONE);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
