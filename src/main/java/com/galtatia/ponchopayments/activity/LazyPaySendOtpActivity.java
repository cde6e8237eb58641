/*
 * Shows the amount, phone number and email of the current payment request on a LazyPay screen and,
 * when the validate button is tapped, asks the backend to send an OTP. onCreate reads the
 * PaymentRequest from PaymentViewModel before it wires the views, and leaves the screen if there
 * is none. Network replies come back through onTaskComplete: status 2501 is read as a bare meta
 * envelope, while other codes go through parseResponse, and only 4501 then reaches
 * handlePaymentResponse. On success both paths start LazyPayPaymentActivity with
 * FLAG_ACTIVITY_FORWARD_RESULT and finish, so that screen's result reaches whoever launched this
 * one.
 */
package com.galtatia.ponchopayments.activity;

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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyPaySendOtpActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private TextView titleText, amountText, emailText, mobileText;
    private Button validateButton;
    private LinearLayout backButton;
    private NoNetworkView noNetworkView;
    private PaymentViewModel viewModel;
    private PaymentRequest paymentRequest;
    private ScrollView scrollView;
    private RelativeLayout progressLayout;
    private IndeterminateCircularProgress progressView;
    private Toolbar toolbar;

    /**
     * Retry callback handed to NoNetworkView; it only restores the content that
     * noAvailableInternetConnection hid and does not resend the OTP request.
     */
    private void showContent(){
        noNetworkView.setVisible(false);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void onValidateClicked(View view) {
        sendOtp();
    }

    /**
     * Counts as success only when the success flag is true, data is present and the account
     * transaction id is non-empty; any other reply falls through to showError with the reply's
     * meta.
     */
    private void handlePaymentResponse(UnipayResponseModel unipayResponseModel) {
        if (Objects.nonNull(unipayResponseModel.getSuccess()) && unipayResponseModel.getSuccess() && Objects.nonNull(unipayResponseModel.getData())
        && Objects.nonNull(unipayResponseModel.getData().getAccount_transaction_id()) && !unipayResponseModel.getData().getAccount_transaction_id().isEmpty()) {

            CommonUtils.intentCreateToast(this, new Toast(this), unipayResponseModel.getMessage(), Toast.LENGTH_SHORT);
            Intent paymentActivityIntent = new Intent(this, LazyPayPaymentActivity.class);
            paymentActivityIntent.putExtra("device_info", getIntent().getStringExtra("device_info"));
            paymentActivityIntent.putExtra("payableDate", getIntent().getStringExtra("payableDate"));
            paymentActivityIntent.putExtra("lazypay_account_transaction_id", unipayResponseModel.getData().getAccount_transaction_id());
            paymentActivityIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", -1));
            // FORWARD_RESULT passes the next screen's result straight to this activity's caller,
            // which is why this activity can finish right after starting it.
            paymentActivityIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(paymentActivityIntent);
            finish();
        } else showError(unipayResponseModel, unipayResponseModel.getMeta());
    }

    /**
     * Picks the message in order: with no meta, the response's own message if non-empty, otherwise
     * the generic error string; with meta, the meta message if non-empty, otherwise the generic
     * string. For example, meta null and message "" gives the generic string. It always hides the
     * progress overlay before the toast.
     */
    private void showError(UnipayResponseModel unipayResponseModel, Meta meta) {
        String errorMessage = "";
        if (Objects.isNull(meta)) {
            if (Objects.nonNull(unipayResponseModel) && Objects.nonNull(unipayResponseModel.getMessage()) &&
                    !unipayResponseModel.getMessage().isEmpty())
                errorMessage = unipayResponseModel.getMessage();
            else errorMessage = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        } else if (Objects.nonNull(meta.getMessage()) && !meta.getMessage().isEmpty())
            errorMessage = meta.getMessage();
        else errorMessage = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());

        // Both arguments are null when parseResponse could not build a model, and this fixed text
        // replaces the generic string chosen above.
        if(Objects.isNull(meta) && Objects.isNull(unipayResponseModel)) errorMessage = "Oops! That is unexpected";

        progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, new Toast(this), errorMessage, Toast.LENGTH_SHORT);
    }

    private void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    /**
     * Only task code 4501 is acted on; a reply under any other code is parsed, so parse errors and
     * meta are still shown, but nothing more happens.
     */
    private void handleResponse(String response, int taskCode) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);
        if (Objects.nonNull(unipayResponseModel)) {
            int resultCode = taskCode;
            switch (resultCode) {
                case 4501: {
                    handlePaymentResponse(unipayResponseModel);
                    break;
                }
            }
        }
    }

    /**
     * Any Gson failure is caught and turned into null, so callers must null-check the result. A
     * model that carries meta has its meta error shown here but is still returned, so the caller
     * goes on to inspect it.
     */
    private UnipayResponseModel parseResponse(String response) {
        UnipayResponseModel unipayResponseModel;
        try {
            Gson gson = new Gson();
            unipayResponseModel = gson.fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            unipayResponseModel = null;
            e.printStackTrace();
        }
        if (Objects.isNull(unipayResponseModel)) showError(null, null);
        else if (Objects.nonNull(unipayResponseModel.getMeta()))
            showError(null, unipayResponseModel.getMeta());
        return unipayResponseModel;
    }

    private void sendOtp() {

        // The overlay stays visible until a response handler hides it or the activity finishes on
        // success.
        progressLayout.setVisibility(View.VISIBLE);

        // The unipay flow posts initiate_linking with task code 4501 and the device info taken
        // from the launching intent. The other flow goes through requestLazypayOtp.
        if (paymentRequest.isUnipayFlow()) {
            Map<String, Object> data = new HashMap<>();
            data.put("DeviceInfo", getIntent().getStringExtra("device_info"));
            // The activity is passed both as context and as the OkHttpTaskListener, so the reply
            // arrives in onTaskComplete with status code 4501.
            PaymentApi.sendPreparedRequest(this, this, paymentRequest.getAuthToken(), 4501, "sdk", "initiate_linking", data);
        } else PaymentApi.requestLazypayOtp(this, paymentRequest.getAuthToken());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        titleText.setText(getString(R.string.title_lazy_pay));

        // With no payment request only the title is filled in; onCreate then backs out of the
        // screen.
        if (Objects.isNull(paymentRequest)) return;
        String paybleAmount = getString(R.string.amount_to_be_paid, paymentRequest.getPayableAmount());
        amountText.setText(paybleAmount);
        String mobileString = getString(R.string.text_phone_no, paymentRequest.getCustomer().getPhone_no());
        mobileText.setText(mobileString);
        String emailString = getString(R.string.text_email_id, paymentRequest.getCustomer().getEmail());
        emailText.setText(emailString);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setupToolbar();
        titleText = CommonUtils.genericView(toolbar.getRootView(), R.id.text_title);
        backButton = CommonUtils.genericView(toolbar.getRootView(), R.id.button_back);
        amountText = CommonUtils.genericView(this, R.id.text_amount_due);
        mobileText = CommonUtils.genericView(this, R.id.text_mobile_number);
        emailText = CommonUtils.genericView(this, R.id.text_email);
        validateButton = CommonUtils.genericView(this, R.id.button_validate_otp);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        scrollView = CommonUtils.genericView(this, R.id.scroll_view);
        progressView = CommonUtils.genericView(this, R.id.circular_progress);
    }

    /**
     * Hides the overlay and the payment content, shows the no-network view and retitles the
     * screen; showContent undoes this when the user retries.
     */
    @Override
    public void noAvailableInternetConnection(String packageName, int status_code) {
        progressLayout.setVisibility(View.GONE);
        noNetworkView.setVisible(true);
        scrollView.setVisibility(View.GONE);
        titleText.setText(getString(R.string.title_data_services));
        if (status_code == 2501 || status_code == 4501)
            scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_lazypay_send_otp);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        workWithViewModel();
        initializeViews();
        applyTheme();
        defaultConfigurations();
        setEventForViews();
        noNetworkView = new NoNetworkView((LinearLayout) findViewById(R.id.layout_nonetwork), "true",
                () -> showContent());
        if(Objects.isNull(paymentRequest)) onBackPressed();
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
    public void onTaskComplete(OkHttpTask task, String result, int status_code, String baseURL) {

        switch (status_code) {
            case 2501: {
                progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // An error in meta shows its message as a long toast and keeps the user on
                    // this screen; otherwise the lazy_pay_txn_id, payableDate and REQUEST_CODE_KEY
                    // extras of the launching intent are copied into the next screen's intent.
                    if(Objects.isNull(meta) || meta.isError())
                        CommonUtils.intentCreateToast(this, new Toast(this), meta.getMessage(), Toast.LENGTH_LONG);
                    else {
                        Intent otpActivityIntent = new Intent(this, LazyPayPaymentActivity.class);
                        otpActivityIntent.putExtra("lazy_pay_txn_id", getIntent().getStringExtra("lazy_pay_txn_id"));
                        otpActivityIntent.putExtra("payableDate", getIntent().getStringExtra("payableDate"));
                        otpActivityIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", -1));
                        otpActivityIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(otpActivityIntent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 498: {
                break;
            }
            default: {
                handleResponse(result, status_code);
            }
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        validateButton.setOnClickListener(view -> onValidateClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    private void applyTheme() {
        validateButton.setTextColor(getResources().getColor(UiStyleConfig.getColorHollow()));
        validateButton.setBackground(getResources().getDrawable(UiStyleConfig.getBgHollow()));

        progressView.setOuterColor(getResources().getColor(UiStyleConfig.getTextColor()));
        progressView.setImgRes(getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    /**
     * The current value is read synchronously so onCreate's null check works right away; the
     * observer then keeps the field updated if the view model's request changes later.
     */
    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, (paymentRequest) -> setPaymentRequest(paymentRequest));
    }

    /**
     * Runs first in initializeViews because the title and back button are found through the
     * toolbar's root view.
     */
    private void setupToolbar(){
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }
}
