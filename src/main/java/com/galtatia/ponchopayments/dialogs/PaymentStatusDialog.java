/*
 * Polls a payment backend for an order's outcome while showing a spinner, then reports the result
 * to a ResultListener. The constructor builds the window, posts the first check to the Handler
 * (the dialog itself is the Runnable), starts a countdown of timeoutSeconds and shows itself. Each
 * run() calls requestValidation, which picks a request by gateway and by the Unipay flag.
 * onTaskComplete receives the reply and either reposts run() after 5000 ms while the status is
 * still pending, or calls completePayment. Timer expiry, back presses and window detach cancel the
 * timer and pending posts and report onFinished(true).
 */
package com.galtatia.ponchopayments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.NoNetworkView;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy;
import com.galtatia.ponchopayments.activity.PaytmIntentActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Runnable lets the same instance be posted to handler, so removeCallbacks(this)
 * drops every pending poll at once.
 */
public class PaymentStatusDialog extends Dialog implements OkHttpTaskListener,Runnable{

    /**
     * Each use calls get(); the constructor, applyProgressStyle and requestValidation all assume
     * it still returns the context.
     */
    private WeakReference<Context> contextRef;
    private CountDownTimer countDownTimer;
    private String orderId = "";
    private String referenceId = "";
    private NoNetworkView noNetworkView;
    private RelativeLayout progressLayout;
    private IndeterminateCircularProgress progressView;
    /**
     * Set to true once fromJson returns without throwing, and set from callback_success for codes
     * 2208 and 2400.
     */
    private Boolean paymentSuccess = false;
    /**
     * Counted in seconds; startTimer multiplies it by 1000 for the CountDownTimer.
     */
    private int timeoutSeconds;
    /**
     * Supplies the auth token and the Unipay flag for every check, so it must be non-null.
     */
    private PaymentRequest paymentRequest;
    private GatewayType gateway;
    /**
     * Created on the thread that builds the dialog, so the posted polls run on that thread's
     * looper.
     */
    Handler handler = new Handler();
    /**
     * run() checks this flag: once it is true, the next scheduled run closes the dialog instead of
     * polling. It is public so the host can set it.
     */
    public boolean finished = false;
    ResultListener resultListener;

    /**
     * Selects which status request requestValidation sends. PHONEPE and CREDPAY are only handled
     * when the Unipay flow is on.
     */
    public enum GatewayType {
        PAYTM,AXIS,PHONEPE,CREDPAY;
    }

    /**
     * onPaymentComplete receives the raw response string of the final check. onFinished reports
     * that the dialog is closing, on back press, timer expiry or window detach.
     */
    public interface ResultListener {
        void onPaymentComplete(String response);
        void onFinished(Boolean isfinish);
    }

    /**
     * Does all setup and then shows itself, so creating an instance starts polling immediately.
     * context.get() must be non-null at this point. Width and height both wrap the content.
     */
    public PaymentStatusDialog(WeakReference<Context> context, String orderId, ResultListener listener, int timeout, GatewayType g, final String referenceId, PaymentRequest paymentRequest) {
        super(context.get());
        this.orderId = orderId;
        this.resultListener = listener;
        this.timeoutSeconds=timeout;
        this.gateway=g;
        this.referenceId=referenceId;
        this.paymentRequest=paymentRequest;
        contextRef = context;
        setContentView(R.layout.dialog_axis_payment);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        getWindow().setWindowAnimations(R.style.dialog_animation_fade);
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Views are bound before styling and before the timer, because both of those use
        // progressLayout and progressView.
        bindViews();
        applyProgressStyle();
        startTimer();
        // The dialog cannot be cancelled while polling; onBackPressed turns cancelable back on
        // before it closes.
        setCancelable(false);
        show();
    }

    /**
     * Any Gson failure is logged and leaves the model null, which closes the dialog. A parsed
     * model that carries a Meta also triggers a close, but it is still returned, so handleResult
     * goes on to check it.
     */
    private UnipayResponseModel parseResponse(String response) {
        UnipayResponseModel responseModel = null;
        try {
            responseModel = new Gson().fromJson(response, UnipayResponseModel.class);
            paymentSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseModel == null) {
            hideProgressAndClose(null, null);
        } else if (responseModel.getMeta() != null) {
            hideProgressAndClose(null, responseModel.getMeta());
        }
        return responseModel;
    }

