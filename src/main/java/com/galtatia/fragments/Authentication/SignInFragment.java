/*
 * Runs the sign-in screen: phone-number entry, Truecaller and Google sign-in, and a link to the
 * terms. It uses the activity-scoped AccountsViewModel shared with the other authentication
 * screens. onViewCreated gets the view model before initializeViews, which prefills the phone
 * number from it and schedules a check that may hide the Truecaller option. Each tap either calls
 * the view model, starts an activity for result, or opens the terms screen. Progress is turned on
 * before the phone number is checked and turned off again if the number is rejected.
 */
package com.galtatia.fragments.Authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.LoginActivity;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.views.CustomEditText;

public class SignInFragment extends ProjectFragment implements View.OnClickListener {

    private CustomEditText editPhoneNumber;
    private Button continueButton;
    private ImageView crossIcon;
    private RelativeLayout truecallerSignIn;
    private RelativeLayout googleSignIn;
    private TextView termsConditions;
    private AccountsViewModel accountsViewModel;

    private void initializeViews(View view) {
        editPhoneNumber = Util.genericView(view, R.id.edit_phone_number);
        continueButton = Util.genericView(view, R.id.button_continue);
        crossIcon = Util.genericView(view, R.id.close);
        truecallerSignIn = Util.genericView(view, R.id.login_truecaller);
        googleSignIn = Util.genericView(view, R.id.login_google);
        termsConditions = Util.genericView(view, R.id.terms_and_conditions);
        String tc = "By signing in, you agree to the Terms & Conditions";
        SpannableString stringToSet = new SpannableString(tc);
        // "Terms & Conditions" is exactly 18 characters, so length minus 18 selects that tail and
        // sets it in medium weight.
        stringToSet.setSpan(new TypefaceSpan("sans-serif-medium"), stringToSet.length() - 18, stringToSet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditions.setText(stringToSet);
        // A null or empty stored number leaves the field as the layout set it.
        if (accountsViewModel.getPhone_no() != null && !accountsViewModel.getPhone_no().equalsIgnoreCase("")) {
            editPhoneNumber.setText(accountsViewModel.getPhone_no());
        }

        // The Truecaller check runs on the main thread 500 ms later. If the view model reports
        // Truecaller unusable, the option is then hidden.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!accountsViewModel.isTrueCallerUsable()) {
                truecallerSignIn.setVisibility(View.GONE);
            }
        }, 500);

    }

    private void setEventForViews() {
        continueButton.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
        truecallerSignIn.setOnClickListener(this);
        googleSignIn.setOnClickListener(this);
        termsConditions.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.close:
                accountsViewModel.handleNavigation(0);
                break;
            case R.id.button_continue:
                // Progress is shown before validation, so the invalid branch below must turn it
                // off again.
                accountsViewModel.showProgress(true);
                String phoneNumber = editPhoneNumber.getText().trim();
                if (Util.isValidPhoneNumber(phoneNumber)) {
                    // checkPhoneStatus receives the result of Util.validMobileNumber, not the raw
                    // trimmed input.
                    phoneNumber = Util.validMobileNumber(phoneNumber);
                    accountsViewModel.checkPhoneStatus(phoneNumber);
                    ((LoginActivity) requireActivity()).hideSoftInput(editPhoneNumber);
                } else {
                    // Marks the field invalid: error text, separator colour, cursor moved to the
                    // end of the text, and focus.
                    editPhoneNumber.setErrorTextVisibility(View.VISIBLE);
                    editPhoneNumber.setSeparatorColor(R.color.button_add_normal);
                    editPhoneNumber.setSelection(editPhoneNumber.getText().length());
                    editPhoneNumber.requestFocus();
                    accountsViewModel.showProgress(false);
                }
                break;
            case R.id.login_truecaller:
                accountsViewModel.showProgress(true);
                // Progress stays on after this request, and nothing in this screen clears it.
                accountsViewModel.getTrueSDKInstance().getUserProfile(requireActivity());
                break;
            case R.id.login_google:
                intent = accountsViewModel.getGoogleSignInClient().getSignInIntent();
                // Started from the activity with request code 111, so the result goes to the
                // activity's onActivityResult, not to this fragment.
                requireActivity().startActivityForResult(intent, 111);
                break;
            case R.id.terms_and_conditions:
                // This is the last case, so it ends without a break.
                Navigator.termsActivity(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope lets this screen share the phone number and sign-in clients with the OTP
        // and sign-up screens.
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        initializeViews(view);
        setEventForViews();
    }
}
