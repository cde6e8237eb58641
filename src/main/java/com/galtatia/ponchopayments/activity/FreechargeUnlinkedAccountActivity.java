/*
 * Links a payment wallet account by OTP, shows its balance against the cart value, and then pays
 * either by debiting the wallet or by opening a payment web page. Each network step has two paths:
 * the dedicated PaymentApi wallet calls, or, when paymentRequest.isUnipayFlow() is true, generic
 * signed or unsigned requests tagged with numeric request codes. Every response comes back through
 * onTaskComplete, which dispatches on the request code to a handler that updates the views, starts
 * the next request or ends the activity. The shared state is paymentRequest from the ViewModel,
 * the OTP token, the validated flag that survives recreation, and the parsed bill. Results reach
 * the caller through setResult followed by onBackPressed, or are forwarded to a web view activity.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.os.Bundle;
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

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.FreeChargeBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.NoNetworkView;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.PaymentMetaException;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.UnipayModels.UnipayResponseModel;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FontManager;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UiStyleConfig;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreechargeUnlinkedAccountActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /**
     * Starts as the launching intent's extra and is replaced by the OTP id from a successful
     * initiate_linking response; validateOtp sends it as "token".
     */
    private String otpToken;
    /**
     * Set true only after a successful validation step; it is saved with instance state so that a
     * recreated activity re-checks linking instead of asking for the OTP again.
     */
    private boolean otpValidated;
    /**
     * Text form of the request's payable amount, parsed back to float each time it is compared
     * with the wallet balance.
     */
    private String payableAmount;
    private LinearLayout backButton;
    private TextView titleText;
    private TextView balanceText;
    private TextView walletBalanceText;
    private TextView cartValueText;
    private TextView addMoneyErrorText;
    private EditText otpEditText;
    private TextView otpErrorText;
    private TextView freechargeText;
    private Button addMoneyButton;
    private Button validateOtpButton;
    private Button resendOtpButton;
    private Toolbar toolbar;
    private LinearLayout walletBalanceLayout;
    private RelativeLayout enterAmountLayout;
    private LinearLayout otpLayout;
    private RelativeLayout progressLayout;
    private ImageView logoImage;
    private NoNetworkView noNetworkView;
    private Toast toast;
    private PaymentRequest paymentRequest;
    private PaymentViewModel viewModel;
    private IndeterminateCircularProgress circularProgress;
    /**
     * Set to "redirection" by initiatePayment, then passed to the initiate_linking request and to
     * the web view intent builder.
     */
    private String flowType;
    /**
     * Filled from the code 3005 response just before buildRedirectionIntent reads it.
     */
    private FreeChargeBill freechargeBill;

    /**
     * Returns whether Gson parsing succeeded together with the parsed model, which is null when
     * parsing failed. handleUnipayResult dispatches only when both parts are usable.
     */
    private Pair<Boolean, UnipayResponseModel> parseUnipayResponse(String result, int requestCode) {
        UnipayResponseModel responseObject = null;
        boolean isParseSuccess = true;
        try {
            Gson gson = new Gson();
            responseObject = gson.fromJson(result, UnipayResponseModel.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            isParseSuccess = false;
            // 3424 is the initiate_payment request, so a payment start whose response cannot be
            // parsed ends the screen with an empty OK result rather than staying on it.
            if (requestCode == 3424) {
                finishWithoutData();
            }
        }
        // A response that carries any meta object raises a toast here, before the per-code handler
        // runs.
        if (responseObject == null) {
            showError(null, null);
        } else if (responseObject.getMeta() != null) {
            showError(responseObject.getMeta(), null);
        }
        return new Pair<>(isParseSuccess, responseObject);
    }

    /**
     * The progress layout stays up until the response handler hides it; on the isUnipayFlow path
     * the check_linking reply returns as code 3420 and goes to handleLinkingResponse.
     */
    private void checkLinkingStatus() {
        progressLayout.setVisibility(View.VISIBLE);
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.checkFreechargeWalletBalance(this, paymentRequest.getAuthToken(),this);
        } else {
            PaymentApi.sendSignedRequest(this, this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null);
        }
    }

    /**
     * Does nothing when nothing has focus or the focused view has no window token, so it is safe
     * to call after the view has detached.
     */
    private void hideKeyboard(View currentFocus) {
        if (currentFocus != null && currentFocus.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Message precedence is meta's message, then the generic string resource when meta is present;
     * without meta it is the model's message, then the generic resource. For example, a meta with
     * an empty message yields the generic resource even when the model has its own message.
     */
    private void showError(Meta meta, UnipayResponseModel responseModel) {
        String resultMessage;

        if (meta == null) {
            if (responseModel != null && responseModel.getMessage() != null && !responseModel.getMessage().isEmpty()) {
                resultMessage = responseModel.getMessage();
            } else {
                resultMessage = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        } else {
            if (meta.getMessage() != null && !meta.getMessage().isEmpty()) {
                resultMessage = meta.getMessage();
            } else {
                resultMessage = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        }

        // This fixed text replaces the generic resource chosen above only when both arguments are
        // null, as when parsing produced no model.
        if (meta == null && responseModel == null) {
            resultMessage = "Oops! That is unexpected";
        }

        // Every error path through here also clears the progress overlay.
        progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, toast, resultMessage, Toast.LENGTH_SHORT);
    }

    /**
     * A null linked flag, or linked with no balance, is treated as an error. An explicit false
     * puts the server message under the OTP field so the user can enter one.
     */
    private void handleLinkingResponse(UnipayResponseModel responseModel) {
        if (responseModel.getLinked() != null) {
            if (!responseModel.getLinked()) {
                otpErrorText.setText(responseModel.getMessage());
                showKeyboard(otpEditText);
                CommonUtils.intentCreateToast(this, toast, responseModel.getMessage(), Toast.LENGTH_SHORT);
            } else if (responseModel.getData() != null && responseModel.getData().getBalance() != null) {
                walletBalanceText.setText(String.valueOf(responseModel.getData().getBalance()));
                cartValueText.setText(payableAmount);
                otpLayout.setVisibility(View.GONE);
                balanceText.setVisibility(View.VISIBLE);
                walletBalanceLayout.setVisibility(View.VISIBLE);
                // For example, a payable amount of "150.0" with a balance of 200 gives -50, so the
                // button reads "Pay securely". With 250 payable the shortfall is 50 and the label
                // is left as it was.
                float shortfall = Float.parseFloat(payableAmount) - responseModel.getData().getBalance();
                if (!(shortfall > 0.0F)) {
                    addMoneyButton.setText("Pay securely");
                }
                // Stores the balance text under this preference key as the linked marker.
                CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", String.valueOf(responseModel.getData().getBalance()));
            } else {
                showError(responseModel.getMeta(), responseModel);
            }
        } else {
            showError(responseModel.getMeta(), responseModel);
        }
    }

    /**
     * A missing success flag counts as failure; on success the raw response string, not the parsed
     * model, is handed back to the caller.
     */
    private void handlePaymentResponse(UnipayResponseModel responseModel, String result) {
        if (responseModel.getSuccess() == null || !responseModel.getSuccess()) {
            showError(responseModel.getMeta(), responseModel);
        } else {
            finishWithResponse(result);
        }
    }

    /**
     * The isUnipayFlow path replies as code 3424 (handleRedirectionResponse); the other path
     * replies through the code 3005 branch of onTaskComplete.
     */
    private void initiatePayment() {
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.createFreechargeOrder(this, paymentRequest, paymentRequest.getAuthToken(), this);
        } else {
            flowType = "redirection";
            Map<String, Object> params = new HashMap<>();
            params.put("TXN_AMOUNT", paymentRequest.getPayableAmount());
            PaymentApi.sendPreparedUnsignedRequest(this, this, paymentRequest.getAuthToken(), 3424, flowType, "initiate_payment", params);
        }
    }

    /**
     * Bound to the resend button. The isUnipayFlow reply arrives as 3421 and goes to
     * handleOtpResponse, which stores the new OTP token.
     */
    private void initiateLinking(View v) {
        progressLayout.setVisibility(View.VISIBLE);
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.generateFreechargeOtp(this, paymentRequest.getAuthToken(),this);
        } else {
            PaymentApi.sendPreparedRequest(v.getContext(), this, paymentRequest.getAuthToken(), 3421, flowType, "initiate_linking", null);
        }
    }

    /**
     * Success requires a true success flag, a data object and a non-empty OTP id; anything less
     * keeps the old otpToken and shows an error.
     */
    private void handleOtpResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() == null || !responseModel.getSuccess() || responseModel.getData() == null || responseModel.getData().getOtpId() == null || responseModel.getData().getOtpId().isEmpty()) {
            showError(responseModel.getMeta(), responseModel);
        } else {
            otpToken = responseModel.getData().getOtpId();
            CommonUtils.intentCreateToast(this, toast, responseModel.getMessage(), Toast.LENGTH_SHORT);
            showKeyboard(otpEditText);
        }
    }

    /**
     * Handles code 3004. An error meta shows a toast; a clean meta returns the whole response to
     * the caller. A response without a "meta" object throws into the catch, which hides progress
     * without a toast.
     */
    private void handleWalletResponse(String result) {
        try {
            JSONObject responseJson = new JSONObject(result);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            if (meta == null || meta.isError()) {
                String errorMessage = meta == null ? getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                progressLayout.setVisibility(View.GONE);
                CommonUtils.intentCreateToast(this, toast, errorMessage, Toast.LENGTH_SHORT);
            } else {
                finishWithResponse(result);
            }
        } catch (Exception exception) {
            progressLayout.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }

    /**
     * Parse errors are reported by parseUnipayResponse, so nothing further happens here on
     * failure. On success the progress overlay is hidden before dispatch, and any handler that
     * sends a new request leaves it hidden.
     */
    private void handleUnipayResult(String result, int requestCode) {
        Pair<Boolean, UnipayResponseModel> pair = this.parseUnipayResponse(result, requestCode);
        if (pair.first && pair.second != null) {
            UnipayResponseModel responseModel = pair.second;
            progressLayout.setVisibility(View.GONE);
            // These codes match the ones passed to the PaymentApi Unipay calls in this class:
            // 3420 check_linking, 3421 initiate_linking, 3422 validate_linking, 3424
            // initiate_payment, 3425 debit. Any other code is parsed but not handled.
            switch (requestCode) {
                case 3422:
                    handleLinkingInitiated(responseModel);
                    break;
                case 3420:
                    handleLinkingResponse(responseModel);
                    break;
                case 3421:
                    handleOtpResponse(responseModel);
                    break;
                case 3425:
                    handlePaymentResponse(responseModel, result);
                    break;
                case 3424:
                    handleRedirectionResponse(responseModel);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the web view, so
     * finishing here still lets the original caller receive the payment outcome.
     */
    private void handleRedirectionResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() == null || !responseModel.getSuccess()) {
            showError(responseModel.getMeta(), responseModel);
        } else {
            Intent intent = PaymentHelper.createWebViewIntent(this, responseModel, paymentRequest, flowType);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Handles code 3006. On success it only hides progress and reopens the keyboard. A missing
     * "meta" object lands in the catch and shows no message.
     */
    private void handleValidateOtpResponse(String result) {
        try {
            JSONObject responseJson = new JSONObject(result);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            if (meta == null || meta.isError()) {
                String errorMessage = meta == null ? "Something went wrong" : meta.getMessage();
                progressLayout.setVisibility(View.GONE);
                CommonUtils.intentCreateToast(this, toast, errorMessage, Toast.LENGTH_LONG);
            } else {
                progressLayout.setVisibility(View.GONE);
                showKeyboard(otpEditText);
            }
        } catch (Exception exception) {
            progressLayout.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }

    /**
     * Debit is chosen only when the balance covers the amount. The isUnipayFlow reply arrives as
     * 3425 and goes to handlePaymentResponse, which finishes with the raw response on success.
     */
    private void debitWallet() {
        progressLayout.setVisibility(View.VISIBLE);
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.debitFreechargeWallet(this, paymentRequest.getAuthToken(),paymentRequest, this);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("TXN_AMOUNT", paymentRequest.getPayableAmount());
            PaymentApi.sendUnsignedRequest(this, this, paymentRequest.getAuthToken(), 3425, "redirection", "debit", params);
        }
    }

    /**
     * Handles 3422, the validate_linking reply. On success it marks the OTP validated and re-sends
     * check_linking directly, so the balance view is refreshed without showing the progress
     * overlay again.
     */
    private void handleLinkingInitiated(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() == null || !responseModel.getSuccess()) {
            showError(responseModel.getMeta(), responseModel);
        } else {
            otpValidated = true;
            PaymentApi.sendSignedRequest(this, this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null);
        }
    }

    /**
     * -1 is Activity.RESULT_OK; the caller gets OK with an empty intent and has to tell this apart
     * from finishWithResponse by the missing extra.
     */
    private void finishWithoutData() {
        setResult(-1, new Intent());
        onBackPressed();
    }

    /**
     * Echoes back the REQUEST_CODE_KEY extra from the launching intent, defaulting to 0, so the
     * caller can match the result to its request.
     */
    private void finishWithResponse(String result) {
        Intent intent = new Intent();
        intent.putExtra("freecharge_response", result);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(-1, intent);
        onBackPressed();
    }

    private void setupToolbar() {
        // setSupportActionBar must run before the getSupportActionBar calls below, which depend on
        // it to return this toolbar.
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Handles code 3003. data.status is read before meta is checked, so a response without a data
     * object goes to the catch even when meta reports an error. Only the exact status "success"
     * marks the OTP validated and moves on to the balance check.
     */
    private void handleStatusResponse(String result) {
        try {
            JSONObject responseJson = new JSONObject(result);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            String status = responseJson.getJSONObject("data").getString("status");
            if (meta == null || meta.isError()) {
                String errorMessage = meta == null ? "Something went wrong" : meta.getMessage();
                progressLayout.setVisibility(View.GONE);
                CommonUtils.intentCreateToast(this, toast, errorMessage, Toast.LENGTH_LONG);
            } else if (status != null && status.equals("success")) {
                otpValidated = true;
                checkLinkingStatus();
            }
        } catch (JSONException exception) {
            progressLayout.setVisibility(View.GONE);
            exception.printStackTrace();
        }
    }

    /**
     * Reads the button and progress fields, so it must run after initializeViews has assigned
     * them.
     */
    private void applyTheme() {
        addMoneyButton.setTextColor(this.getResources().getColor(UiStyleConfig.getColorFilled()));
        addMoneyButton.setBackground(this.getResources().getDrawable(UiStyleConfig.getBgFilled()));
        validateOtpButton.setTextColor(this.getResources().getColor(UiStyleConfig.getColorFilled()));
        validateOtpButton.setBackground(this.getResources().getDrawable(UiStyleConfig.getBgFilled()));
        resendOtpButton.setTextColor(this.getResources().getColor(UiStyleConfig.getColorHollow()));
        circularProgress.setOuterColor(this.getResources().getColor(UiStyleConfig.getTextColor()));
        circularProgress.setImgRes(this.getResources().getDrawable(UiStyleConfig.getLoaderIcon()));
    }

    /**
     * Uses the token from the latest OTP request together with the typed OTP; the isUnipayFlow
     * reply comes back as 3422 to handleLinkingInitiated.
     */
    private void validateOtp() {
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.validateFreechargeOtp(this, otpEditText.getText().toString(), paymentRequest.getAuthToken(),this);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", otpToken);
            params.put("otp", otpEditText.getText().toString());
            PaymentApi.sendPreparedHeaderRequest(this, this, paymentRequest.getAuthToken(), 3422, "s2s", "validate_linking", params);
        }
    }

    private void workWithViewModel() {
        // Scoped to this activity. The current value is read at once so that onCreate can detect a
        // missing request, and the observer keeps the field in step with later changes.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest changedPaymentData) {
                paymentRequest = changedPaymentData;
            }
        });
    }

    /**
     * Throws PaymentMetaException when meta's code is not 200, and JSONException when the meta or
     * bill object is missing; the code 3005 branch turns both into finishWithoutData.
     */
    public <T> T parseBill(Class<T> cls, String response) throws JSONException, PaymentMetaException {
        String bill = extractBill(response);
        Gson gson = new Gson();

        return gson.fromJson(bill, cls);
    }

    /**
     * SHOW_IMPLICIT is a request, so the keyboard may stay hidden if the system declines.
     */
    public void showKeyboard(EditText editText) {
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // Builds the form post data for the Freecharge payment web page
    public Intent buildRedirectionIntent(){
        HashMap<String, String> map = new HashMap<>();

        // Bill fields are joined as key=value pairs separated by '&' in this fixed order and
        // passed on as one string.
        StringBuilder sb = new StringBuilder();
        sb.append("merchantId=" + freechargeBill.getMerchantId());
        sb.append("&amount=" + freechargeBill.getAmount());
        sb.append("&channel=" + freechargeBill.getChannel());
        sb.append("&s2sUrl=" + freechargeBill.gets2sUrl());
        sb.append("&furl=" + freechargeBill.getFurl());
        sb.append("&surl=" + freechargeBill.getSurl());
        sb.append("&merchantTxnId=" + freechargeBill.getMerchantTxnId());
        sb.append("&loginToken=" + freechargeBill.getloginToken());
        sb.append("&checksum=" + freechargeBill.getChecksum());
        String stringBuilder = sb.toString();

        // GeneralizedWebViewActivity receives these keys through the "web_values" extra, with the
        // success and failure URLs taken from the same bill.
        map.put("redirectionURL", PaymentConstants.ENDPOINT_GET_FREECHARGE_PAYMENT);
        map.put("failureURL", freechargeBill.getFurl());
        map.put("successURL", freechargeBill.getSurl());
        map.put("postData", stringBuilder);
        map.put("returnURL", "");
        map.put("divID", "freecharge_response");
        Intent intent = new Intent(this, GeneralizedWebViewActivity.class);
        intent.putExtra("web_values", map);
        return intent;
    }

    /**
     * Only a meta code of exactly 200 returns the bill. A null meta also throws, carrying null in
     * the exception.
     */
    public String extractBill(String response) throws JSONException, PaymentMetaException {
        JSONObject responseObj = new JSONObject(response);
        Meta meta = (new Gson()).fromJson(responseObj.getJSONObject("meta").toString(),Meta.class);
        if (meta != null && meta.getCode() == 200) {
            return responseObj.getJSONObject("bill").toString() ;
        } else {
            throw new PaymentMetaException(meta);
        }
    }

    @Override
    public void defaultConfigurations() {
        // Read before the null check, so the token is set even when the screen is about to close.
        otpToken = getIntent().getStringExtra("UNIPAY_FREECHARGE_RESPONSE_DATA");
        if (paymentRequest == null)
            return;
        // With no payment request this returns early, leaving payableAmount null and skipping the
        // view setup below.
        PaymentApi.initRequestParams(paymentRequest);
        payableAmount = String.valueOf(paymentRequest.getPayableAmount());
        otpEditText.setHint("Enter the OTP received");
        balanceText.setVisibility(View.GONE);
        balanceText.setText(getString(R.string.title_freecharge));
        walletBalanceLayout.setVisibility(View.GONE);
        // onCreate hides this overlay again straight after this method returns.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initializeViews() {
        setupToolbar();
        backButton = CommonUtils.genericView(toolbar, R.id.button_back);
        titleText = CommonUtils.genericView(toolbar, R.id.text_title);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        balanceText = CommonUtils.genericView(this, R.id.text_current_balance);
        walletBalanceLayout = CommonUtils.genericView(this, R.id.layout_paytm_balance);
        walletBalanceText = CommonUtils.genericView(this, R.id.text_paytm_account_balance);
        cartValueText = CommonUtils.genericView(this, R.id.text_cart_value);
        addMoneyErrorText = CommonUtils.genericView(this, R.id.text_add_money_error);
        CommonUtils.genericView(this, R.id.edit_amount_to_add);
        addMoneyButton = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        enterAmountLayout = CommonUtils.genericView(this, R.id.relative_enter_amount);
        CommonUtils.genericView(this, R.id.view_cart_separator);
        otpEditText = CommonUtils.genericView(this, R.id.edit_validate_otp);
        validateOtpButton = CommonUtils.genericView(this, R.id.button_validate_otp);
        resendOtpButton = CommonUtils.genericView(this, R.id.button_resend_otp);
        otpErrorText = CommonUtils.genericView(this, R.id.text_validate_otp_error);
        otpLayout = CommonUtils.genericView(this, R.id.layout_paytm_otp);
        logoImage = CommonUtils.genericView(this, R.id.image_paytm);
        freechargeText = CommonUtils.genericView(this, R.id.text_freecharge);
        circularProgress = CommonUtils.genericView(this, R.id.circular_progress);

        titleText.setText(getString(R.string.title_freecharge));
        freechargeText.setText(getString(R.string.text_freecharge_balance));

        logoImage.setImageResource(R.drawable.ic_freecharge);
        // The retry listener only hides the offline view and resets the title; it does not repeat
        // the failed request.
        LinearLayout layout = findViewById(R.id.layout_nonetwork);
        noNetworkView = new NoNetworkView(layout, "true", new NoNetworkView.RetryListener() {
            @Override
            public void onRetry() {
                FreechargeUnlinkedAccountActivity.this.noNetworkView.setVisible(false);
                FreechargeUnlinkedAccountActivity.this.titleText.setText(FreechargeUnlinkedAccountActivity.this.getString(R.string.title_payment_method));
            }
        });
    }

    /**
     * Called for any request that found no connection, whatever its code, so one offline view
     * covers every step.
     */
    @Override
    public void noAvailableInternetConnection(String requestTag, int requestCode) {
        progressLayout.setVisibility(View.GONE);
        noNetworkView.setVisible(true);
    }

    @Override
    public void onBackPressed() {
        // Every finish path in this activity passes through here, so the slide-out animation plays
        // on each exit.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the ViewModel supplies paymentRequest, initializeViews assigns the
        // fields that applyTheme and defaultConfigurations use, and listeners are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_and_add_money);
        workWithViewModel();
        initializeViews();
        applyTheme();
        defaultConfigurations();
        setEventForViews();
        // Hides the overlay shown by defaultConfigurations; the enter-amount section is never
        // shown on this screen.
        progressLayout.setVisibility(View.GONE);
        enterAmountLayout.setVisibility(View.GONE);
        // With no payment request the screen closes straight away, without setting a result.
        if (paymentRequest == null)
            onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontManager.applyFont(this, titleText, "Bold");
        FontManager.applyFont(this, balanceText, "Regular");
        FontManager.applyFont(this, walletBalanceText, "Regular");
        FontManager.applyFont(this, cartValueText, "Regular");
        FontManager.applyFont(this, addMoneyErrorText, "Regular");
        FontManager.applyFont(this, otpErrorText, "Regular");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored true flag skips OTP entry and reloads the balance; false clears any
        // half-typed OTP.
        otpValidated = savedInstanceState.getBoolean("BUNDLE_FREECHARGE_OTP_VALIDATION");
        if (otpValidated)
            checkLinkingStatus();
        else
            otpEditText.setText("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        (outState == null ? new Bundle() : outState).putBoolean("BUNDLE_FREECHARGE_OTP_VALIDATION", otpValidated);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String result, int requestCode, String requestTag) {
        // Codes 3002 to 3006 are handled here as the dedicated wallet-call responses; every other
        // code goes to the isUnipayFlow parser.
        switch (requestCode) {
            case 3002:
                progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(),Meta.class);
                    if (meta != null && !meta.isError()) {
                        // wallet_balance arrives as a string inside data. For example "80.5"
                        // against a payable of "80.5" leaves a shortfall of 0, which is not
                        // greater than zero, so the button reads "Pay securely".
                        float wallet_balance = Float.parseFloat(jsonObject.getJSONObject("data").getString("wallet_balance"));
                        walletBalanceText.setText(String.valueOf(wallet_balance));
                        cartValueText.setText(payableAmount);
                        otpLayout.setVisibility(View.GONE);
                        balanceText.setVisibility(View.VISIBLE);
                        walletBalanceLayout.setVisibility(View.VISIBLE);
                        if (!(Float.parseFloat(payableAmount) - wallet_balance > 0.0F))
                            addMoneyButton.setText("Pay securely");
                        CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", String.valueOf(wallet_balance));
                    } else {
                        // An error meta shows its message under the OTP field, the same way an
                        // unlinked account is handled in handleLinkingResponse.
                        if (null != meta) {
                            otpErrorText.setText(meta.getMessage());
                            showKeyboard(otpEditText);
                            CommonUtils.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_LONG);
                        } else {
                            CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception exception) {
                    progressLayout.setVisibility(View.GONE);
                    exception.printStackTrace();
                }
                break;
            case 3003:
                handleStatusResponse(result);
                break;
            case 3004:
                handleWalletResponse(result);
                break;
            case 3005:
                try {
                    freechargeBill = parseBill(FreeChargeBill.class, result);
                    Intent intent = buildRedirectionIntent();
                    // As in handleRedirectionResponse, the web view inherits this activity's
                    // result target before this activity finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                } catch (JSONException | PaymentMetaException exception) {
                    // A bad bill or a non-200 meta ends the screen with an empty OK result.
                    finishWithoutData();
                }
                break;
            case 3006:
                handleValidateOtpResponse(result);
                break;
            default:
                handleUnipayResult(result, requestCode);
                break;
        }
    }

    @Override
    public void setEventForViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(getCurrentFocus());
                onBackPressed();
            }
        });
        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                // Reads the balance back from its text view. It must be numeric, which holds once
                // a balance response has filled it.
                float currentWalletBalance = Float.parseFloat(walletBalanceText.getText().toString());
                float paymentPendingBalance = Float.parseFloat(payableAmount);
                // Equal amounts debit directly; for example a balance of 100 with 100 payable
                // debits, while 99.5 starts the payment redirection for the shortfall.
                if (currentWalletBalance >= paymentPendingBalance)
                    debitWallet();
                else
                    initiatePayment();
            }
        });
        validateOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP only shows a prompt and sends no request.
                if (otpEditText.getText().toString().isEmpty()) {
                    otpErrorText.setText("Please enter valid OTP");
                } else {
                    hideKeyboard(getCurrentFocus());
                    progressLayout.setVisibility(View.VISIBLE);
                    otpErrorText.setText("");
                    validateOtp();
                }
            }
        });
        // The button view is passed through because the isUnipayFlow request uses its context.
        resendOtpButton.setOnClickListener(v -> FreechargeUnlinkedAccountActivity.this.initiateLinking(v));
    }
}