    /**
     * Hides the spinner and closes through onBackPressed, so the close, timer cancel and
     * onFinished call happen only when the host check there passes.
     */
    private void hideProgressAndClose(UnipayResponseModel unipayResponseModel, Meta meta) {
        progressLayout.setVisibility(View.GONE);
        this.onBackPressed();
    }

    /**
     * Used for code 3601; it runs the same status check as the other Unipay codes.
     */
    private void routeResponse(UnipayResponseModel model, String response) {
        checkPaymentStatus(model, response);
    }

    /**
     * Dispatches Unipay replies by request code. Codes 4003 and 4101 (validate_payment) and 3601
     * (form request) all reach checkPaymentStatus. Any other code, or a null model, is dropped
     * after parsing.
     */
    private void handleResult(String response, int requestCode) {
        UnipayResponseModel model = parseResponse(response);
        if (model != null) {
            switch (requestCode) {
                case 4003:
                case 4101:
                    checkPaymentStatus(model, response);
                    break;
                case 3601:
                    routeResponse(model, response);
                    break;
            }
        }
    }

    /**
     * Sends one request; its reply arrives in onTaskComplete under the code given here. Example:
     * with the Unipay flow and PAYTM, the body {ORDERID: orderId, upi_flow_type: intent} goes out
     * as code 4101. Without the Unipay flow, PHONEPE and CREDPAY send nothing, so nothing reposts
     * run() and only the timer or a back press ends the wait.
     */
    private void requestValidation() {
        if (!paymentRequest.isUnipayFlow()) {
            if (gateway == GatewayType.AXIS) {
                PaymentApi.checkAxisStatus(contextRef.get(), PaymentStatusDialog.this, paymentRequest.getAuthToken(), orderId, referenceId);
            } else if (gateway == GatewayType.PAYTM) {
                PaymentApi.checkPaytmUpiStatus(contextRef.get(), PaymentStatusDialog.this, paymentRequest.getAuthToken(), orderId, referenceId);
            }
        } else {
            Map<String, Object> body = new HashMap<>();
            if (gateway == GatewayType.AXIS || gateway == GatewayType.CREDPAY) {
                body.put("merchant_order_id", orderId);
                PaymentApi.sendOrderOrPreparedRequest(contextRef.get(), this, paymentRequest.getAuthToken(), 4003, "s2s", "validate_payment", body);
            } else if (gateway == GatewayType.PAYTM) {
                body.put("ORDERID", orderId);
                body.put("upi_flow_type", "intent");
                PaymentApi.sendOrderOrPreparedRequest(contextRef.get(), this, paymentRequest.getAuthToken(), 4101, "s2s", "validate_payment", body);
            } else if (gateway == GatewayType.PHONEPE) {
                body.put("merchant_order_id", orderId);
                // PhonePe uses the form request, keyed by orderId, with code 3601.
                PaymentApi.sendFormRequest(contextRef.get(), PaymentStatusDialog.this, paymentRequest.getAuthToken(), 3601, orderId);
            }
        }
    }

    /**
     * If success is false and the status is PENDING or INITIATED (any case) while the dialog is
     * showing, another poll runs in 5000 ms. Any other non-null success completes with the raw
     * response. A null success closes without reporting a result. Example: false plus "pending"
     * polls again, while false plus "FAILED" completes.
     */
    private void checkPaymentStatus(UnipayResponseModel model, String response) {
        Boolean success = model.getSuccess();
        if (success != null) {
            if (!success && PaymentStatusDialog.this.isShowing() && model.getStatus() != null && (model.getStatus().equalsIgnoreCase("PENDING") || model.getStatus().equalsIgnoreCase("INITIATED"))) {
                handler.postDelayed(PaymentStatusDialog.this, 5000);
            } else {
                completePayment(response);
            }
        } else {
            hideProgressAndClose(model, model.getMeta());
        }
    }

