package com.galtatia.fragments.Authentication;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.R;
import com.galtatia.databinding.FragmentPasswordLoginBinding;
import com.galtatia.viewmodels.AccountsViewModel;

/**
 * Login with the account password instead of the OTP, reached from the OTP screen. "Forgot
 * password" hands over to the reset screen (action 5) and the navigation link goes back to the OTP.
 */
public class PasswordLoginFragment extends Fragment implements View.OnClickListener {

    private FragmentPasswordLoginBinding binding;
    private AccountsViewModel accountsViewModel;
    private boolean passwordShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPasswordLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with the other authentication fragments, so the phone number entered earlier is used.
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        binding.buttonContinue.setOnClickListener(this);
        binding.textForgotPassword.setOnClickListener(this);
        binding.textNavigation.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.imageShowPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_continue) {
            accountsViewModel.signInWithPassWord(binding.editPassword.getText().toString());
        } else if (id == R.id.text_forgot_password) {
            accountsViewModel.handleNavigation(5);
        } else if (id == R.id.text_navigation || id == R.id.back_button) {
            requireActivity().onBackPressed();
        } else if (id == R.id.image_show_password) {
            passwordShown = !passwordShown;
            binding.editPassword.setInputType(passwordShown
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.editPassword.setSelection(binding.editPassword.getText().length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
