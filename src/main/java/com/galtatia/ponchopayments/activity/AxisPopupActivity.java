/*
 * Shows a waiting screen while the user completes a UPI payment in another app, polling the
 * backend about every five seconds until a final status or a timeout. onCreate reads the merchant
 * order id and time-to-live from the intent, takes the PaymentRequest from the view model, then
 * starts a countdown timer and the first delayed poll. The activity is itself the Runnable posted
 * to handler, so run() sends a status request and onTaskComplete either reposts it or finishes
 * with the raw response as the result. The finishRequested flag decides whether a back press
 * closes the screen or asks for confirmation.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AxisPopupActivity is the Activity responsible for rendering the visual layout which is shown while user is required to
 * switch to axis application for completing payment.
 */
public class AxisPopupActivity extends GaltatiaProjectActivity implements OkHttpTaskListener, Runnable {

    /**
     * Only this activity is ever posted as the Runnable, so removeCallbacks(this) drops every
     * queued poll at once.
     */
    Handler handler = new Handler();
    private CountDownTimer countDownTimer;
    private TextView otpTimerText, titleText, amountText;
    private RelativeLayout progressLayout;
    private IndeterminateCircularProgress progressView;
    private Button cancelButton;
    private int timeoutSeconds;
    private Toast toast;
    private String merchantOrderId;
    private LinearLayout backButton;
    private Long minutesLeft, secondsLeft;
    private PaymentViewModel viewModel;
    private PaymentRequest paymentRequest;
    private NoNetworkView noNetworkView;
    private Boolean callbackSuccess;
    /**
     * Set to true just before each close the code starts itself; while it is false, onBackPressed
     * shows the exit dialog instead of closing.
     */
    private boolean finishRequested = false;


    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * Hides the progress overlay and toasts a message picked from what is available. With neither
     * argument it uses the parsing-error text formatted with the payment option label; with meta
     * it uses meta's message; otherwise it uses the model's message. In the last two cases a null
     * or empty message falls back to the generic error text.
     */
    private void showResponseError(UnipayResponseModel model, Meta meta){
        progressLayout.setVisibility(View.GONE);
        String message;
        if(model == null && meta == null){
            int code = StatusEnum.PARSING_ERROR_CODE.getCode();
            message = getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        } else {
            int code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            if(meta == null){
                if(model.getMessage() == null || model.getMessage().isEmpty()){
                    message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                } else {
                    message = model.getMessage();
                }
            } else {
                if(meta.getMessage() == null || meta.getMessage().isEmpty()){
                    message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                } else {
                    message = meta.getMessage();
                }
            }
        }

        CommonUtils.intentCreateToast(AxisPopupActivity.this, toast, message, Toast.LENGTH_SHORT);
    }

    /**
     * A null success flag is treated as an error. When success is false, the status is PENDING or
     * INITIATED (any case) and the activity is still alive, another poll runs in five seconds.
     * Every other outcome ends the screen with the raw response as the result: success true, a
     * null status, or an activity that is finishing.
     */
    private void handleResponse(UnipayResponseModel model, String raw){
        if(model.getSuccess() != null){
            if(!model.getSuccess() && !isFinishing() && !isDestroyed() && model.getStatus() != null){
                if (model.getStatus().equalsIgnoreCase("PENDING") || model.getStatus().equalsIgnoreCase("INITIATED")){
                    handler.postDelayed(this, 5000);
                } else {
                    finishWithResult(raw);
                }
            } else {
                finishWithResult(raw);
            }
        } else {
            showResponseError(model, model.getMeta());
        }
    }

    private void setPaymentRequest(PaymentRequest paymentRequest){
        this.paymentRequest = paymentRequest;
    }

    /**
     * Only request code 4003, the validate_payment call made in the unipay branch of
     * checkPaymentStatus, is acted on. Other codes and unparsable replies stop here without
     * scheduling another poll.
     */
    private void handleResponseCode(String response, int code){
        Pair<Boolean, UnipayResponseModel> parsed = parseResponse(response);
        if(parsed.first && parsed.second != null){
            UnipayResponseModel model = parsed.second;
            switch (code){
                case 4003:
                    handleResponse(model, response);
                    break;
            }
        }
    }

