/*
 * Shows the one-time-code entry screen and hands every action to the AccountsViewModel, which is
 * scoped to the activity and shared with the other authentication screens. onViewCreated gets the
 * view model first, subscribes to its countdown and code LiveData, then binds views and listeners.
 * Between onStart and onStop the view model's SMS listener receives local broadcasts with the
 * action "ACTION_OTP_RETRIEVED". A code posted on the LiveData is put into the field and submitted
 * automatically. The resend link is clickable only after the countdown reaches zero.
 */
package com.galtatia.fragments.Authentication;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;

public class OTPVerifyFragment extends Fragment implements View.OnClickListener {

    private OtpEditText otpEditText;
    private Button submitButton;
    private TextView navigationText;
    private TextView resendOtpTimer;
    private ImageView backButton;
    private AccountsViewModel accountsViewModel;

    /**
     * Writes the code into the field and submits it through performClick, so it takes the same
     * path as a tap on submit in onClick. Auto-submit is skipped when progress is null or true, so
     * a request already under way is not sent again.
     */
    private void handleOTP(String otp) {
        otpEditText.setText(otp);
        if (accountsViewModel.progress().getValue() != null && !accountsViewModel.progress().getValue()) {
            submitButton.performClick();
        }
    }

    private void initializeViews(View view) {
        otpEditText = Util.genericView(view, R.id.edit_otp);
        submitButton = Util.genericView(view, R.id.button_submit);
        navigationText = Util.genericView(view, R.id.text_navigation);
        resendOtpTimer = Util.genericView(view, R.id.otp_timer);
        backButton = Util.genericView(view, R.id.back_button);
        TextView otpSentText = Util.genericView(view, R.id.otp_sent_text);
        // An id of -1 means there is no navigation text, and the link is hidden instead.
        if (accountsViewModel.getOtpScreenTextId() != -1) {
            navigationText.setText(getString(accountsViewModel.getOtpScreenTextId()));
        } else {
            navigationText.setVisibility(View.GONE);
        }
        String textToFullFill = getString(R.string.otp_sent_to_mobile);
        SpannableString stringToSet = new SpannableString(textToFullFill + " " + accountsViewModel.getPhone_no());
        // The span starts one past the prefix, skipping the joining space, so only the phone
        // number is coloured. For example, a 20-character prefix colours index 21 to the end.
        stringToSet.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.snackbar_bg)), textToFullFill.length() + 1, stringToSet.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        otpSentText.setText(stringToSet);
    }

    private void setEventForViews() {
        submitButton.setOnClickListener(this);
        navigationText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Pads the seconds to two digits, so 7 shows as "Resend OTP 00:07" and 42 as "Resend OTP
     * 00:42".
     */
    private void setResendOtpTimerText(Integer time) {
        String strTime;
        if (time >= 10) {
            strTime = String.valueOf(time);
        } else {
            strTime = "0" + time;
        }
        if (time > 0) {
            // Index 10 is the end of "Resend OTP", so the colour covers the space and the time.
            SpannableString stringToSet = new SpannableString("Resend OTP " + "00:" + strTime);
            stringToSet.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.snackbar_bg)), 10, stringToSet.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            resendOtpTimer.setText(stringToSet);
        } else {
            // At zero or below the countdown text is replaced by a plain clickable link.
            SpannableString stringToSet = new SpannableString("Resend OTP");
            stringToSet.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 0, stringToSet.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            resendOtpTimer.setText(stringToSet);
            // This is the only place the listener is attached, so resend cannot be tapped while
            // the countdown runs.
            resendOtpTimer.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_navigation:
                accountsViewModel.handleNavigation(1);
                break;
            case R.id.button_submit:
                // The progress flag set here is what handleOTP checks to avoid a second
                // auto-submit. A null field text is sent as an empty string.
                accountsViewModel.showProgress(true);
                String otp = otpEditText.getText() != null ? otpEditText.getText().toString() : "";
                accountsViewModel.signInWithOTP(otp);
                break;
            case R.id.otp_timer:
                // Resend runs only when a phone number is stored. The listener is removed first,
                // so repeated taps cannot request several codes before the timer reaches zero
                // again.
                if (!accountsViewModel.getPhone_no().isEmpty()) {
                    resendOtpTimer.setOnClickListener(null);
                    accountsViewModel.generateOTP();
                    accountsViewModel.restartResendOTPTimer();
                }
                break;
            case R.id.back_button:
                requireActivity().onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otp_verify, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop with the same receiver instance, so
        // codes are delivered only while the screen is started.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(accountsViewModel.getSmsRetrieverListener(), new IntentFilter("ACTION_OTP_RETRIEVED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(accountsViewModel.getSmsRetrieverListener());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so it holds the phone number and state set on
        // the earlier screens. The view lifecycle has not started yet here, so the observers
        // receive values only after initializeViews has bound the fields.
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        accountsViewModel.getOtpTimerLiveData().observe(getViewLifecycleOwner(), time -> {
            setResendOtpTimerText(time);
        });
        accountsViewModel.getOtpLiveData().observe(getViewLifecycleOwner(), this::handleOTP);
        initializeViews(view);
        setEventForViews();
    }
}
