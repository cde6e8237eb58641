/*
 * OTP step of a LazyPay payment. The user enters an OTP, can ask for a new one once a 60-second
 * countdown ends, and a validated OTP leads straight into the debit. Each call takes one of two
 * paths. The legacy PaymentApi calls reply with ids 2500, 2501 and 2502, which are checked through
 * their raw "meta" JSON. Unipay requests 4501 (initiate_linking), 4502 (validate_linking) and 4503
 * (debit) are parsed by Gson in handleTaskResult. accountTransactionId links the linking reply to
 * the validation request. A successful debit returns the raw reply to the caller with RESULT_OK
 * and closes the screen.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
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

public class LazyPayPaymentActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private RelativeLayout progressLayout;

    private PaymentRequest paymentRequest;

    private PaymentViewModel viewModel;

    /**
     * Created and started in setEventForViews with a 60-second span and one-second ticks;
     * startResendTimer restarts it and onDestroy cancels it.
     */
    private CountDownTimer otpTimer;

    private ScrollView scrollView;

    private TextView titleText, resendText, termsText, payAmountText1, payAmountText2, otpTimerText;
    private EditText otpEditText;
    private Button verifyPayButton;
    private LinearLayout backButton;
    private Toolbar toolbar;

    private NoNetworkView noNetworkHelper;

    /**
     * Gate for startResendTimer: while true, the next call restarts the countdown and clears the
     * flag; a successful OTP request response sets it true again.
     */
    private boolean canStartTimer = true;
    /**
     * Starts from the "lazypay_account_transaction_id" extra, is replaced by a successful
     * initiate_linking reply, and is sent with the OTP in validate_linking.
     */
    private String accountTransactionId;

    private IndeterminateCircularProgress circularProgress;
    private LinearLayout resendOtpLayout;

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        this.accountTransactionId = this.getIntent().getStringExtra("lazypay_account_transaction_id");

        // Needs otpTimer, so onCreate runs setEventForViews first; because canStartTimer starts
        // true, this cancels the countdown started there, starts it again and hides the resend
        // link.
        startResendTimer();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setupToolbar();

        titleText = CommonUtils.genericView(toolbar.getRootView(), R.id.text_title);
        backButton = CommonUtils.genericView(toolbar.getRootView(), R.id.button_back);

        otpEditText = CommonUtils.genericView(this, R.id.edit_text_otp);

        resendText = CommonUtils.genericView(this, R.id.text_resend);
        termsText = CommonUtils.genericView(this, R.id.terms_and_condition_middle);
        payAmountText1 = CommonUtils.genericView(this, R.id.text_pay_amount1);
        payAmountText2 = CommonUtils.genericView(this, R.id.text_pay_amount2);

        otpTimerText = CommonUtils.genericView(this, R.id.text_otp_timer);

        verifyPayButton = CommonUtils.genericView(this, R.id.button_verify_pay);

        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        resendOtpLayout = CommonUtils.genericView(this, R.id.layout_resend_otp);
        scrollView = CommonUtils.genericView(this, R.id.scroll_view);

        circularProgress = CommonUtils.genericView(this, R.id.circular_progress);
    }

    private void requestPayment() {
        // Reached only after OTP validation succeeds. The transaction id comes straight from the
        // "lazy_pay_txn_id" extra; the Unipay branch uses id 4503, whose reply goes to
        // handlePaymentResult.
        if(!paymentRequest.isUnipayFlow()) {
            PaymentApi.initiateLazypayAutoDebit(this, paymentRequest.getAuthToken(),
                    String.valueOf(paymentRequest.getPaymentOption().getId()),
                    paymentRequest.getOrderTime(),
                    String.valueOf(paymentRequest.isCurrencyReedemed()),
                    paymentRequest.getCashOrderId(),
                    paymentRequest.getOutletServiceType(),
                    String.valueOf(paymentRequest.getAddress().getId()),
                    this.getIntent().getStringExtra("lazy_pay_txn_id"));
        } else {
            Map<String, Object> formData = new HashMap<>();
            formData.put("DeviceInfo", this.getIntent().getStringExtra("device_info"));
            PaymentApi.sendUnsignedRequest(this, this, paymentRequest.getAuthToken(),
                    4503, "sdk", "debit", formData);
        }
    }

    private void hideKeyboard(View view) {
        // Without a window token the view is not attached to a window, so nothing is done.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void handleTaskResult(String response, int requestId) {

        UnipayResponseModel responseModel = parseResponse(response);
        if(responseModel == null) return;

        // The ids match those the Unipay requests are sent with; any other id is parsed and then
        // ignored.
        switch (requestId){
            case 4501:
                handleInitiateLinking(responseModel);
                break;

            case 4502:
                handleValidateResponse(responseModel);
                break;

            case 4503:
                handlePaymentResult(responseModel, response);
                break;
        }
    }

    private void handlePaymentResult(UnipayResponseModel responseModel, String response) {
        // A null success counts as failure; on success the raw reply goes back as RESULT_OK and
        // the screen closes.
        if(responseModel.getSuccess() != null && responseModel.getSuccess()){
            Intent intent = new Intent();
            intent.putExtra("payment_lazypay_s2s_response", response);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        } else {
            showError(responseModel, responseModel.getMeta());
        }
    }

    private void handleInitiateLinking(UnipayResponseModel responseModel){
        // Success needs a non-empty account_transaction_id; only then is it stored, the countdown
        // restarted and the server message toasted. Otherwise the resend link returns at once so
        // the user can ask again.
        if(responseModel.getSuccess() != null && responseModel.getSuccess() && responseModel.getData() != null &&
                responseModel.getData().getAccount_transaction_id() != null && !responseModel.getData().getAccount_transaction_id().isEmpty()){
            accountTransactionId = responseModel.getData().getAccount_transaction_id();
            canStartTimer = true;
            startResendTimer();
            Toast.makeText(this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            resendOtpLayout.setVisibility(View.VISIBLE);
            otpTimerText.setVisibility(View.GONE);
            showError(responseModel, responseModel.getMeta());
        }
    }

    private void handleValidateResponse(UnipayResponseModel responseModel){
        // A successful validation leads straight into the debit, and the overlay stays up until
        // that reply arrives.
        if(responseModel.getSuccess() != null && responseModel.getSuccess()){
            progressLayout.setVisibility(View.VISIBLE);
            requestPayment();
        }
        else {
            progressLayout.setVisibility(View.GONE);
            showError(responseModel, responseModel.getMeta());
        }
    }

    private UnipayResponseModel parseResponse(String response){
        UnipayResponseModel responseModel = null;
        try {
            // Any Gson failure is swallowed, so malformed JSON falls into the null branch and gets
            // the fallback message.
            responseModel = new Gson().fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(responseModel == null){
            showError(null, null);
            return null;
        } else if(responseModel.getMeta() != null){
            // A reply that carries meta has its meta message toasted here, before the caller
            // checks success.
            showError(null, responseModel.getMeta());
        }

        return responseModel;
    }

    private void showError(UnipayResponseModel responseModel, Meta meta){
        String message;
        // Precedence: a non-empty meta message, else the generic text when meta exists; with no
        // meta, the model's non-empty message, else the generic text.
        if(meta == null){
            if(responseModel == null || responseModel.getMessage() == null || responseModel.getMessage().isEmpty()){
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } else message = responseModel.getMessage();
        } else if(meta.getMessage() == null || meta.getMessage().isEmpty()){
            message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        } else message = meta.getMessage();

        // With both arguments null, as after a failed parse, this literal replaces the generic
        // text chosen above.
        if(meta == null && responseModel == null) message = "Oops! That is unexpected";
        progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, new Toast(this), message, Toast.LENGTH_SHORT);
    }

    private void setupToolbar() {
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these lines
        // must follow it.
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void applyTheme(){
        resendText.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        termsText.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        verifyPayButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        verifyPayButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));
        circularProgress.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    @Override
    public void noAvailableInternetConnection(String message, int tag) {
        progressLayout.setVisibility(View.GONE);
        noNetworkHelper.setVisible(true);
        scrollView.setVisibility(View.GONE);

        titleText.setText(getString(R.string.title_data_services));

        // Beyond the shared no-network view, tag 2500 also returns RESULT_CANCELED with
        // "isInternetView" set to true and closes the screen; 2501 and 2502 keep the screen open
        // for a retry; other tags get only the shared handling.
        switch (tag) {
            case 2502:
            case 2501: {
                scrollView.setVisibility(View.GONE);
                break;
            }

            case 2500: {
                scrollView.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("isInternetView", true);
                setResult(Activity.RESULT_CANCELED, intent);
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed; if the root view has lost its window token by then,
        // hideKeyboard does nothing.
        hideKeyboard(otpEditText.getRootView());
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazypay);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // setEventForViews must come before defaultConfigurations, because startResendTimer needs
        // the otpTimer that setEventForViews creates.
        workWithViewModel();
        initializeViews();
        applyTheme();
        setEventForViews();
        defaultConfigurations();

        noNetworkHelper = new NoNetworkView(findViewById(R.id.layout_nonetwork), "true", new NoNetworkView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkHelper.setVisible(false);
                scrollView.setVisibility(View.VISIBLE);
            }
        });

        // Without a payment request no call can be made, so the screen closes right after setup.
        if(paymentRequest == null) onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks that would touch the views of a
        // destroyed activity.
        if (otpTimer != null) otpTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String data, int requestId, String errorMessage) {
        JSONObject json;
        Meta meta;

        // Id 498 is ignored, 2500, 2501 and 2502 are checked through the raw "meta" object, and
        // other ids take the Gson path in handleTaskResult.
        switch (requestId) {

            case 498:
                break;

            case 2500:

                // The overlay shows while this reply is handled and stays up on success until the
                // screen closes.
                progressLayout.setVisibility(View.VISIBLE);
                try {
                    json = new JSONObject(data);
                    JSONObject metaObject = json.getJSONObject("meta");

                    Gson gson = new Gson();
                    meta = gson.fromJson(metaObject.toString(), Meta.class);

                    if (meta != null && !meta.isError()) {
                        Intent intent = new Intent();
                        intent.putExtra("payment_lazypay_s2s_response", data);
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    } else {
                        progressLayout.setVisibility(View.GONE);

                        CommonUtils.intentCreateToast(this, new Toast(this), meta.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    progressLayout.setVisibility(View.GONE);
                    onBackPressed();
                    e.printStackTrace();
                }
                break;

            case 2501:

                // The button is re-enabled and the overlay hidden whatever the outcome.
                verifyPayButton.setEnabled(true);
                progressLayout.setVisibility(View.GONE);

                try {
                    json = new JSONObject(data);
                    JSONObject metaObject = json.getJSONObject("meta");

                    Gson gson = new Gson();
                    meta = gson.fromJson(metaObject.toString(), Meta.class);

                    // A non-error meta restarts the countdown, as handleInitiateLinking does; an
                    // error brings the resend link back at once and toasts the meta message.
                    if (meta != null && !meta.isError()) {
                        canStartTimer = true;
                        startResendTimer();
                    } else {
                        resendOtpLayout.setVisibility(View.VISIBLE);

                        CommonUtils.intentCreateToast(this, new Toast(this), meta.getMessage(), Toast.LENGTH_LONG);

                        otpTimerText.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;

            case 2502:

                progressLayout.setVisibility(View.GONE);

                try {
                    json = new JSONObject(data);
                    JSONObject metaObject = json.getJSONObject("meta");

                    Gson gson = new Gson();
                    meta = gson.fromJson(metaObject.toString(), Meta.class);

                    // A non-error meta leads into requestPayment, as handleValidateResponse does.
                    if (meta != null && !meta.isError()) {
                        progressLayout.setVisibility(View.VISIBLE);
                        requestPayment();
                    } else {
                        progressLayout.setVisibility(View.GONE);

                        CommonUtils.intentCreateToast(this, new Toast(this), meta.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    progressLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            default:
                handleTaskResult(data, requestId);
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        titleText.setText(getString(R.string.title_lazy_pay));

        // paymentRequest may be null here; in that case onCreate closes the screen after setup.
        if (paymentRequest != null)
            payAmountText1.setText(getString(R.string.lazy_pay_terms, paymentRequest.getPayableAmount()));
        payAmountText2.setText(getString(R.string.lazy_pay_by_date, this.getIntent().getStringExtra("payableDate")));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        verifyPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateOtp();
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLinking();
            }
        });

        // Started here at once and restarted by defaultConfigurations right after, so the first
        // countdown runs from the end of onCreate.
        otpTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millis) {

                String text = getString(R.string.msg_text_remaining);

                // Pads to two digits: 42000 ms shows 42, while 8500 ms gives 8 after integer
                // division and shows 08.
                if (millis/1000 > 9)
                    text += String.valueOf(millis / 1000);
                else
                    text += "0" + (millis / 1000);

                otpTimerText.setText(text);
            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown text hides and the resend link appears.
                resendOtpLayout.setVisibility(View.VISIBLE);
                otpTimerText.setVisibility(View.GONE);
            }
        }.start();

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void startLinking() {
        // While the request is in flight, the resend link is hidden and the timer text made
        // INVISIBLE so it keeps its space; the reply handler shows one of them again.
        progressLayout.setVisibility(View.VISIBLE);
        resendOtpLayout.setVisibility(View.GONE);
        otpTimerText.setVisibility(View.INVISIBLE);

        // The legacy flow asks for the OTP with the token only; the Unipay flow sends
        // initiate_linking with id 4501, which handleInitiateLinking answers.
        if(!paymentRequest.isUnipayFlow()) {
            PaymentApi.requestLazypayOtp(this, paymentRequest.getAuthToken());
        } else {
            Map<String, Object> formData = new HashMap<>();
            formData.put("DeviceInfo", this.getIntent().getStringExtra("device_info"));
            PaymentApi.sendPreparedRequest(this, this, paymentRequest.getAuthToken(),
                    4501, "sdk", "initiate_linking", formData);
        }
    }

    private void startResendTimer() {
        // After a restart the flag is false, so repeat calls do not restart the countdown; they
        // only keep the resend link hidden while the timer text is visible.
        if (canStartTimer) {
            resendOtpLayout.setVisibility(View.GONE);
            otpTimer.cancel();
            otpTimer.start();
            otpTimerText.setVisibility(View.VISIBLE);
            canStartTimer = false;
        } else {
            if (otpTimerText.getVisibility() == View.VISIBLE)
                resendOtpLayout.setVisibility(View.GONE);
        }
    }

    private void validateOtp() {
        // Only emptiness is checked; any non-empty text is sent as the OTP.
        if (otpEditText == null || otpEditText.getText().toString().isEmpty()) {
            CommonUtils.intentCreateToast(this, new Toast(this), "Please enter a valid OTP", Toast.LENGTH_LONG);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);

        // The legacy flow sends the OTP with the token; the Unipay flow adds the account
        // transaction id from linking and uses id 4502, which handleValidateResponse answers.
        if(!paymentRequest.isUnipayFlow()) {
            PaymentApi.validateLazypayOtp(this, otpEditText.getText().toString(), paymentRequest.getAuthToken());
        } else {
            Map<String, Object> formData = new HashMap<>();
            formData.put("DeviceInfo", this.getIntent().getStringExtra("device_info"));
            formData.put("account_transaction_id", accountTransactionId);
            formData.put("otp", otpEditText.getText().toString());
            PaymentApi.sendPreparedHeaderRequest(this, this, paymentRequest.getAuthToken(),
                    4502, "sdk", "validate_linking", formData);
        }
    }

    private void workWithViewModel() {
        // The activity-scoped provider keeps the same PaymentViewModel across configuration
        // changes; the value is read at once because the observer delivers only once the activity
        // is started.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest model) {
                paymentRequest = model;
            }
        });
    }
}
