/*
 * Waits for a Google Pay collect payment to complete while showing a countdown. The time-to-live
 * and merchant order id come from intent extras set by the collect screen, and the payment request
 * comes from PaymentViewModel. A Handler runs this activity as a Runnable every 5 seconds to check
 * the status, either by a direct call or by a Unipay "validate_payment" request with code 3902.
 * Each pending response schedules the next check unless polling was stopped. Success sets
 * RESULT_OK with the raw response under "google_pay_data" and goes back. An error response, a
 * confirmed exit or the countdown running out also leaves the screen, and every exit releases the
 * timer and pending checks.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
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
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayTimerActivity extends GaltatiaProjectActivity implements OkHttpTaskListener, Runnable {

    /**
     * Created in startCountdown during onCreate; cancelled by releaseTimer and on success.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView timerText;
    private TextView secondsLabel;
    private TextView payButton;
    private TextView titleText;
    private ImageView backIcon;
    private PaymentViewModel viewModel;
    private PaymentRequest paymentRequest;
    private TextView progressText;
    /**
     * Seconds allowed for the payment, taken from the intent; it is 0 when the extra is missing.
     */
    private int timeToLive;
    /**
     * Starts at timeToLive, drops by one on each tick, and drives the progress bar.
     */
    private int remainingTicks;
    private Long minutes, seconds;
    private NoNetworkView noNetworkView;
    /**
     * Created during construction with no looper argument, so it uses the main thread's looper and
     * the status checks in run execute on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay_collect_flow);
        // Read before defaultConfigurations, which starts the countdown from it.
        this.timeToLive = getIntent().getIntExtra("google_pay_time_to_live", 0);
        this.remainingTicks = timeToLive;
        workWithViewModel();
        initializeViews();
        applyTheme();
        defaultConfigurations();
        setEventForViews();
        if (paymentRequest == null) {
            // Going back here also releases the timer and the first scheduled check.
            onBackPressed();
        }
    }

    private void workWithViewModel() {
        this. viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        this. paymentRequest = viewModel.getPaymentRequestValue();
        // Keeps paymentRequest current for the status checks that come later.
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest paymentRequest) {
                GooglePayTimerActivity.this.paymentRequest = paymentRequest;
            }
        });
    }

    @Override
    public void defaultConfigurations() {
        PaymentApi.initRequestParams(paymentRequest);
        this.titleText.setText(getString(R.string.title_google));
        startCountdown();
    }

    private void startCountdown() {
        // The first status check runs 5 seconds after start, apart from the once-per-second
        // countdown.
        this.handler.postDelayed(this, 5000L);
        // Counts timeToLive seconds in one-second ticks; for 180 this is 180000 ms.
        this.countDownTimer = new CountDownTimer(this.timeToLive * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the share of ticks left, as a percentage. With timeToLive 180 the
                // first tick shows 100, and after 90 ticks it shows 90 * 100 / 180 = 50.
                progressBar.setProgress(remainingTicks * 100 / (timeToLive * 1000 / 1000));
                remainingTicks--;

                // Example: millisUntilFinished = 125000 gives 2 minutes and 5 seconds, shown as "02:05". Under a
                // minute, millisUntilFinished = 45000 shows "00:45" and the label switches to seconds.
                minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                String minutesText = (minutes < 10 ? "0" : "") + minutes;
                String secondsText = (seconds < 10 ? "0" : "") + seconds;
                if ((TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) <= 0) {
                    timerText.setText(String.format("%s%s", "00:", secondsText));
                    secondsLabel.setText(getString(R.string.msg_secs));
                } else {
                    timerText.setText(String.format("%s:%s", minutesText, secondsText));
                }
            }

            @Override
            public void onFinish() {
                // Running out of time goes back without setting a result here, so the caller gets
                // the activity's default RESULT_CANCELED.
                onBackPressed();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer and pending checks are released before teardown; if that throws, finish is
        // called instead.
        try{
            releaseTimer();
            super.onDestroy();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // Releasing first stops further ticks and status checks from firing while the activity
            // leaves.
            releaseTimer();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
        FontManager.applyFont(this, payButton, "Bold");
        FontManager.applyFont(this, progressText, "Bold");
    }

    @Override
    public void setEventForViews() {
        payButton.setOnClickListener(view -> onCancelClicked(view));
        this.backIcon.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode, String status) {
        // Code 3201 responses are raw JSON with a callback_success field; other codes go through
        // the Unipay model.
        if (responseCode != 3201) {
            handleTaskResponse(response, responseCode);
        } else {
            try {
                // Boolean.valueOf is true only for the string "true" in any letter case, so any
                // other value counts as not yet paid.
                if (Boolean.valueOf(new JSONObject(response).getString("callback_success"))) {
                    countDownTimer.cancel();
                    Intent intent = new Intent();
                    intent.putExtra("google_pay_data", response);
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                } else if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed()) {
                    handler.postDelayed(this, 5000L);
                }
            } catch (JSONException e) {
                // A missing or malformed field is logged and the status is checked again in 5 s.
                e.printStackTrace();
                if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed()) {
                    handler.postDelayed(this, 5000L);
                }
            }
        }
    }

    private void checkPaymentStatus() {
        // Both branches look the payment up by the merchant order id passed in by the collect
        // screen. Code 3902 is what handleTaskResponse matches.
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.checkGooglePayStatus(this, paymentRequest.getAuthToken(), "", "",
                    getIntent().getStringExtra("google_pay_merchant_id"), this);
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("merchant_order_id", getIntent().getStringExtra("google_pay_merchant_id"));

            PaymentApi.sendOrderOrPreparedRequest(this, this, paymentRequest.getAuthToken(),
                    3902, "s2s", "validate_payment", data);
        }
    }

    private void handleTaskResponse(String response, int requestCode) {
        Pair<Boolean,UnipayResponseModel> parsedResponse = parseResponse(response);

        // A response that Gson cannot read, that reads as null, or that carries a meta block ends
        // the screen as cancelled.
        if (parsedResponse == null) {
            cancelAndExit((UnipayResponseModel) null, (Meta) null);
            return;
        }

        boolean success = parsedResponse.first;
        UnipayResponseModel data = parsedResponse.second;
        if (success) {
            // A parsed response with any other code is not acted on and schedules no further
            // check.
            if (requestCode == 3902) {
                handleStatusResponse(data, response);
            }
        }
    }

    /**
     * Returns null instead of a pair when the model is null or has meta, so any pair it returns
     * holds a non-null model without meta and a true flag.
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
            return null;
        }
        if (data.getMeta() != null) {
            return null;
        }

        return new Pair<>(success, data);
    }

    private void handleStatusResponse(UnipayResponseModel data, String response) {
        // A true success returns the raw response to the caller. A false success means the payment
        // is still pending, so another check is scheduled. A missing success flag ends the screen
        // as cancelled.
        if (data.getSuccess() != null) {
            if (data.getSuccess()) {
                countDownTimer.cancel();
                Intent intent = new Intent();
                intent.putExtra("google_pay_data", response);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            } else {
                if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed()) {
                    handler.postDelayed(this, 5000L);
                }
            }
        } else {
            cancelAndExit(data, data.getMeta());
        }
    }

    private void onCancelClicked(View view) {
        showExitDialog();
    }

    private void onBackClicked(View view) {
        showExitDialog();
    }

    @Override
    public void run() {
        checkPaymentStatus();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        this.timerText = CommonUtils.genericView(this, R.id.text_view_time);
        this.payButton = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        this.progressBar = CommonUtils.genericView(this, R.id.progressBarCircle);
        this.secondsLabel = CommonUtils.genericView(this, R.id.text_view);
        this.titleText = CommonUtils.genericView(this, R.id.text_title);
        this.backIcon = CommonUtils.genericView(this, R.id.button_back_icon);
        this.progressText = CommonUtils.genericView(this, R.id.text_progress);
        this.noNetworkView = new NoNetworkView((LinearLayout) findViewById(R.id.layout_nonetwork), "true",
                new NoNetworkView.RetryListener() {
            @Override
            public void onRetry() {
                GooglePayTimerActivity.this.noNetworkView.setVisible(false);
                GooglePayTimerActivity.this.titleText.setText(getString(R.string.title_payment_method));
                // The queued check is removed before one is posted to run at once, so a retry
                // never leaves two checks pending.
                if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed()) {
                    handler.removeCallbacks(GooglePayTimerActivity.this);
                    handler.post(GooglePayTimerActivity.this);
                }
            }
        });
    }

    @Override
    public void noAvailableInternetConnection(String error, int requestCode) {
        // No check is scheduled here; the retry listener set in initializeViews posts the next
        // one.
        this.noNetworkView.setVisible(true);
        this.titleText.setText(getString(R.string.title_data_services));
    }

    private void applyTheme() {
        this.payButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
    }

    private void releaseTimer() {
        countDownTimer.cancel();
        // A pending message 0 marks polling as stopped
        this.handler.sendEmptyMessage(0);
        // Removing the callbacks drops a check that is already queued, and the pending message 0
        // stops the response handlers from queuing another.
        this.handler.removeCallbacks(this);
    }

    private void showExitDialog() {
        // The listener set here runs onBackPressed, which releases the timer and leaves with
        // whatever result has been set so far.
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_dialog_axis_popup))
                .setTextNegativeAction(getString(R.string.button_no))
                .setTextPositiveAction(getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(() -> onBackPressed())
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold").buildDialog(this);
    }

    protected void cancelAndExit(UnipayResponseModel data, Meta meta) {
        // An empty intent with RESULT_CANCELED lets the caller tell this exit apart from a
        // success, which carries google_pay_data.
        setResult(Activity.RESULT_CANCELED, new Intent());
        onBackPressed();
    }
}
