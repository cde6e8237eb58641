/*
 * Runs a multi-step login flow as a full-screen, non-cancelable dialog that swaps child fragments
 * into one container and reports user actions to a host through LoginListener. newInstance packs
 * the user and login type into arguments, onCreate unpacks them, and onCreateView picks the first
 * child screen from the login type. Child screens call back through their listener interfaces;
 * this class forwards OTP, mobile-update, credential and token requests to the host and routes
 * back presses, edit-details notices and login errors to the child kept in currentFragment. While
 * attached it forces portrait and puts back the earlier orientation on detach.
 */
package com.belretia.sdk.login;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.belretia.library.R;
import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.CitrusConfig;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.response.CitrusError;

public class LoginFragment extends DialogFragment implements com.belretia.sdk.login.fragments.PasswordFragment.PasswordFragmentListener,
        com.belretia.sdk.login.fragments.MobileFragment.MobileFragmentListener, com.belretia.sdk.login.fragments.OtpFragment.OtpFragmentListener, com.belretia.sdk.login.fragments.MobileOtpFragment.MobileOtpFragmentListener {

    /**
     * Receives every outward event; each call site checks for null, so events are silently dropped
     * until setListener is called.
     */
    private LoginListener listener = null;

    private AppCompatTextView emailInput = null;
    private AppCompatTextView mobileInput = null;
    private CheckBox indicatorOne = null, indicatorTwo = null, indicatorThree = null;
    private AppCompatButton editButton = null;
    private TextView tncView = null;

    /**
     * Read from the arguments in onCreate; stays null when no arguments or no user were supplied.
     */
    private CitrusUser user = null;
    /**
     * Snapshot of the starting number, used by showMobileFragment to decide whether to reuse the
     * stored user or build a new one.
     */
    private String initialMobile = null;
    private String initialEmail = null;
    private AvailableLoginType loginType = null;
    /**
     * The child shown in the container; each show method sets it before committing, and back,
     * error and edit-details events are delegated to it.
     */
    private com.belretia.sdk.login.fragments.ChildFragmentCallbacks currentFragment = null;
    /**
     * Holds -1 until onCreate records the activity's requested orientation, which onDetach
     * restores.
     */
    private int savedOrientation = -1;
    /**
     * True while the edit-details overlay is on top; the dialog's back handler removes the overlay
     * instead of closing the dialog while it is set.
     */
    private boolean editDetailsShown = false;


    private com.belretia.sdk.login.fragments.PasswordFragment editDetailsFragment = null;

    /**
     *
     * @param user : user whose email and mobile are shown
     * @param loginType : login flow to start with
     */
    public static LoginFragment newInstance(CitrusUser user, AvailableLoginType loginType) {
        // The user and type go into arguments so they survive fragment recreation; loginType must
        // be non-null because name() is called on it, and onCreate turns the name back with
        // valueOf.
        LoginFragment loginFragment = new LoginFragment();
        Bundle b = new Bundle();
        b.putParcelable("INTENT_EXTRA_CITRUS_USER", user);
        b.putString("INTENT_EXTRA_AVAILABLE_LOGIN_TYPE", loginType.name());
        loginFragment.setArguments(b);
        return loginFragment;
    }

    private void notifyPasswordLogin(String token, PasswordType passwordType) {
        if(listener != null) {
            listener.onLoginWithType(token, passwordType);
        }
    }

    /**
     * Shows {@link com.belretia.sdk.login.fragments.MobileFragment} for the given mobile number.
     * The stored user is reused when the number equals the initial one.
     * @param mobile : mobile number to show
     * @param fromEdit : flag passed on to the mobile fragment
     */
    private void showMobileFragment(String mobile, boolean fromEdit) {
        // Marks the third step; mobile must be non-null because equalsIgnoreCase is called on it.
        mobileInput.setText(mobile);
        indicatorThree.setChecked(true);
        com.belretia.sdk.login.fragments.MobileFragment mobileFragment = null;
        // Example: if the starting number was 9876543210 and the same number comes back, the full
        // stored user is passed on; any other number, or a null initialMobile, yields a new user
        // built from that number alone.
        if(mobile.equalsIgnoreCase(initialMobile)) {
            mobileFragment = com.belretia.sdk.login.fragments.MobileFragment.newInstance(user, loginType, fromEdit);
        } else {
            mobileFragment = com.belretia.sdk.login.fragments.MobileFragment.newInstance(new CitrusUser("", mobile), loginType, fromEdit);
        }

        mobileFragment.setListener(this);
        currentFragment = mobileFragment;
        // replace keeps exactly one child in the container, so the previous step is removed rather
        // than stacked.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.container_login_fragments, mobileFragment);
        transaction.commit();
    }

    /**
     * Applies the configured primary colors to the action bar and the status bar.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyThemeColors() {
        // Colors are strings run through Color.parseColor, which throws IllegalArgumentException
        // on text it cannot parse; a null color simply skips that bar.
        CitrusConfig citrusConfig = CitrusConfig.getInstance();
        String colorPrimary = citrusConfig.getColorPrimary();
        String colorPrimaryDark = citrusConfig.getColorPrimaryDark();
        if(getActivity() != null) {
            ActionBar actionBar = getActivity().getActionBar();
            if(colorPrimary != null && actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorPrimary)));
            }

            // setStatusBarColor only exists from API 21, and the window must draw system bar
            // backgrounds for the color to show.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(colorPrimaryDark != null) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(colorPrimaryDark));
                }
            }
        }
    }

    /**
     * The three check boxes mark progress: showPrimaryLoginFragment checks the first,
     * showMobileOtpFragment the second, showMobileFragment the third.
     */
    private void hideIndicators() {
        indicatorOne.setVisibility(View.GONE);
        indicatorTwo.setVisibility(View.GONE);
        indicatorThree.setVisibility(View.GONE);
    }

    private void showIndicators() {
        indicatorOne.setVisibility(View.VISIBLE);
        indicatorTwo.setVisibility(View.VISIBLE);
        indicatorThree.setVisibility(View.VISIBLE);
    }

    private void showEditDetails() {
        // A fresh overlay each time, added over the whole screen layout rather than the child
        // container so the current step stays underneath, and put on the back stack so the
        // dialog's back handler can pop it.
        editDetailsFragment = com.belretia.sdk.login.fragments.PasswordFragment.newInstance();
        editDetailsFragment.setListener(this);
        editDetailsShown = true;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.layout_citrus_login_screen, editDetailsFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // The current step is told only after the overlay commit has been requested.
        if(currentFragment != null) {
            currentFragment.onEditDetailsShown();
        }
    }

    /**
     * First step of the flow, used for the password and email-OTP login types and whenever a login
     * type is selected by a child.
     */
    private void showPrimaryLoginFragment() {
        indicatorOne.setChecked(true);
        com.belretia.sdk.login.fragments.OtpFragment otpFragment = com.belretia.sdk.login.fragments.OtpFragment.newInstance(user, loginType);
        otpFragment.setListener(this);
        currentFragment = otpFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.container_login_fragments, otpFragment);
        transaction.commit();
    }

    /**
     * Child Fragment Callbacks
     */

    @Override
    public void onBackFromFragment() {
        if (currentFragment != null)
            currentFragment.handleBack();
    }

    @Override
    public void onSendOtp(CitrusUser citrusUser, Callback<SendOTPResponse> callback) {
        // The host sends the OTP; the child's callback is handed through unchanged so the result
        // reaches the child directly.
        if(listener != null)
            listener.requestOtp(citrusUser, callback);
    }

    @Override
    public void onLoginTypeSelected(AvailableLoginType loginType) {
        showPrimaryLoginFragment();
    }

    /**
     * Entry point for the host after a failed login, so the error is shown by whichever child is
     * on screen.
     */
    public void onLoginError(PasswordType passwordType, CitrusError error) {
        if (currentFragment != null)
            currentFragment.onLoginError(passwordType, error);
    }

    public interface LoginListener {
        void onUserSelected(CitrusUser user);
        void onMobileSelected(String emialOrMobile);
        void requestOtp(CitrusUser user, Callback<SendOTPResponse> callback);
        void onLoginWithType(String token, PasswordType passwordType);
        void onBackPressed2();

        void onLoginWithCredentials(String username, String password);

        void updateMobile(String userName, Callback<UpdateMobileResponse> callback);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }


    /**
     * Child Fragment Callbacks
     */

    @Override
    public void onPasswordSubmitted(String password) {
        notifyPasswordLogin(password, PasswordType.PASSWORD);
    }

    @Override
    public void onCredentialsSubmitted(String emial, String password){
        // Credentials are forwarded and the dialog closes, whether or not a listener is set.
        if(listener != null)
            listener.onLoginWithCredentials(emial, password);
        dismiss();
    }

    /**
     * Second step; user must be non-null since its mobile number is read here.
     */
    public void showMobileOtpFragment() {
        indicatorTwo.setChecked(true);

        com.belretia.sdk.login.fragments.MobileOtpFragment motpFragment = com.belretia.sdk.login.fragments.MobileOtpFragment.newInstance(user.getMobileNo());
        motpFragment.setListener(this);

        currentFragment = motpFragment;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.container_login_fragments, motpFragment);
        transaction.commit();
    }

    @Override
    public void onUserLoaded(CitrusUser user, AvailableLoginType loginType) {
        // Shows the mobile step without the edit flag; if the loaded number equals the starting
        // one, the stored user rather than the passed one is given to the screen.
        showMobileFragment(user.getMobileNo(), false);
    }

    @Override
    public void onMobileUpdateRequested(final String mobile) {
        if(listener != null) {
            // The mobile screen is refreshed only on success; the error callback does nothing, so
            // the current screen stays as it is.
            listener.updateMobile(mobile, new Callback<UpdateMobileResponse>() {
                @Override
                public void success(UpdateMobileResponse updateMobileResponse) {
                    showMobileFragment(mobile, true);
                }

                @Override
                public void error(CitrusError error) {
                }
            });
        }
    }

    @Override
    public void onProceed() {
        // Both the notice and the move to the mobile step happen only when a listener is set.
        if(listener != null) {
            listener.onUserSelected(user);
            showMobileFragment(user.getMobileNo(), true);
        }
    }

    @Override
    public void onMotpEntered(String motp) {
        // A mobile OTP is reported with type MOTP, as a password is reported with type PASSWORD
        // above.
        notifyPasswordLogin(motp, PasswordType.MOTP);
    }

    @Override
    public void onEmailChanged(String email) {
        // A changed email is passed to the host through onMobileSelected.
        if(listener != null)
            listener.onMobileSelected(email);
    }

    /**
     * Android Lifecycle Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, user and loginType stay null and onCreateView adds no child screen.
        if (this.getArguments() != null) {
            user = this.getArguments().getParcelable("INTENT_EXTRA_CITRUS_USER");
            if (user != null) {
                initialMobile = user.getMobileNo();
                initialEmail = user.getEmailId();
            }
            String availableLoginTypeString = this.getArguments().getString("INTENT_EXTRA_AVAILABLE_LOGIN_TYPE");
            if (!TextUtils.isEmpty(availableLoginTypeString)) {
                // valueOf throws IllegalArgumentException for a name that is not an
                // AvailableLoginType constant.
                loginType = AvailableLoginType.valueOf(availableLoginTypeString);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
        }
        // Default cancelling is off; back is still handled by the onBackPressed override in
        // onCreateDialog.
        setCancelable(false);
        applyThemeColors();

        // Needs an attached activity; the current orientation is saved before portrait is forced
        // so onDetach can restore it.
        savedOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if(editDetailsShown) {
                    // First back press closes only the overlay: it is removed, the back stack
                    // entry from showEditDetails is popped, and the flag is cleared, so the next
                    // press reaches the else branch.
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.remove(editDetailsFragment);
                    transaction.commit();
                    getChildFragmentManager().popBackStack();
                    editDetailsShown = false;
                } else {
                    // Otherwise the whole dialog closes and the host is told through
                    // onBackPressed2.
                    dismiss();
                    if(listener != null) {
                        listener.onBackPressed2();
                    }
                }
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citrus_login_screen, container, false);
        emailInput = (AppCompatTextView) view.findViewById(R.id.txt_input_email);
        mobileInput = (AppCompatTextView) view.findViewById(R.id.txt_input_mobile);
        indicatorOne = (CheckBox) view.findViewById(R.id.progress_indicator1);
        indicatorTwo = (CheckBox) view.findViewById(R.id.progress_indicator2);
        indicatorThree = (CheckBox) view.findViewById(R.id.progress_indicator3);
        tncView = (TextView) view.findViewById(R.id.txt_tnc);
        editButton = (AppCompatButton) view.findViewById(R.id.btn_edit_details);

        // Password login hides the progress boxes and starts at the OTP screen; both mobile-OTP
        // types hide them and start at the mobile screen, which needs a non-null starting number;
        // email-OTP-or-password shows them and starts at the OTP screen; a null type matches no
        // branch.
        if (loginType == AvailableLoginType.LOGIN_WITH_PASSWORD) {
            hideIndicators();
            showPrimaryLoginFragment();
            mobileInput.setText(initialMobile);
        } else if(loginType == AvailableLoginType.LOGIN_WITH_MOTP || loginType == AvailableLoginType.LOGIN_WITH_MOTP_OR_PASSWORD) {
            hideIndicators();
            showMobileFragment(initialMobile, true);
            mobileInput.setText(initialMobile);
        } else if(loginType == AvailableLoginType.LOGIN_WITH_EOTP_OR_PASSWORD) {
            showIndicators();
            showPrimaryLoginFragment();
        }

        emailInput.setText(initialEmail);
        // Lets links inside the terms text be tapped.
        tncView.setMovementMethod(LinkMovementMethod.getInstance());

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDetails();
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the orientation saved in onCreate, undoing the forced portrait.
        getActivity().setRequestedOrientation(savedOrientation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard starts hidden, and the window pans rather than resizes when it opens.
        if (getDialog() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        }
    }

}
