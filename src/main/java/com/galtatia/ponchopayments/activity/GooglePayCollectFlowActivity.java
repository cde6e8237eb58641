/*
 * Collects a phone number for a Google Pay collect request and starts that request. The payment
 * request comes from PaymentViewModel. The phone field is prefilled from the customer record and
 * can be replaced by picking a contact, which first asks for READ_CONTACTS. Tapping pay sends
 * either a direct collect call or a Unipay "initiate_payment" call with request code 3901, and the
 * reply arrives in onTaskComplete. On success the activity opens GooglePayTimerActivity with a
 * merchant order id and a time-to-live, forwards its result there, and finishes. On failure it
 * hides the progress overlay and shows a toast.
 */
package com.galtatia.ponchopayments.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.NoNetworkView;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FontManager;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the results of its own PaymentApi calls through OkHttpTaskListener, so onTaskComplete
 * and noAvailableInternetConnection are the only ways a payment attempt comes back.
 */
public class GooglePayCollectFlowActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /**
     * Read from the view model in onCreate and replaced whenever the view model's live data emits;
     * if it is still null after setup, the screen closes.
     */
    private PaymentRequest paymentRequest;
    private ImageView contactIcon;
    private EditText phoneInput;
    private Button payButton;
    private TextView amountText;
    private RelativeLayout progressLayout;
    private TextView titleText;
    private ImageView backIcon;
    private Toast toast;
    private IndeterminateCircularProgress circularProgress;
    private NoNetworkView noNetworkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay_verify);
        // The view model is read first so that paymentRequest is known before
        // defaultConfigurations fills the fields from it. Views must be bound before applyTheme
        // and setEventForViews use them.
        workWithViewModel();
        initializeViews();
        applyTheme();
        defaultConfigurations();
        setEventForViews();
        // With no payment request the screen closes right after setup; defaultConfigurations
        // returns early in that case, so it does not use the request.
        if (paymentRequest == null) {
            onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
    }

    @Override
    public void setEventForViews() {
        this.payButton.setOnClickListener(view -> onPayClicked(view));
        this.contactIcon.setOnClickListener(view -> onContactPickClicked(view));
        this.backIcon.setOnClickListener(view -> onBackClicked(view));
    }

    private void onPayClicked(View view) {
        startPayment();
    }

    private void onContactPickClicked(View view) {
        final int REQUEST_CONTACT_INFO = 4001;
        final int REQUEST_PERMISSION = 4002;
        // Without READ_CONTACTS only the permission is requested. The picker opens on the next
        // tap, or once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_PERMISSION);
        } else {
            startActivityForResult(new Intent
                    (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT_INFO);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void applyTheme() {
        this.payButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        this.payButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));
        this.circularProgress.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        this.circularProgress.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    @Override
    public void defaultConfigurations() {
        // The keyboard is requested even when there is no payment request, because this call comes
        // before the early return.
        showKeyboard(this.phoneInput);
        if (paymentRequest == null) {
            return;
        }
        // Runs with the request before the pay button can send any payment call from this screen.
        PaymentApi.initRequestParams(paymentRequest);
        this.titleText.setText(getString(R.string.title_google));
        this.phoneInput.setText(paymentRequest.getCustomer().getPhone_no());
        String amountFormatString = getString(R.string.amount_to_be_paid, paymentRequest.getPayableAmount());
        this.amountText.setText(amountFormatString);
        // Moves the cursor to the end of the prefilled number so that typing appends to it.
        this.phoneInput.setSelection(this.phoneInput.getText().length());
    }

    private void workWithViewModel() {
        PaymentViewModel viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The current value is read at once so onCreate can use it. The observer then keeps
        // paymentRequest in step with later changes for as long as this activity lives.
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, this::setPaymentRequest);
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        this.amountText = CommonUtils.genericView(this, R.id.amount_to_be_paid);
        this.phoneInput = CommonUtils.genericView(this, R.id.edit_validate_otp);
        this.payButton = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        this.progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        this.titleText = CommonUtils.genericView(this, R.id.text_title);
        this.contactIcon = CommonUtils.genericView(this, R.id.image_contact);
        this.backIcon = CommonUtils.genericView(this, R.id.button_back_icon);
        this.circularProgress = CommonUtils.genericView(this, R.id.circular_progress);
        // The no-network view is dismissed through onNetworkRestored when its retry is used.
        this.noNetworkView = new NoNetworkView((LinearLayout) findViewById(R.id.layout_nonetwork), "true",
                this::onNetworkRestored);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int responseCode, String status) {
        // Responses with code 3202 are read as raw JSON: the meta object decides success, and the
        // data object must hold merchantTxnId and time_to_live. Every other code goes through the
        // Unipay model in handleTaskResponse.
        if (responseCode == 3202) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                Meta meta = new Gson().fromJson(jsonResponse.getJSONObject("meta").toString(), Meta.class);
                if (meta != null && !meta.isError()) {
                    Intent intent = new Intent(this, GooglePayTimerActivity.class);
                    intent.putExtra("google_pay_merchant_id", jsonResponse.getJSONObject("data").getString("merchantTxnId"));
                    intent.putExtra("google_pay_time_to_live", jsonResponse.getJSONObject("data").getInt("time_to_live"));
                    // FORWARD_RESULT sends the timer's setResult to whichever activity started
                    // this one, because this one finishes right after.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                } else if (meta != null) {
                    this.progressLayout.setVisibility(View.GONE);
                    CommonUtils.intentCreateToast(this, this.toast, meta.getMessage(), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // A missing key or malformed JSON hides the overlay without showing a toast.
                this.progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            handleTaskResponse(response, responseCode);
        }
    }

    private void handleTaskResponse(String response, int responseCode) {
        // Only code 3901, the code startPayment uses for Unipay, is acted on. Any other code is
        // dropped after parseResponse has shown whatever error it found.
        Pair<Boolean, UnipayResponseModel> parsedResponse = parseResponse(response);
        boolean success = parsedResponse.first;
        UnipayResponseModel data = parsedResponse.second;
        if (success) {
            if (responseCode == 3901) {
                handlePaymentResponse(data);
            }
        }
    }

    /**
     * success only means Gson did not throw, and it stays true when the JSON has a meta block.
     * Error toasts are raised here: a null model gives the parsing message and any meta gives the
     * meta message. So a 3901 reply that has meta shows a toast and is still passed on to
     * handlePaymentResponse.
     */
    private Pair<Boolean, UnipayResponseModel> parseResponse(String response) {
        boolean success = false;
        UnipayResponseModel data = null;

        try {
            Gson gson = new Gson();
            data = gson.fromJson(response,
                    UnipayResponseModel.class);
            success = true;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (data == null) {
            showError(null, null);
        } else if (data.getMeta() != null) {
            showError(null, data.getMeta());
        }

        return new Pair<>(success, data);
    }

    @Override
    public void noAvailableInternetConnection(String error, int requestCode) {
        // The overlay is hidden and the title changed until the no-network view's retry runs
        // onNetworkRestored.
        this.progressLayout.setVisibility(View.GONE);
        this.noNetworkView.setVisible(true);
        this.titleText.setText(getString(R.string.title_data_services));
    }

    private void onNetworkRestored() {
        this.noNetworkView.setVisible(false);
        this.titleText.setText(getString(R.string.title_payment_method));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int REQUEST_CONTACT_INFO = 4001;
        final int REQUEST_PERMISSION = 4002;
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick with the contact request code is handled; a cancelled picker
        // leaves the field as it was.
        if (requestCode == REQUEST_CONTACT_INFO && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            assert contactData != null;
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The picked contact's id selects its phone rows, which are queried only when
                // HAS_PHONE_NUMBER is 1.
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (Integer.parseInt(hasPhone) == 1) {
                    Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(id)}, null);
                    assert phoneCursor != null;
                    // Each phone row overwrites the field, so for a contact with several numbers
                    // the last row decides the result. A valid earlier number can be replaced by a
                    // single space and a toast from a later short one.
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String validatedPhone = CommonUtils.validMobileNumber(phoneNumber);
                        String finalNumber = validatedPhone.replaceAll(" ", "");
                        // Example: a cleaned number of 12 characters such as "001234567890" keeps
                        // its last 10, giving "1234567890"; a cleaned number of 9 characters is
                        // rejected.
                        if (finalNumber.length() >= 10) {
                            this.phoneInput.setText(finalNumber.substring(finalNumber.length() - 10));
                            this.phoneInput.setSelection(this.phoneInput.getText().length());
                        } else {
                            this.phoneInput.setText(" ");
                            CommonUtils.intentCreateToast(this, this.toast, "Invalid Phone Number", Toast.LENGTH_LONG);
                        }
                    }
                    phoneCursor.close();
                }
            }
            // The contact cursor is closed even when it had no row.
            if (cursor != null) {
                cursor.close();
            }
        } else if (requestCode == REQUEST_PERMISSION && resultCode == Activity.RESULT_OK) {
            startActivityForResult(new Intent
                    (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT_INFO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int REQUEST_CONTACT_INFO = 4001;
        final int REQUEST_PERMISSION = 4002;
        // The request code must match the 4002 used in onContactPickClicked. A denial or an empty
        // result array does nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent
                    (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT_INFO);
        }
    }

    private void startPayment() {
        // The overlay stays visible until an error path hides it or the activity finishes on
        // success.
        this.progressLayout.setVisibility(View.VISIBLE);
        // Non-Unipay requests send the order fields and the typed phone number to the collect call
        // directly, with this activity as the context that gets the response.
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.initiateGooglePayCollect(this, paymentRequest.getAuthToken(),
                    String.valueOf(paymentRequest.getAddress().getId()),
                    String.valueOf(paymentRequest.isCurrencyReedemed()), paymentRequest.getOrderTime(),
                    String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getCashOrderId(),
                    paymentRequest.getOutletServiceType(), this.phoneInput.getText().toString());
        } else {
            // Unipay requests carry only the flow type and the phone number. Code 3901 is what
            // handleTaskResponse matches to route the reply to handlePaymentResponse.
            Map<String, Object> data = new HashMap<>();
            data.put("upi_flow_type", "collect");
            data.put("client_phone_number", this.phoneInput.getText().toString());

            PaymentApi.sendPreparedUnsignedRequest(this, this, paymentRequest.getAuthToken(),
                    3901, "s2s", "initiate_payment", data);
        }
    }

    private void handlePaymentResponse(UnipayResponseModel data) {
        // A null or false success is reported through showError with the response's meta or
        // message.
        if (data.getSuccess() != null && data.getSuccess()) {
            // Falls back to 180 seconds when the response has no TTL. For example, a ttl of 120
            // opens the timer with a two-minute countdown.
            int timeToLive = 180;
            if (data.getData() != null && data.getData().getTtl() != null) {
                timeToLive = data.getData().getTtl().intValue();
            }
            Intent intent = new Intent(this, GooglePayTimerActivity.class);
            // The merchant order id becomes the key the timer screen sends when it checks the
            // payment status.
            intent.putExtra("google_pay_merchant_id", data.getMerchant_order_id());
            intent.putExtra("google_pay_time_to_live", timeToLive);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } else {
            showError(data, data.getMeta());
        }
    }

    /**
     * Picks the toast text in this order. With neither model nor meta, it uses the parsing-error
     * string filled with the payment option label. With only a model, it uses the model's message.
     * With a meta, it uses the meta's message. In the last two cases a null or empty message falls
     * back to the generic error string; for example, a meta whose message is "" shows the generic
     * text. The progress overlay is hidden in every case.
     */
    protected void showError(UnipayResponseModel data, Meta meta) {
        String messageToShow;
        if (data == null && meta == null) {
            messageToShow = getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        } else if (meta == null) {
            if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                messageToShow = data.getMessage();
            } else {
                messageToShow = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        } else {
            if (meta.getMessage() != null && !meta.getMessage().isEmpty()) {
                messageToShow = meta.getMessage();
            } else {
                messageToShow = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        }
        this.progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, this.toast, messageToShow, Toast.LENGTH_SHORT);
    }

    private void setPaymentRequest(PaymentRequest paymentRequest) {
        // Called by the live-data observer; the new request is used by later taps of the pay
        // button.
        this.paymentRequest = paymentRequest;
    }

}
