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

/**
 * Overlay of the login dialog where the user edits the email and mobile to sign in with.
 */
public class PasswordFragment extends Fragment {

    public interface PasswordFragmentListener {
        void onCredentialsSubmitted(String email, String mobile);

        void onBackFromFragment();
    }

    private PasswordFragmentListener listener;

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    public void setListener(PasswordFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText emailInput = new EditText(getContext());
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailInput);
        final EditText mobileInput = new EditText(getContext());
        mobileInput.setHint("Mobile");
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(mobileInput);
        Button save = new Button(getContext());
        save.setText("Continue");
        save.setOnClickListener(v -> listener.onCredentialsSubmitted(emailInput.getText().toString().trim(),
                mobileInput.getText().toString().trim()));
        layout.addView(save);
        Button back = new Button(getContext());
        back.setText("Back");
        back.setOnClickListener(v -> listener.onBackFromFragment());
        layout.addView(back);
        return layout;
    }
}
