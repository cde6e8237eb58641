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
 * Login step: the user types the wallet password (or an OTP sent to the email), or asks to reset
 * the password.
 */
public class OtpFragment extends Fragment implements ChildFragmentCallbacks {

    public interface OtpFragmentListener {
        void onPasswordSubmitted(String password);

        void onSendOtp(CitrusUser citrusUser, Callback<SendOTPResponse> callback);

        void onProceed();
    }

    private OtpFragmentListener listener;
    private EditText passwordInput;

    public static OtpFragment newInstance(CitrusUser user, AvailableLoginType loginType) {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_EXTRA_CITRUS_USER", user);
        args.putString("INTENT_EXTRA_AVAILABLE_LOGIN_TYPE", loginType.name());
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OtpFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CitrusUser user = requireArguments().getParcelable("INTENT_EXTRA_CITRUS_USER");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        passwordInput = new EditText(getContext());
        passwordInput.setHint("Password or email OTP");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(passwordInput);
        Button signIn = new Button(getContext());
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> listener.onPasswordSubmitted(passwordInput.getText().toString()));
        layout.addView(signIn);
        Button sendOtp = new Button(getContext());
        sendOtp.setText("Send OTP to email");
        sendOtp.setOnClickListener(v -> listener.onSendOtp(user, new Callback<SendOTPResponse>() {
            @Override
            public void success(SendOTPResponse response) {
                passwordInput.setError(null);
            }

            @Override
            public void error(CitrusError error) {
                passwordInput.setError(error.getMessage());
            }
        }));
        layout.addView(sendOtp);
        Button forgot = new Button(getContext());
        forgot.setText("Forgot password");
        forgot.setOnClickListener(v -> listener.onProceed());
        layout.addView(forgot);
        return layout;
    }

    @Override
    public void handleBack() {
        passwordInput.setText("");
    }

    @Override
    public void onEditDetailsShown() {
        passwordInput.setText("");
    }

    @Override
    public void onLoginError(PasswordType passwordType, CitrusError error) {
        passwordInput.setError(error.getMessage());
    }
}
