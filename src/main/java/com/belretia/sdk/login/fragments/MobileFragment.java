package com.belretia.sdk.login.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.login.AvailableLoginType;
import com.belretia.sdk.login.PasswordType;
import com.belretia.sdk.response.CitrusError;

/**
 * Login step: an OTP is sent to the user's mobile and typed here. The user may change the mobile
 * first, or, where the gateway allows it, sign in with the password instead.
 */
public class MobileFragment extends Fragment implements ChildFragmentCallbacks {

    public interface MobileFragmentListener {
        void onSendOtp(CitrusUser citrusUser, Callback<SendOTPResponse> callback);

        void onMotpEntered(String motp);

        void onMobileUpdateRequested(String mobile);

        void onLoginTypeSelected(AvailableLoginType loginType);
    }

    private MobileFragmentListener listener;
    private EditText mobileInput;
    private EditText otpInput;

    public static MobileFragment newInstance(CitrusUser user, AvailableLoginType loginType, boolean fromEdit) {
        MobileFragment fragment = new MobileFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_EXTRA_CITRUS_USER", user);
        args.putString("INTENT_EXTRA_AVAILABLE_LOGIN_TYPE", loginType.name());
        args.putBoolean("INTENT_EXTRA_FROM_EDIT", fromEdit);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(MobileFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CitrusUser user = requireArguments().getParcelable("INTENT_EXTRA_CITRUS_USER");
        AvailableLoginType loginType = AvailableLoginType.valueOf(requireArguments().getString("INTENT_EXTRA_AVAILABLE_LOGIN_TYPE"));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        mobileInput = new EditText(getContext());
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileInput.setText(user.getMobileNo());
        layout.addView(mobileInput);
        Button sendOtp = new Button(getContext());
        sendOtp.setText("Send OTP");
        sendOtp.setOnClickListener(v -> {
            String mobile = mobileInput.getText().toString().trim();
            // A changed number is updated on the account first; the step comes back for it.
            if (!mobile.equals(user.getMobileNo())) {
                listener.onMobileUpdateRequested(mobile);
                return;
            }
            listener.onSendOtp(user, new Callback<SendOTPResponse>() {
                @Override
                public void success(SendOTPResponse response) {
                    otpInput.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(CitrusError error) {
                    mobileInput.setError(error.getMessage());
                }
            });
        });
        layout.addView(sendOtp);
        otpInput = new EditText(getContext());
        otpInput.setHint("OTP");
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setVisibility(requireArguments().getBoolean("INTENT_EXTRA_FROM_EDIT") ? View.VISIBLE : View.GONE);
        layout.addView(otpInput);
        Button signIn = new Button(getContext());
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> listener.onMotpEntered(otpInput.getText().toString().trim()));
        layout.addView(signIn);
        if (loginType == AvailableLoginType.LOGIN_WITH_MOTP_OR_PASSWORD) {
            Button usePassword = new Button(getContext());
            usePassword.setText("Use password");
            usePassword.setOnClickListener(v -> listener.onLoginTypeSelected(AvailableLoginType.LOGIN_WITH_PASSWORD));
            layout.addView(usePassword);
        }
        return layout;
    }

    @Override
    public void handleBack() {
        otpInput.setText("");
    }

    @Override
    public void onEditDetailsShown() {
        otpInput.setText("");
    }

    @Override
    public void onLoginError(PasswordType passwordType, CitrusError error) {
        otpInput.setError(error.getMessage());
    }
}
