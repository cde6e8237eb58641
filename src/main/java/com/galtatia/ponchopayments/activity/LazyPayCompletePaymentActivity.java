/*
 * Final confirmation screen for a LazyPay payment. It shows the payable amount, terms and pay-by
 * date taken from the shared PaymentRequest and the launching intent. A tap on the button sends
 * the debit, either through the legacy auto-debit API or as a Unipay request with id 4503. Replies
 * arrive in onTaskComplete: id 2500 is checked through its raw "meta" JSON, and other ids are
 * parsed by Gson into UnipayResponseModel. On success the raw reply goes back to the caller
 * through setResult and the screen closes; on failure a toast is shown and the progress overlay is
 * hidden.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class LazyPayCompletePaymentActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /**
     * Read from the "lazy_pay_txn_id" intent extra in onCreate and passed as the last argument of
     * the legacy auto-debit call; it is null if the extra is absent.
     */
    private String lazyPayTxnId;
    private RelativeLayout progressLayout;
    /**
     * Read from PaymentViewModel in workWithViewModel and replaced whenever its LiveData emits;
     * onCreate closes the screen when it is still null, and requestPayment uses it without a null
     * check.
     */
    private PaymentRequest paymentRequest;
    private PaymentViewModel viewModel;
    private ScrollView scrollView;
    private TextView titleText, amountDueText, termsText, payByDateText;
    private LinearLayout backButton;
    private Toolbar toolbar;
    private NoNetworkView noNetworkHelper;
    private IndeterminateCircularProgress circularProgress;
    private Button validateOtpButton;


    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        titleText.setText(getString(R.string.title_lazy_pay));

        // paymentRequest may still be null here, because the null check and close happen only at
        // the end of onCreate.
        if (paymentRequest != null) {
            amountDueText.setText(getString(R.string.amount_to_be_paid, paymentRequest.getPayableAmount()));
            termsText.setText(getString(R.string.lazy_pay_terms, paymentRequest.getPayableAmount()));
        }
        payByDateText.setText(getString(R.string.lazy_pay_by_date, this.getIntent().getStringExtra("payableDate")));

    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setupToolbar();

        // The title and back button are looked up under the toolbar's root view, so setupToolbar
        // must have set toolbar before these lookups.
        titleText = CommonUtils.genericView(toolbar.getRootView(), R.id.text_title);
        backButton = CommonUtils.genericView(toolbar.getRootView(), R.id.button_back);

        amountDueText = CommonUtils.genericView(this, R.id.text_amount_due);
        termsText = CommonUtils.genericView(this, R.id.text_pay_amount1);
        payByDateText = CommonUtils.genericView(this, R.id.text_pay_amount2);

        validateOtpButton = CommonUtils.genericView(this, R.id.button_validate_otp);

        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        scrollView = CommonUtils.genericView(this, R.id.scroll_view);
        circularProgress = CommonUtils.genericView(this, R.id.circular_progress);

    }

    private void onValidateClick(View v){
        requestPayment();
    }

    private void requestPayment() {
        // The overlay stays up until showError, the no-network callback or leaving the screen
        // hides it.
        progressLayout.setVisibility(View.VISIBLE);

        // The legacy flow stringifies the option id, currency flag and address id, so
        // getPaymentOption and getAddress must be non-null; the Unipay flow sends only the device
        // info field, with id 4503, which handleTaskResult routes to handleResponse.
        if(!paymentRequest.isUnipayFlow()) {
            PaymentApi.initiateLazypayAutoDebit(this, paymentRequest.getAuthToken(),
                    String.valueOf(paymentRequest.getPaymentOption().getId()),
                    paymentRequest.getOrderTime(),
                    String.valueOf(paymentRequest.isCurrencyReedemed()),
                    paymentRequest.getCashOrderId(),
                    paymentRequest.getOutletServiceType(),
                    String.valueOf(paymentRequest.getAddress().getId()),
                    lazyPayTxnId);
        } else {
            Map<String, Object> formData = new HashMap<>();
            formData.put("DeviceInfo", this.getIntent().getStringExtra("device_info"));
            PaymentApi.sendUnsignedRequest(this, this, paymentRequest.getAuthToken(),
                    4503, "sdk", "debit", formData);
        }
    }

    private void handleTaskResult(String response, int requestId) {

        // When parseResponse returns null it has already shown the error, so this just stops; ids
        // other than 4503 are parsed and then dropped.
        UnipayResponseModel responseModel = parseResponse(response);
        if(responseModel == null) return;

        if(requestId == 4503){
            handleResponse(responseModel, response);
        }
    }

    private UnipayResponseModel parseResponse(String response){
        UnipayResponseModel responseModel = null;
        try {
            // Any Gson failure is swallowed, so malformed JSON falls into the null branch below
            // and gets the fallback message.
            responseModel = new Gson().fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(responseModel == null){
            showError(null, null);
            return null;
        } else if(responseModel.getMeta() != null){
            showError(null, responseModel.getMeta());
        }

        return responseModel;
    }

    private void handleResponse(UnipayResponseModel responseModel, String response) {
        // getSuccess is a boxed Boolean, so a missing field counts as failure instead of throwing
        // on unboxing.
        if(responseModel.getSuccess() != null && responseModel.getSuccess()) returnResult(response);
        else {
            showError(responseModel, responseModel.getMeta());
        }
    }

    private void showError(UnipayResponseModel responseModel, Meta meta) {
        String message;
        // Precedence: a non-empty meta message; else, when meta exists, the generic status text;
        // with no meta, the model's non-empty message, else the generic text. For example, meta
        // null and a model message of "Declined" shows "Declined".
        if(meta == null){
            if(responseModel == null || responseModel.getMessage() == null || responseModel.getMessage().isEmpty()){
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } else message = responseModel.getMessage();
        } else if(meta.getMessage() == null || meta.getMessage().isEmpty()){
            message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        } else message = meta.getMessage();

        // With neither argument, as after a failed parse, this literal replaces the generic text
        // chosen above.
        if(meta == null && responseModel == null) message = "Oops! That is unexpected";
        progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, new Toast(this), message, Toast.LENGTH_SHORT);
    }

    private void setupToolbar() {
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // lines must stay after it.
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void onBackClick(View v){
        onBackPressed();
    }

    private void applyTheme(){
        validateOtpButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        validateOtpButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));
        circularProgress.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    @Override
    public void noAvailableInternetConnection(String message, int tag) {
        progressLayout.setVisibility(View.GONE);
        noNetworkHelper.setVisible(true);
        scrollView.setVisibility(View.GONE);

        titleText.setText(getString(R.string.title_data_services));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This slide animation reverses the one set in onCreate, so the screen leaves the way it
        // came in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazypay_complete_payment);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        lazyPayTxnId = this.getIntent().getStringExtra("lazy_pay_txn_id");

        // Order matters: the view model comes first so defaultConfigurations sees paymentRequest,
        // and views are found before theme, texts and listeners use them.
        workWithViewModel();
        initializeViews();
        applyTheme();
        defaultConfigurations();
        setEventForViews();

        // Requests start only from button taps, which come after onCreate returns, so this helper
        // exists before any no-network callback.
        noNetworkHelper = new NoNetworkView(findViewById(R.id.layout_nonetwork), "true", new NoNetworkView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkHelper.setVisible(false);
                scrollView.setVisibility(View.VISIBLE);
            }
        });

        // Without a payment request nothing can be sent, so the screen closes right after setup.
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
    public void onTaskComplete(OkHttpTask task, String data, int requestId, String errorMessage) {
        JSONObject json = null;
        Meta meta;

        // Id 498 is ignored, 2500 is checked through its raw "meta" object, and every other id
        // takes the Gson path in handleTaskResult.
        switch (requestId) {

            case 498:
                break;

            case 2500:
                try {
                    json = new JSONObject(data);
                    // getJSONObject throws JSONException when "meta" is absent, which leads to the
                    // catch branch: a toast, then the screen closes.
                    JSONObject metaObject = json.getJSONObject("meta");

                    Gson gson = new Gson();
                    meta = gson.fromJson(metaObject.toString(), Meta.class);

                    // A non-error meta hands the raw data string back to the caller unchanged.
                    if (meta != null && !meta.isError()) {
                        progressLayout.setVisibility(View.VISIBLE);
                        returnResult(data);
                    } else {
                        progressLayout.setVisibility(View.GONE);

                        CommonUtils.intentCreateToast(this, new Toast(this), meta.getMessage(), Toast.LENGTH_LONG);
                    }

                } catch (JSONException e) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    onBackPressed();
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

        validateOtpButton.setOnClickListener((View v) -> onValidateClick(v));
        backButton.setOnClickListener((View v) -> onBackClick(v));
    }

    private void returnResult(String data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("payment_lazypay_s2s_response", data);
        // Echoes the caller's REQUEST_CODE_KEY extra (0 when absent) so the launching screen can
        // match this result to its request.
        returnIntent.putExtra("REQUEST_CODE_KEY", this.getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
    }

    private void workWithViewModel() {
        // The activity-scoped provider returns the same PaymentViewModel across configuration
        // changes; the value is read at once because the observer delivers only after the activity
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
