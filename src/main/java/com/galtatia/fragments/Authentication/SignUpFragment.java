/*
 * Runs the sign-up form, using the activity-scoped AccountsViewModel shared with the other
 * authentication screens. Normally it collects name, email and password. In email sign-up mode it
 * collects only a phone number. initializeViews restores any saved sign-up values, switches the
 * first field to phone entry in email mode, and shows a header with the phone number or, in email
 * mode, the email address, highlighted. onClick checks the inputs in order and either asks for a
 * code or calls signUp. When a check fails, only the first bad field shows its error.
 */
package com.galtatia.fragments.Authentication;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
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

import com.galtatia.R;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.views.CustomEditText;

import java.util.HashMap;

public class SignUpFragment extends Fragment implements View.OnClickListener {

    private CustomEditText editPhoneName;
    private CustomEditText editEmail;
    private CustomEditText editPassword;
    private Button continueButton;
    private ImageView crossIcon;
    private AccountsViewModel accountsViewModel;

    private void initializeViews(View view) {
        editPhoneName = Util.genericView(view, R.id.edit_phone_name);
        editEmail = Util.genericView(view, R.id.edit_email);
        editPassword = Util.genericView(view, R.id.edit_password);
        crossIcon = Util.genericView(view, R.id.close);
        TextView customerDetail = Util.genericView(view, R.id.customer_detail);
        editPhoneName.setErrorText(getString(R.string.msg_warning_name));
        editEmail.setErrorText(getString(R.string.msg_warning_email_id));
        editPassword.setErrorText(getString(R.string.msg_warning_password_validation));
        // Prefills from saved values; a missing key yields null for that field.
        if (accountsViewModel.getSignUpParams() != null) {
            HashMap<String, String> map = accountsViewModel.getSignUpParams();
            editPhoneName.setText(map.get("name"));
            editEmail.setText(map.get("email"));
            editPassword.setText(map.get("password"));
        }
        // In email mode the restored name is cleared, because the same field now takes a phone
        // number.
        if (accountsViewModel.isEmailSignUp()) {
            editEmail.setVisibility(View.GONE);
            editPassword.setVisibility(View.GONE);
            editPhoneName.setText("");
            editPhoneName.setErrorText(getString(R.string.msg_warning_phone_number));
            editPhoneName.setHint("Phone");
            editPhoneName.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        String textToFullFill = getString(R.string.please_fill_details_for);
        SpannableString stringToSet = new SpannableString(textToFullFill + " " + accountsViewModel.getPhone_no());
        if (accountsViewModel.isEmailSignUp()) {
            stringToSet = new SpannableString(textToFullFill + " " + accountsViewModel.getEmail());
        }
        // Colours only the phone number or email after the prefix and its space.
        stringToSet.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.snackbar_bg)), textToFullFill.length() + 1, stringToSet.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        customerDetail.setText(stringToSet);
        // The continue button is bound last here, so setEventForViews must run after
        // initializeViews.
        continueButton = Util.genericView(view, R.id.button_continue);
    }

    private void setEventForViews() {
        continueButton.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
    }

    /**
     * Marks one field invalid: error text, separator colour, cursor at the end of the text, and
     * focus.
     */
    private void showErrors(CustomEditText customEditText) {
        customEditText.setErrorTextVisibility(View.VISIBLE);
        customEditText.setSeparatorColor(R.color.button_add_normal);
        customEditText.setSelection(customEditText.getText().length());
        customEditText.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                accountsViewModel.handleNavigation(0);
                break;
            case R.id.button_continue:
                String name = editPhoneName.getText().trim();
                String email = editEmail.getText().trim();
                String password = editPassword.getText().trim();
                // In email mode only the first field is checked, as a phone number; the email and
                // password values read above are ignored.
                if (accountsViewModel.isEmailSignUp()) {
                    if (Util.isValidPhoneNumber(name)) {
                        accountsViewModel.showProgress(true);
                        accountsViewModel.generateOTP(name);
                    } else {
                        showErrors(editPhoneName);
                        break;
                    }
                    break;
                } else if (!Util.isValidName(name)) {
                    showErrors(editPhoneName);
                } else if (!Util.isValidEmail(email)) {
                    showErrors(editEmail);
                } else if (password.length() < 6) {
                    showErrors(editPassword);
                } else {
                    // Unlike sign-in, progress is shown only after every check has passed.
                    accountsViewModel.showProgress(true);
                    accountsViewModel.signUp(name, email, password);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope gives this screen the phone number, email and saved sign-up values set on
        // the earlier screens.
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        initializeViews(view);
        setEventForViews();
    }
}