    /**
     * Stops the timer and any pending polls before notifying the listener, so no further run()
     * fires. It dismisses only while showing, and only if the owner activity or the context
     * activity is not finishing. Reaching the cast assumes the context is an Activity.
     */
    private void completePayment(String response) {
        countDownTimer.cancel();
        handler.removeCallbacks(PaymentStatusDialog.this);
        resultListener.onPaymentComplete(response);
        if (((getOwnerActivity() != null && !getOwnerActivity().isFinishing()) || (contextRef.get() != null && !((Activity) contextRef.get()).isFinishing())) && isShowing()) {
            dismiss();
        }
    }

    /**
     * Left empty, so a missing connection triggers neither a retry nor a close; the countdown is
     * what ends the wait.
     */
    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
    }

    /**
     * The no-network view's retry only hides that view; it sends no new request.
     */
    private void bindViews() {
        progressLayout = (RelativeLayout) findViewById(R.id.relative_progress);
        progressView=(IndeterminateCircularProgress) findViewById(R.id.circular_progress);
        noNetworkView = new NoNetworkView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new NoNetworkView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkView.setVisible(false);
            }
        });
    }

    /**
     * True only for PaytmIntentActivity or AxisUpiActivtiy hosts, and it gates every close made
     * through onBackPressed.
     */
    private boolean isIntentActivity(){
        return contextRef.get()!=null &&
                (contextRef.get() instanceof PaytmIntentActivity || contextRef.get() instanceof AxisUpiActivtiy);
    }

    private void applyProgressStyle(){
        progressView.setOuterColor(contextRef.get().getResources().getColor(UiStyleConfig.getTextColor()));
        progressView.setImgRes(contextRef.get().getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    /**
     * The first check runs after 1 ms, and a timeout countdown starts. Example: timeoutSeconds 120
     * gives a 120000 ms countdown whose 1000 ms ticks do nothing and which ends in onBackPressed.
     */
    public void startTimer(){
        progressLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(this, 1);
        countDownTimer = new CountDownTimer(timeoutSeconds*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
               onBackPressed();
            }
        }.start();
    }
    /**
     * Cancelable is turned on first because Dialog.onBackPressed cancels only a cancelable dialog.
     * Pending polls and the timer are then stopped and onFinished(true) is reported. Exceptions
     * are logged.
     */
    @Override
    public void onBackPressed() {
        try {
            // Only handled while hosted by an intent-based payment activity
            if(isIntentActivity()) {
                setCancelable(true);
                super.onBackPressed();
                handler.removeCallbacks(PaymentStatusDialog.this);
                countDownTimer.cancel();
                resultListener.onFinished(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs when the dialog's window is removed by any close path, so cleanup and onFinished(true)
     * also happen when onBackPressed's host check fails.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            setCancelable(true);
            handler.removeCallbacks(PaymentStatusDialog.this);
            countDownTimer.cancel();
            resultListener.onFinished(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 2208 and 2400 carry JSON whose callback_success string is read with Boolean.valueOf,
     * so only "true" in any case counts as success. A false value while showing polls again in
     * 5000 ms; anything else completes. A missing key or bad JSON closes through onBackPressed.
     * Every other code goes through handleResult.
     */
    @Override
    public void onTaskComplete(OkHttpTask callerTask, String response, int requestCode, String message) {
        // Responses with code 498 are ignored
        if (requestCode != 498) {
            switch (requestCode) {
                case 2208:
                case 2400:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        paymentSuccess= Boolean.valueOf( jsonObject.getString("callback_success"));
                        if(!paymentSuccess && isShowing()){
                            handler.postDelayed(PaymentStatusDialog.this,5000);
                        } else {
                            completePayment(response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onBackPressed();
                    }
                    break;
                default:
                    handleResult(response,requestCode);
                    break;
            }
        }
    }

    /**
     * Each poll sends one request, and the next poll is scheduled only from its reply. Once
     * finished is set, a run closes everything instead of polling.
     */
    @Override
    public void run() {
        if(!finished) {
            requestValidation();
        } else {
            setCancelable(true);
            handler.removeCallbacks(PaymentStatusDialog.this);
            countDownTimer.cancel();
            dismiss();
        }
    }
}
