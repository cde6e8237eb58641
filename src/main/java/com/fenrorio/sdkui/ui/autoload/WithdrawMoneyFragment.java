/*
 * Runs a bank-withdrawal screen. The user enters an amount and account details, or reuses a saved
 * account, and confirms them in a dialog. The work goes to a CashoutPresenter, and the presenter
 * answers through the UserMoneyView callbacks. From confirmation the flow either saves the account
 * or asks for an OTP, and the four-box OTP dialog feeds a token request. Payment results update
 * the host PaymentView and end in a success dialog that navigates back. The isChangeAccount
 * argument switches everything to an account-only edit with no amount, and most presenter
 * callbacks return early once the fragment is detached or its activity is finishing.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.PaymentResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.view.contract.CashoutView;
import com.fenrorio.sdkui.presenter.CashoutPresenter;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.OtpTextWatcher;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.CustomDrawableTextView;
import com.fenrorio.sdkui.ui.widgets.CustomEditText;
import com.fenrorio.sdkui.ui.widgets.OtpEditText;
import com.fenrorio.sdkui.views.UserMoneyView;
import com.google.android.material.snackbar.Snackbar;

/**
 * A simple {@link Fragment} subclass.
 */
public class WithdrawMoneyFragment extends Fragment implements View.OnClickListener,
        UserMoneyView, OtpTextWatcher.OtpInputListener, OtpEditText.DeletePress {
    /**
     * Raw balance string from the arguments; showBalance formats it for the label, and onClick
     * passes it unformatted to presenter.showCashoutConfirm.
     */
    private String balance;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; the callbacks that use it first
     * check that the fragment is still added.
     */
    private PaymentView listener;
    private RelativeLayout balanceAmountLayout;
    private LinearLayout withdrawDetailsLayout;
    private TextView balanceLabel;
    private CustomDrawableTextView proceedButton;
    /**
     * When true, only the account is edited: the save checkbox is hidden, the proceed button reads
     * "save", the amount is built as an empty Amount, and confirming always goes to the save path.
     */
    private boolean isChangeAccount;

    private CustomEditText amountEdit, accountHolderEdit, accountNumberEdit, ifscEdit;
    private AppCompatCheckBox saveAccountCheckBox;
    /**
     * Current withdrawal details. They start as the argument, are replaced on every accepted
     * proceed click and by showCashoutDetails, and are read by the confirm, save, cashout and
     * payment-result steps.
     */
    private CashoutInfo cashoutInfo;
    /**
     * Set only by updateAccountViews: true when cashoutInfo carries a non-empty account number. It
     * decides whether proceed reuses the saved account and whether onRangeChanged moves focus.
     */
    private boolean hasSavedAccount;
    /**
     * Created lazily by registerOtpReceiver and set back to null on unregister, so each resume
     * registers a fresh receiver.
     */
    private BroadcastReceiver otpReceiver;
    /**
     * Bound from the OTP dialog layout each time showOtpDialog runs, so they always refer to the
     * most recently built dialog's boxes.
     */
    OtpEditText otpBox1, otpBox2, otpBox3, otpBox4;
    /**
     * Also bound by showOtpDialog; onInputChanged null-checks otpError because text can change
     * before any OTP dialog exists.
     */
    private TextView otpError, confirmOtpButton;
    /**
     * Kept as the anchor view for the Snackbars shown by onSaveError and onRangeChanged.
     */
    private View rootView;
    private CashoutView presenter;
    /**
     * Elapsed-realtime time of the last accepted proceed click; starting at 0 lets the first click
     * through the one-second debounce.
     */
    private long lastClickTime = 0;

    public WithdrawMoneyFragment() {
    }

    /**
     * Looks up the form views, shows an initial balance, styles the IFSC field and the save
     * checkbox, and applies the change-account labels; it must run before any method that touches
     * these fields.
     */
    private void bindViews(View view) {
        balanceAmountLayout = (RelativeLayout)view.findViewById(R.id.layout_withdraw_balance_amount);
        withdrawDetailsLayout = (LinearLayout)view.findViewById(R.id.layout_withdraw_details);
        balanceLabel = (TextView)view.findViewById(R.id.label_citrus_balance);
        // Shows the raw balance; onCreateView calls showBalance right after this, which replaces
        // it with the formatted value.
        balanceLabel.setText(String.format(getString(R.string.label_withdraw_balance), balance));

        proceedButton = (CustomDrawableTextView) view.findViewById(R.id.btn_proceed_withdraw_money);

        amountEdit = view.findViewById(R.id.edt_withdraw_amount);
        accountHolderEdit = view.findViewById(R.id.edt_withdraw_acct_holder_name);
        accountNumberEdit = view.findViewById(R.id.edt_withdraw_acct_number);
        ifscEdit = view.findViewById(R.id.edt_withdraw_ifsc_code);
        // AllCaps upper-cases IFSC letters as they are typed; setFilters replaces any filters
        // declared in the layout.
        ifscEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        saveAccountCheckBox = view.findViewById(R.id.checkbox_save_account);
        LinearLayout saveAccountLayout = view.findViewById(R.id.checkbox_save_account_layout);

        // ColorStateList uses the first spec that matches, so a disabled box matches the negated
        // state and gets black, and an enabled box gets the theme colour.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] {android.R.attr.state_enabled}, // enabled
        };

        int[] colors = new int[] {
                Color.BLACK,
                ((CitrusUIActivity)getActivity()).getThemeColor()
        };

        ColorStateList checkBoxColors = new ColorStateList(states, colors);
        saveAccountCheckBox.setSupportButtonTintList(checkBoxColors);

        // The checkbox is hidden here because the confirm step in change-account mode saves the
        // account regardless of the checkbox.
        if(isChangeAccount){
            saveAccountLayout.setVisibility(View.GONE);
            proceedButton.setText(getString(R.string.btn_save));
        }
    }

    /**
     * Packs the arguments under the keys that onCreate reads back; those key strings must stay
     * identical in both places.
     */
    public static WithdrawMoneyFragment newInstance(CashoutInfo cashoutInfo, String balance,
                                                    boolean isChangeAccount) {
        WithdrawMoneyFragment fragment = new WithdrawMoneyFragment();
        Bundle args = new Bundle();
        args.putString("balance", balance);
        args.putParcelable("cashout_info", cashoutInfo);
        args.putBoolean("isChangeAccount", isChangeAccount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the details for the user to confirm. Confirm dismisses the dialog and, 300 ms later,
     * either saves the account or requests an OTP; cancel only dismisses the dialog.
     */
    private void showConfirmDialog(final CashoutInfo cashoutInfo){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View dialogLayout = View.inflate(getActivity(), R.layout
                .dialog_withdraw_confirm_details, null);

        TextView confirmWithdraw = (AppCompatTextView) dialogLayout.findViewById(R.id
                .btn_confirm_withdraw);
        TextView cancelWithdraw = (AppCompatTextView) dialogLayout.findViewById(R.id
                .btn_cancel_withdraw);
        TextView withdrawAmount = (AppCompatTextView) dialogLayout.findViewById(R.id
                .tv_withdraw_amount);
        TextView withdrawIfscCode = (AppCompatTextView) dialogLayout.findViewById(R.id
                .tv_withdraw_ifsc_code);
        TextView withdrawAccountNo = (AppCompatTextView) dialogLayout.findViewById(R.id
                .tv_withdraw_account_no);
        TextView withdrawName = (AppCompatTextView) dialogLayout.findViewById(R.id
                .tv_withdraw_name);
        LinearLayout amountContainer = dialogLayout.findViewById(R.id
                .withdraw_details_amount_layout);
        // The amount row is hidden in change-account mode because the amount there is always
        // empty.
        if (isChangeAccount){
            amountContainer.setVisibility(View.GONE);
        }

        withdrawAccountNo.setText(cashoutInfo.getAccountNo());
        withdrawIfscCode.setText(cashoutInfo.getIfscCode());
        withdrawName.setText(cashoutInfo.getAccountHolderName());
        withdrawAmount.setText(cashoutInfo.getAmount().getValue());

        confirmWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed first, then the next step is posted 300 ms later on the
                // current looper; the checkbox is read when the runnable runs, not when the dialog
                // opened.
                dialog.dismiss();
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the account is being changed or the user ticked "save", the presenter
                        // saves the details first, and in withdraw mode the OTP request then comes
                        // from showProgress. Otherwise the OTP is requested straight away with the
                        // host's customer id.
                        if (isChangeAccount || saveAccountCheckBox.isChecked()) {
                            // Uses the field rather than the parameter; both callers set the field
                            // to that same object just before showing the dialog.
                            presenter.onCashoutInfoSaved(WithdrawMoneyFragment.this.cashoutInfo);
                        } else {
                            showMessageResId(R.string.progress_msg_sending_otp);
                            presenter.showOtpPrompt(((BaseActivity) getActivity()).getCustomerId());
                        }
                    }
                }, 300);
            }
        });

        cancelWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the rounded white background applied to the layout
        // below show its corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        int backgroundColor = UiUtils.getColor(getActivity(), R.color.citrus_white);
        UiUtils.setRoundedBackgroundColor(backgroundColor, dialogLayout, getActivity());

        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    /**
     * Reports a completed withdrawal using the response's amount and transaction id. Pressing OK
     * or cancelling the dialog leaves the screen 400 ms later through the host's back handling.
     */
    private void showWithdrawSuccessDialog(PaymentResponse response){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View dialogLayout = View.inflate(getActivity(), R.layout.dialog_withdraw_success, null);

        TextView okButton = (AppCompatTextView) dialogLayout.findViewById(R.id.btn_ok_withdraw_success);
        TextView messageTextView = (AppCompatTextView) dialogLayout.findViewById(R.id.msg_withdraw_success);

        ImageView transactionSuccessIcon = dialogLayout.findViewById(R.id.img_success_icon);
        transactionSuccessIcon.setColorFilter(UiUtils.getPrimaryColor(getActivity()));

        messageTextView.setText(String.format(getActivity().getString(R.string.message_withdraw_success), response.getTransactionAmount().getValue(), response.getTransactionId()));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // dismiss() does not fire the cancel listener, so this OK path posts its own back
                // press and navigation happens only once.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);
            }
        });

        // Covers cancelling the dialog without pressing OK, for example with the back key, and
        // leaves the screen the same way.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        int backgroundColor = UiUtils.getColor(getActivity(), R.color.citrus_white);
        UiUtils.setRoundedBackgroundColor(backgroundColor, dialogLayout, getActivity());

        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    /**
     * Only request code 11, the READ_SMS request below, is handled; an empty grantResults array,
     * which means the request was interrupted, is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 11:
                int permissionGranted = grantResults.length > 0 ? grantResults[0]
                        : PackageManager.PERMISSION_DENIED;
                break;
        }
    }

    /**
     * Runtime permission checks apply only from API 23 (M); on older versions the manifest
     * permission is granted at install, so nothing is requested.
     */
    private void requestSmsPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_SMS) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_SMS}, 11);
            }
        }
    }

    /**
     * Builds the receiver for local OTP broadcasts: it reads the OTP_VALUE extra and skips null or
     * empty values, and autoFillOtp then acts only on exactly four characters.
     */
    private void createOtpReceiver(){
        otpReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                final String otp = bundle.getString("OTP_VALUE");
                AppLogger.getInstance().logDebug("Message otp received");
                if (!TextUtils.isEmpty(otp)) {
                    autoFillOtp(otp);
                }
            }
        };
    }

    private void bindProceedClick(){
        proceedButton.setOnClickListener(this);
    }

    /**
     * Pre-fills the form from the saved account; updateAccountViews calls it only in
     * change-account mode with a saved account number.
     */
    private void fillAccountFields(){
        accountHolderEdit.setText(cashoutInfo.getAccountHolderName());
        accountNumberEdit.setText(cashoutInfo.getAccountNo());
        ifscEdit.setText(cashoutInfo.getIfscCode());
    }


    /**
     * Confirms that the account was updated, with one button that, like cancelling, leaves the
     * screen 400 ms later.
     */
    private void showAccountUpdateDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View dialogLayout = View.inflate(getActivity(),
                R.layout.dialog_signle_button_layout, null);

        TextView header = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_header);
        TextView message = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_message);
        TextView btn = (TextView) dialogLayout.findViewById(R.id.single_btn_dialog_btn);

        header.setText(getString(R.string.label_auto_load_update_success_header));
        message.setText(getString(R.string.withdraw_account_update));
        btn.setText(getString(R.string.btn_back_to_wallet));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 400);
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        int backgroundColor = UiUtils.getColor(getActivity(), R.color.citrus_white);
        UiUtils.setRoundedBackgroundColor(backgroundColor, dialogLayout, getActivity());

        dialog.setContentView(dialogLayout);
        dialog.show();

    }

    /**
     * Builds the OTP dialog and rebinds the box fields to it. Confirm either reports an incomplete
     * OTP or dismisses the dialog and, 400 ms later and only if still attached, sends the token
     * request with the sign-in id, secret, grant type string, customer id and the joined OTP.
     */
    private void showOtpDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View dialogLayout = View.inflate(getActivity(), R.layout.dialog_enter_otp, null);

        bindOtpViews(dialogLayout);

        confirmOtpButton = (TextView) dialogLayout.findViewById(R.id.btn_confirm_otp);
        otpError = (TextView) dialogLayout.findViewById(R.id.otp_error);

        confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOtpComplete()) {
                    dialog.dismiss();
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || !isAdded()
                                    || getActivity().isFinishing()) {
                                return;
                            }
                            CitrusClient citrusClient = CitrusClient.getInstance(getActivity());
                            presenter.showTokenRequest(citrusClient.getSigninId(), citrusClient.getSigninSecret(), "onetimepass",
                                    ((BaseActivity) getActivity()).getCustomerId(), getEnteredOtp());
                        }
                    }, 400);
                } else {
                    otpError.setVisibility(View.VISIBLE);
                    otpError.setText(getActivity().getString(R.string.err_enter_valid_otp));
                }
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        int backgroundColor = UiUtils.getColor(getActivity(), R.color.citrus_white);
        UiUtils.setRoundedBackgroundColor(backgroundColor, dialogLayout, getActivity());

        dialog.setContentView(dialogLayout);
        dialog.show();

        // Opens the keyboard and focuses the first box so typing starts at digit one.
        UiUtils.showKeyboard(getActivity(), otpBox1);
        otpBox1.setFocusableInTouchMode(true);
        otpBox1.setFocusable(true);
        otpBox1.requestFocus();

    }

    /**
     * True only when every one of the four boxes has text; it checks emptiness, not whether the
     * text is a digit. Example: boxes "1", "", "3", "4" give false at the second box.
     */
    private boolean isOtpComplete(){
        if (TextUtils.isEmpty(otpBox1.getText())){
            return false;
        } else if (TextUtils.isEmpty(otpBox2.getText())){
            return false;
        } else if (TextUtils.isEmpty(otpBox3.getText())){
            return false;
        }else if (TextUtils.isEmpty(otpBox4.getText())){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Joins the trimmed box contents in order; boxes "5", "8", "2", "1" give "5821".
     */
    private String getEnteredOtp() {
        return otpBox1.getText().toString().trim() + otpBox2.getText().toString().trim()
                + otpBox3.getText().toString().trim() + otpBox4.getText().toString().trim();
    }

    /**
     * After a successful withdrawal, passes the details to the host only if "save" was ticked,
     * updates the host's balance from the response, and shows the success dialog.
     */
    @Override
    public void onPaymentResponse(final PaymentResponse response) {

        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        if (saveAccountCheckBox.isChecked()){
            listener.showCashoutInfo(cashoutInfo);
        }

        listener.showAmount(response.getBalanceAmount());
        showWithdrawSuccessDialog(response);
    }

    /**
     * Only reacts to the callback by opening the OTP dialog; nothing in the response is read.
     */
    @Override
    public void onUmResponse(CitrusUMResponse response) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        showOtpDialog();
    }

    /**
     * Registers the receiver for the local "OTP_SMS_RECEIVED" action; the sender must use the same
     * action string, and unregisterOtpReceiver must undo it.
     */
    void registerOtpReceiver(){
        if(otpReceiver == null){
            createOtpReceiver();
        }
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver,
                new IntentFilter("OTP_SMS_RECEIVED"));
    }

    /**
     * Shows the given progress text as a toast through the host.
     */
    public void showProgressMessage(int progressMsgId) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        listener.showToast(getString(progressMsgId));
    }

    /**
     * Every box gets an OtpTextWatcher configured with 4 and this fragment as input listener, plus
     * delete-press callbacks that move focus back to the previous box.
     */
    void bindOtpViews(View layout){
        otpBox1 = layout.findViewById(R.id.otpEdit_box1);
        otpBox2 = layout.findViewById(R.id.otpEdit_box2);
        otpBox3 = layout.findViewById(R.id.otpEdit_box3);
        otpBox4 = layout.findViewById(R.id.otpEdit_box4);

        otpBox1.addTextChangedListener(new OtpTextWatcher(otpBox1, getActivity(), 4, this));
        otpBox2.addTextChangedListener(new OtpTextWatcher(otpBox2, getActivity(), 4, this));
        otpBox3.addTextChangedListener(new OtpTextWatcher(otpBox3, getActivity(), 4, this));
        otpBox4.addTextChangedListener(new OtpTextWatcher(otpBox4, getActivity(), 4, this));

        otpBox1.setDeletePressListener(this);
        otpBox2.setDeletePressListener(this);
        otpBox3.setDeletePressListener(this);
        otpBox4.setDeletePressListener(this);
    }

    /**
     * Shows the error's message through MessageUtils.
     */
    @Override
    public void onFetchError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        MessageUtils.showMessage(getActivity(), error.getMessage(), true);
    }

    /**
     * Fills the boxes one digit at a time: box 1 at once, then boxes 2, 3 and 4 after 120, 220 and
     * 320 ms, and presses confirm at 450 ms so that isOtpComplete sees all four digits. Codes of
     * any other length are ignored, each delayed step first checks that the fragment is still
     * attached, and exceptions are logged rather than thrown.
     */
    public void autoFillOtp(final String otpCode){
        try {
            if (otpCode.length() == 4){
                otpBox1.setText(otpCode.charAt(0)+"");
                otpBox2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded()
                                || getActivity().isFinishing()) {
                            return;
                        }
                        otpBox2.setText(otpCode.charAt(1) + "");
                    }
                }, 120);

                otpBox3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded()
                                || getActivity().isFinishing()) {
                            return;
                        }
                        otpBox3.setText(otpCode.charAt(2)+"");
                    }
                }, 220);

                otpBox4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded()
                                || getActivity().isFinishing()) {
                            return;
                        }
                        otpBox4.setText(otpCode.charAt(3)+"");
                        // Puts the cursor after the last digit.
                        otpBox4.setSelection(otpBox4.getText().length());
                    }
                }, 320);

                confirmOtpButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() == null || !isAdded()
                                || getActivity().isFinishing()) {
                            return;
                        }
                        // Runs confirm's own click listener, so the completeness check and the
                        // delayed token request apply just as for a manual tap.
                        confirmOtpButton.performClick();
                    }
                }, 450);

            }
        } catch (Exception e){
            AppLogger.getInstance().logException("OtpException", e);
        }

    }

    /**
     * Clears the reference after unregistering so the next registerOtpReceiver builds a new
     * receiver.
     */
    void unregisterOtpReceiver(){
        if (otpReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
            otpReceiver = null;
        }
    }

    /**
     * Sends the message text to the host's status area with the flag set to false.
     */
    public void showMessageResId(int messageResId) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        listener.setStatusMessage(false, getString(messageResId));
    }

    /**
     * Shows the save error in a long Snackbar anchored on the root view.
     */
    @Override
    public void onSaveError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        Snackbar snackbar = Snackbar.make(rootView, error.getMessage(), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Chooses the layouts from cashoutInfo. With no saved account number both layouts show and the
     * form is empty. With a saved number, change-account mode hides the balance and pre-fills the
     * form, and withdraw mode shows the balance and hides the form. A null cashoutInfo shows the
     * form and leaves the balance layout as inflated.
     */
    public void updateAccountViews(){
        if (cashoutInfo != null){
            if (TextUtils.isEmpty(cashoutInfo.getAccountNo())){
                balanceAmountLayout.setVisibility(View.VISIBLE);
                withdrawDetailsLayout.setVisibility(View.VISIBLE);
                hasSavedAccount = false;
            } else {
                hasSavedAccount = true;

                if (isChangeAccount){

                    balanceAmountLayout.setVisibility(View.GONE);
                    withdrawDetailsLayout.setVisibility(View.VISIBLE);
                    fillAccountFields();
                } else {
                    balanceAmountLayout.setVisibility(View.VISIBLE);
                    withdrawDetailsLayout.setVisibility(View.GONE);
                }
            }

        } else {
            hasSavedAccount = false;
            withdrawDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        MessageUtils.showMessage(getActivity(), error.getMessage(), true);
    }

    /**
     * Any edit in an OTP box clears the error; INVISIBLE keeps the error's space in the layout, so
     * the dialog does not change size.
     */
    @Override
    public void onInputChanged() {
        if (otpError!= null && otpError.getVisibility() == View.VISIBLE){
            otpError.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In change-account mode, hides the keyboard, hands the new details to the host and shows the
     * update dialog. In withdraw mode it shows the sending-OTP message and requests the OTP.
     */
    @Override
    public void showProgress() {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        if (isChangeAccount) {
            hideLoader();
            listener.showCashoutInfo(cashoutInfo);
            showAccountUpdateDialog();
        } else {
            showProgressMessage(R.string.progress_msg_sending_otp);
            presenter.showOtpPrompt(((BaseActivity) getActivity()).getCustomerId());
        }
    }

    /**
     * Shows the error's message through MessageUtils, as onFetchError does.
     */
    @Override
    public void onUpdateError(CitrusError error) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        com.fenrorio.sdkui.ui.utils.MessageUtils.showMessage(getActivity(), error.getMessage(), true);
    }

    /**
     * Formats the raw balance for the label and logs the formatted value; it has no attachment
     * guard, so it must run while the views are bound.
     */
    public void showBalance() {
        String formattedBalance = UiUtils.formatAmountString(balance);
        balanceLabel.setText(String.format(getString(R.string.label_withdraw_balance), formattedBalance));
        AppLogger.getInstance().logDebug("WithDrawMoneyFragment", formattedBalance);

    }

    /**
     * Shows the withdrawing message and starts the cashout with the current cashoutInfo.
     */
    @Override
    public void hideProgress() {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        showProgressMessage(R.string.progress_msg_withdraw_money);
        presenter.onCashoutStarted(cashoutInfo);
    }

    /**
     * Replaces the stored details with those given by the presenter and asks the user to confirm
     * them.
     */
    @Override
    public void showCashoutDetails(CashoutInfo cashoutInfo) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        this.cashoutInfo = cashoutInfo;
        showConfirmDialog(cashoutInfo);
    }

    /**
     * Asks the host to hide the keyboard.
     */
    @Override
    public void hideLoader() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        listener.hideKeyboard();
    }

    /**
     * Shows the no-internet message through MessageUtils.
     */
    @Override
    public void showNetworkError() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        com.fenrorio.sdkui.ui.utils.MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
    }

    /**
     * Shows the message, then focuses the field named by the tag: 1 holder, 2 account number, 3
     * IFSC, 4 amount; other tags move nothing. The focus move is skipped whenever hasSavedAccount
     * is true.
     */
    @Override
    public void onRangeChanged(int messageResId, int errorFieldTag) {
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        Snackbar snackbar = Snackbar.make(rootView, getString(messageResId), Snackbar.LENGTH_LONG);
        snackbar.show();

        if (!hasSavedAccount) {
            switch (errorFieldTag) {
                case 4: {
                    amountEdit.requestFocus();
                    break;
                }
                case 1: {
                    accountHolderEdit.requestFocus();
                    break;
                }
                case 2: {
                    accountNumberEdit.requestFocus();
                    break;
                }
                case 3: {
                    ifscEdit.requestFocus();
                    break;
                }
                    default:
                        break;
            }
        }
    }

    /**
     * The host must implement PaymentView; otherwise attaching fails with a ClassCastException
     * carrying the host's name.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (PaymentView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Handles only the proceed button. It ignores clicks within one second of the last accepted
     * one, checks the network, hides the keyboard and builds the details 200 ms later.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_proceed_withdraw_money) {

            // Example: accepted at 5000 ms, a click at 5600 ms gives 600 < 1000 and is dropped,
            // and one at 6200 ms passes; only accepted clicks move lastClickTime.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())){
                UiUtils.hideKeyboard(getActivity());
                if (isChangeAccount){
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Change-account mode uses an empty amount and the trimmed form
                            // fields, then goes straight to the confirm dialog without the
                            // presenter.
                            cashoutInfo = new CashoutInfo(new Amount(""),
                                    accountNumberEdit.getText().toString().trim(),
                                    accountHolderEdit.getText().toString().trim(),
                                    ifscEdit.getText().toString().trim());
                            showConfirmDialog(cashoutInfo);
                        }
                    }, 200);
                } else {
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With a saved account, only the amount comes from the field, and it
                            // is not trimmed; otherwise all four values come from the trimmed form
                            // fields.
                            if (hasSavedAccount) {
                                cashoutInfo = new CashoutInfo(new Amount(amountEdit.getText().toString()),
                                        cashoutInfo.getAccountNo(),
                                        cashoutInfo.getAccountHolderName(),
                                        cashoutInfo.getIfscCode());
                            } else {
                                cashoutInfo = new CashoutInfo(new Amount(amountEdit.getText().toString().trim()),
                                        accountNumberEdit.getText().toString().trim(),
                                        accountHolderEdit.getText().toString().trim(),
                                        ifscEdit.getText().toString().trim());
                            }

                            // The presenter receives the details and the raw balance; the confirm
                            // dialog appears only if it later calls showCashoutDetails.
                            presenter.showCashoutConfirm(cashoutInfo, balance);

                        }
                    }, 200);
                }
            } else {
                showNetworkError();
            }
        }
    }

    /**
     * Restores the mode, balance and saved details from the newInstance keys; without arguments
     * they keep their defaults of false and null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isChangeAccount = getArguments().getBoolean("isChangeAccount");
            balance = getArguments().getString("balance");
            cashoutInfo = getArguments().getParcelable("cashout_info");
        }
    }

    /**
     * Builds the view in order: bindViews must run before showBalance and updateAccountViews
     * because they use the bound views. The presenter is created last, and the click handlers only
     * use it after their delays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_withdraw_money, container, false);
        bindViews(rootView);
        ((CitrusUIActivity)getActivity()).setFocusChanging(false);
        showBalance();
        bindProceedClick();
        updateAccountViews();
        requestSmsPermission();

        presenter = new CashoutPresenter(this, getActivity());

        return rootView;
    }

    /**
     * Drops the host reference so a detached fragment does not keep the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The receiver string names the box where delete was pressed: "4", "3" or "2" moves focus to
     * the box before it with the cursor at its end; anything else, including "1", does nothing.
     * The focus-changing flag is on during the move and off afterwards.
     */
    @Override
    public void onEmptyDeletePress(String receiver) {
        EditText activeEditText;

        // move focus back to the previous OTP box
        switch (receiver){
            case "4":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox3.requestFocus();
                activeEditText = otpBox3;
                break;
            case "3":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox2.requestFocus();
                activeEditText = otpBox2;
                break;
            case "2":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox1.requestFocus();
                activeEditText = otpBox1;
                break;
            default:
                return;
        }

        activeEditText.setSelection(activeEditText.getText().length());
        ((CitrusUIActivity) getActivity()).setFocusChanging(false);
    }

    /**
     * Moves focus back exactly as the empty case does, but leaves the host's focus-changing flag
     * switched on after the move.
     */
    @Override
    public void onNonEmptyDeletePress(String receiver) {
        EditText activeEditText;

        // move focus back to the previous OTP box
        switch (receiver){
            case "4":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox3.requestFocus();
                activeEditText = otpBox3;
                break;
            case "3":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox2.requestFocus();
                activeEditText = otpBox2;
                break;
            case "2":
                ((CitrusUIActivity) getActivity()).setFocusChanging(true);
                otpBox1.requestFocus();
                activeEditText = otpBox1;
                break;
            default:
                return;
        }

        activeEditText.setSelection(activeEditText.getText().length());
    }

    /**
     * Unregisters the OTP receiver while paused, so broadcasts cannot fill boxes of a screen that
     * is not in the foreground; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterOtpReceiver();
    }

    /**
     * Registers the OTP receiver each time the fragment resumes, pairing with the unregister in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerOtpReceiver();
    }
}
