package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Links the wallet of a phone number: sends an OTP to it (3300), then validates the OTP (3301).
 * The answer's meta goes back under "airtelData"; a failed request sends "Something went wrong".
 */
public class AirtelEnterPhoneNumberActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private PaymentRequest paymentRequest;
    private TextView titleText, errorText;
    private EditText entry;
    private ProgressBar progress;
    private Button button;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_entry);
        paymentRequest = new ViewModelProvider(this).get(PaymentViewModel.class).getPaymentRequestValue();
        initializeViews();
        setEventForViews();
    }

    @Override
    public void initializeViews() {
        titleText = findViewById(R.id.text_entry_title);
        errorText = findViewById(R.id.text_entry_error);
        entry = findViewById(R.id.edit_entry);
        progress = findViewById(R.id.progress_entry);
        button = findViewById(R.id.button_entry);
        titleText.setText(R.string.entry_phone_title);
        button.setText(R.string.entry_send_otp);
        if (paymentRequest != null && paymentRequest.getCustomer() != null) {
            entry.setText(paymentRequest.getCustomer().getPhone_no());
        }
    }

    @Override
    public void setEventForViews() {
        button.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            if (phoneNumber == null) {
                PaymentApi.requestAirtelOtp(this, paymentRequest.getAuthToken(), entry.getText().toString());
            } else {
                PaymentApi.validateAirtelOtp(this, paymentRequest.getAuthToken(), entry.getText().toString(), phoneNumber);
            }
        });
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String body, int requestCode, String url) {
        progress.setVisibility(View.GONE);
        try {
            JSONObject meta = new JSONObject(body).getJSONObject("meta");
            if (requestCode == 3300 && meta.optInt("code") == 200) {
                phoneNumber = entry.getText().toString();
                titleText.setText(getString(R.string.entry_otp_title, phoneNumber));
                button.setText(R.string.entry_verify);
                entry.setText("");
            } else if (requestCode == 3300) {
                errorText.setText(meta.optString("message"));
            } else if (requestCode == 3301) {
                sendResult(meta.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendResult("Something went wrong");
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        sendResult("Something went wrong");
    }

    private void sendResult(String airtelData) {
        Intent data = new Intent();
        data.putExtra("airtelData", airtelData);
        data.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
