package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * The wallet's balance ("wallet_balance") is short of the order: adds the missing money and pays
 * the order in one gateway bill, then answers like PayTmAddMoneyActivity.
 */
public class ActivityPayTmAddMoneyAndPay extends PayTmAddMoneyActivity implements OkHttpTaskListener {

    private PaymentRequest paymentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_entry);
        paymentRequest = new ViewModelProvider(this).get(PaymentViewModel.class).getPaymentRequestValue();
        initializeViews();
    }

    @Override
    public void initializeViews() {
        findViewById(R.id.edit_entry).setVisibility(View.GONE);
        BigDecimal shortfall = new BigDecimal(paymentRequest.getPayableAmount().trim())
                .subtract(new BigDecimal(getIntent().getStringExtra("wallet_balance").trim()));
        ((TextView) findViewById(R.id.text_entry_title)).setText(getString(R.string.entry_add_money_title,
                getIntent().getStringExtra("wallet_balance"), paymentRequest.getPayableAmount()));
        Button button = findViewById(R.id.button_entry);
        button.setText(R.string.sheet_pay_button);
        button.setOnClickListener(v -> {
            v.setEnabled(false);
            findViewById(R.id.progress_entry).setVisibility(View.VISIBLE);
            PaymentApi.addPaytmWalletMoney(this, paymentRequest.getAddress(), shortfall.toPlainString(),
                    paymentRequest.getAuthToken(), paymentRequest.isCurrencyReedemed(), paymentRequest.getOrderTime(),
                    paymentRequest.getCashOrderId(), paymentRequest.getOutletServiceType(), "order",
                    String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getBrand(), this);
        });
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String body, int requestCode, String url) {
        findViewById(R.id.progress_entry).setVisibility(View.GONE);
        try {
            JSONObject response = new JSONObject(body);
            Meta meta = new Gson().fromJson(response.getJSONObject("meta").toString(), Meta.class);
            if (meta != null && !meta.isError()) {
                openBill(new Gson().fromJson(response.getJSONObject("bill").toString(), PayTmBill.class));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An answer without a bill (an error meta) is the result itself.
        Intent result = new Intent();
        result.putExtra("paytm_add_money_response", body);
        result.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
