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

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.login.AvailableLoginType;
import com.belretia.sdk.login.PasswordType;
import com.belretia.sdk.response.CitrusError;

/**
 * Login step after an email sign-in: the code sent to the mobile is typed to verify it, or the
 * user goes back to change the mobile.
 */
public class MobileOtpFragment extends Fragment implements ChildFragmentCallbacks {

    public interface MobileOtpFragmentListener {
        void onEmailChanged(String verificationCode);

        void onUserLoaded(CitrusUser user, AvailableLoginType loginType);
    }

    private MobileOtpFragmentListener listener;
    private EditText codeInput;

    public static MobileOtpFragment newInstance(String mobileNo) {
        MobileOtpFragment fragment = new MobileOtpFragment();
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_MOBILE", mobileNo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(MobileOtpFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String mobile = requireArguments().getString("INTENT_EXTRA_MOBILE");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(getContext());
        codeInput.setHint("Code sent to " + mobile);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(codeInput);
        Button verify = new Button(getContext());
        verify.setText("Verify");
        verify.setOnClickListener(v -> listener.onEmailChanged(codeInput.getText().toString().trim()));
        layout.addView(verify);
        Button change = new Button(getContext());
        change.setText("Change mobile");
        change.setOnClickListener(v -> listener.onUserLoaded(new CitrusUser("", mobile), AvailableLoginType.LOGIN_WITH_MOTP));
        layout.addView(change);
        return layout;
    }

    @Override
    public void handleBack() {
        codeInput.setText("");
    }

    @Override
    public void onEditDetailsShown() {
        codeInput.setText("");
    }

    @Override
    public void onLoginError(PasswordType passwordType, CitrusError error) {
        codeInput.setError(error.getMessage());
    }
}