    /**
     * Returns whether Gson ran without throwing, paired with the model. A null model, for example
     * from empty input, shows the parsing error here. A model carrying meta also shows an error
     * here but still comes back with true, so the caller goes on to handleResponse.
     */
    private Pair<Boolean, UnipayResponseModel> parseResponse(String raw){
        boolean success = false;
        UnipayResponseModel model = null;
        try {
            model = new Gson().fromJson(raw, UnipayResponseModel.class);
            success = true;
        } catch (Exception e){
            e.printStackTrace();
        }

        if(model == null){
            showResponseError(null, null);
        } else if(model.getMeta() != null){
            showResponseError(null, model.getMeta());
        }

        return new Pair<>(success, model);
    }

    /**
     * Removing pending callbacks before posting keeps at most one poll queued, and the status is
     * checked at once instead of after the usual five-second delay.
     */
    private void onNoNetworkRetry() {
        noNetworkView.setVisible(false);
        handler.removeCallbacks(this);
        handler.post(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Positive action of the exit dialog. It closes without calling setResult, so the caller gets
     * the default cancelled result.
     */
    private void finishWithSuccess() {
        finishRequested = true;
        onBackPressed();
    }

    /**
     * Cancels the countdown and returns the raw response under payment_axis_upi_response.
     * REQUEST_CODE_KEY is copied from the launching intent (0 when absent). finishRequested is set
     * before the back press so the screen closes instead of prompting.
     */
    private void finishWithResult(String responseRaw) {
        countDownTimer.cancel();
        progressLayout.setVisibility(View.GONE);
        Intent data = new Intent();
        data.putExtra("payment_axis_upi_response", responseRaw);
        data.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, data);
        finishRequested = true;
        onBackPressed();
    }

    /**
     * Called on every confirmed close and from onDestroy, so neither a queued poll nor the
     * countdown runs against a finished activity.
     */
    private void stopTimers(){
        handler.removeCallbacks(this);
        countDownTimer.cancel();
    }

    /**
     * Apply styling related configuration here
     */
    private void applyStyling() {

        cancelButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        cancelButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));
        progressView.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        progressView.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
        // The launching intent must carry payment_option_id, because equalsIgnoreCase is called on
        // it directly. For Credpay the title and the three instruction lines switch to their cred
        // texts.
        if(getIntent().getStringExtra("payment_option_id").equalsIgnoreCase("Credpay")){
            titleText.setText(R.string.payment);
            TextView acceptRequest = findViewById(R.id.string_accept_request);
            TextView openApp = findViewById(R.id.string_open_app);
            TextView completePayment = findViewById(R.id.string_complete_payment);
            acceptRequest.setText((R.string.text_info_upi2_cred));
            openApp.setText(R.string.axis_pay_features_1_cred);
            completePayment.setText(R.string.axis_pay_features_3_cred);
        }
    }

    /**
     * Confirming through the single action listener calls finishWithSuccess, which sets
     * finishRequested and closes the screen.
     */
    private void showExitDialog(){
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_dialog_axis_popup))
                .setTextNegativeAction(getString(R.string.button_no))
                .setTextPositiveAction(getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(this::finishWithSuccess)
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
    }

    /**
     * The current request is read at once so defaultConfigurations can use it during onCreate, and
     * the observer keeps the field in step with later changes. The provider scopes the view model
     * to this activity.
     */
    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, this::setPaymentRequest);
    }

    /**
     * Both branches report back to onTaskComplete because this activity is passed as the listener.
     * Unipay requests send an s2s validate_payment call with request code 4003, the only code
     * handleResponseCode handles.
     */
    public void checkPaymentStatus() {
        if(!paymentRequest.isUnipayFlow()) {
            PaymentApi.checkAxisStatus(this, this, paymentRequest.getAuthToken(), merchantOrderId, "");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("merchant_order_id", merchantOrderId);
            PaymentApi.sendOrderOrPreparedRequest(this, this, paymentRequest.getAuthToken(), 4003, "s2s",
                    "validate_payment", params);
        }

    }

    /**
     * Work with views that need to be shown by default
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        if (paymentRequest != null) {
            String amount = getString(R.string.amount_to_be_paid, paymentRequest.getPayableAmount());
            amountText.setText(amount);
        }

        // Counts down timeoutSeconds in one-second ticks, and when it ends it closes the screen
        // without a result. A TTL of 0, the default when the extra is missing, makes it finish
        // right away.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                finishRequested = true;
                onBackPressed();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds. For example,
                // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05. Under a
                // minute the 00: prefix is used, so 9000 ms shows 00:09.
                minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                String minutesText = (minutesLeft < 10 ? "0" : "") + minutesLeft;
                String sec = (secondsLeft < 10 ? "0" : "") + secondsLeft;
                otpTimerText.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) <= 0 ?
                        String.format("%s%s", "00:", sec) : String.format("%s:%s", minutesText, sec));
            }
        }.start();

        // The first status check waits five seconds; later checks are scheduled again from the
        // response handlers.
        if (paymentRequest != null) {
            handler.postDelayed(this, 5000);
        }


    }

    /**
     * Find views and store reference for them - to use them later
     */
    @Override
    public void initializeViews() {
        cancelButton = findViewById(R.id.button_cancel);
        otpTimerText = findViewById(R.id.text_otp_timer);
        titleText = CommonUtils.genericView(this, R.id.text_title);
        backButton = CommonUtils.genericView(this, R.id.button_back);
        amountText = CommonUtils.genericView(this, R.id.text_amount);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        titleText.setText(getString(R.string.axis_title));
        progressView = CommonUtils.genericView(this, R.id.circular_progress);

        // Retry hides the view and checks the status again.
        noNetworkView = new NoNetworkView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", this::onNoNetworkRetry);
    }

    @Override
    public void noAvailableInternetConnection(String identity, int serviceCode) {
        // Called by the network layer when it finds no connection. No further poll is scheduled;
        // the offline view's tap starts one through onNoNetworkRetry once a connection is back.
        progressLayout.setVisibility(View.GONE);
        noNetworkView.setVisible(true);
        titleText.setText(getString(R.string.title_data_services));
    }

    @Override
    public void onBackPressed() {
        // While finishRequested is false, every back press only opens the confirmation dialog;
        // this includes the system key and the cancel and back buttons. If closing throws,
        // finish() is the fallback.
        try {
            if (!finishRequested) {
                showExitDialog();
            } else {
                stopTimers();
                super.onBackPressed();
                progressLayout.setVisibility(View.GONE);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * onCreate method for the Activity.
     *
     * @param savedInstanceState bundle of previously saved data
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is read before the views and defaults are set up, because
        // defaultConfigurations needs the request for the amount text and the first poll.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_axis_upi);
        merchantOrderId = getIntent().getStringExtra(AxisUpiActivtiy.EXTRA_MERCHANT_ORDER_ID);
        timeoutSeconds = getIntent().getIntExtra(AxisUpiActivtiy.EXTRA_TTL, 0);
        workWithViewModel();
        initializeViews();
        applyStyling();
        setEventForViews();
        defaultConfigurations();

        // With no request, this back press opens the exit dialog, because finishRequested is still
        // false.
        if(paymentRequest == null){
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Clears queued polls and the countdown before the activity is torn down.
            stopTimers();
            super.onDestroy();
        } catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // start() restarts the timer built in defaultConfigurations with its original length; the
        // restored timeoutSeconds does not change that timer.
        timeoutSeconds = savedInstanceState.getInt(AxisUpiActivtiy.SAVED_TIMEOUT_KEY);
        countDownTimer.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AxisUpiActivtiy.SAVED_TIMEOUT_KEY, timeoutSeconds);
    }


    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseResultCode, String taskIdentity) {
        // Code 2400 carries callback_success. Boolean.valueOf is true only for the text "true" in
        // any case, so any other value keeps polling every five seconds while the activity is
        // alive. A JSON error shows a toast and schedules no further poll.
        switch (responseResultCode) {
            case 2400:
                try {
                    callbackSuccess = Boolean.valueOf(new JSONObject(response).getString("callback_success"));
                    if(!callbackSuccess && !isFinishing() && !isDestroyed()) {
                        handler.postDelayed(this, 5000);
                    } else {
                        finishWithResult(response);
                    }
                } catch (JSONException e) {
                    CommonUtils.intentCreateToast(this, toast, getString(R.string.something_wrong) ,Toast.LENGTH_LONG);
                    e.printStackTrace();
                }
                break;

                // 498 is consumed with no action and schedules no further poll.
                case 498:
                break;

            // Every other code goes through the Gson path in handleResponseCode.
            default:
                handleResponseCode(response, responseResultCode);
                break;

        }
    }


    @Override
    public void run() {
        // Runs each time the handler delivers a posted poll.
        checkPaymentStatus();
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Both buttons route to onBackPressed, so they get the same confirmation as the system
        // back key.
        cancelButton.setOnClickListener(this::onCancelClick);
        backButton.setOnClickListener(this::onBackClick);
    }


}
