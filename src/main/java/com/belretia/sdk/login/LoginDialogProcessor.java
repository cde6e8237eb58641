/*
 * Connects the login API's processor callbacks to an on-screen LoginFragment. onShowLoginScreen
 * builds and shows the fragment, and each user action in it is passed back as a CitrusLoginApi
 * call. The API later calls onHideLoginScreen or onLoginError to close or update the fragment. The
 * fragment reference, the entered secret and its type, and the last FindUserResponse are held in
 * fields shared by the fragment listener and these callbacks. The secret and its type are filled
 * in only when the user submits, so both getters return null before that.
 */
package com.belretia.sdk.login;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.response.CitrusError;

public class LoginDialogProcessor extends CitrusLoginApi.LoginProcessor {
    /**
     * Set only when showDialog gets past its activity checks; the callbacks below act on whichever
     * fragment was last shown.
     */
    private LoginFragment dialog = null;
    private String passwordOrOtp = null;
    private PasswordType passwordType = null;
    /**
     * Kept so that onHideLoginScreen can decide whether a mobile OTP step follows; it is set even
     * when no dialog ends up shown.
     */
    private FindUserResponse findUserResponse = null;

    LoginDialogProcessor(Context context) {
        super(context);
    }

    @Override
    public String getPasswordOrOTP() {
        return passwordOrOtp;
    }

    @Override
    public PasswordType getPasswordType() {
        return passwordType;
    }

    @Override
    public void onHideLoginScreen() {
        // When the user can log in with either an email OTP or a password, hiding the login screen
        // moves the fragment to its mobile OTP step. Every other case closes the fragment.
        if (findUserResponse != null && findUserResponse.getAvailableLoginType() == AvailableLoginType.LOGIN_WITH_EOTP_OR_PASSWORD) {
            dialog.showMobileOtpFragment();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onLoginError(PasswordType type, CitrusError error) {
        dialog.onLoginError(type, error);
    }

    @Override
    public void onShowLoginScreen(final FindUserResponse response, final CitrusLoginApi loginApi) {
        showDialog(response, loginApi);
    }

    /**
     * Does nothing when no fragment has been created yet.
     */
    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    private void showDialog(final FindUserResponse response, final CitrusLoginApi loginApi) {
        findUserResponse = response;
        // A fragment is shown only from an AppCompatActivity whose window is on screen. With any
        // other context, or a hidden window, the method returns without showing anything and
        // without registering the listener.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity lifecycleOwner = (AppCompatActivity) context;
            if (!lifecycleOwner.getWindow().getDecorView().isShown()) {
                return;
            }
            FragmentManager fragmentManager = lifecycleOwner.getSupportFragmentManager();
            dialog = LoginFragment.newInstance(response.getCitrusUser(), response.getAvailableLoginType());
            dialog.setListener(new LoginFragment.LoginListener() {

                @Override
                public void onUserSelected(CitrusUser user) {
                    loginApi.forgotPassword(user);
                }

                @Override
                public void requestOtp(CitrusUser user, Callback<SendOTPResponse> callback) {
                    loginApi.sendOTP(user, callback);
                }

                @Override
                public void onMobileSelected(String mob) {
                    // A verified number closes the dialog. A failure is routed through
                    // onLoginError as a mobile OTP error so that the fragment displays it.
                    loginApi.verifyMobile(mob, new Callback<VerifyMobileResponse>() {
                        @Override
                        public void success(VerifyMobileResponse verifyMobileResponse) {
                            dismissDialog();
                        }

                        @Override
                        public void error(CitrusError error) {
                            onLoginError(PasswordType.MOTP, error);
                        }
                    });
                }

                @Override
                public void updateMobile(String mob, final Callback<UpdateMobileResponse> callback) {
                    loginApi.sendMobileVerificationCode(mob, new Callback<UpdateMobileResponse>() {
                        @Override
                        public void success(UpdateMobileResponse updateMobileResponse) {
                            // Only response code 1 is passed back to the fragment's callback. Any
                            // other code closes the dialog and the callback is never called, while
                            // transport errors are forwarded to it.
                            if (updateMobileResponse.getResponseCode() == 1) {
                                callback.success(updateMobileResponse);
                            } else {
                                dismissDialog();
                            }
                        }

                        @Override
                        public void error(CitrusError error) {
                            callback.error(error);
                        }
                    });
                }

                @Override
                public void onLoginWithType(String enteredPassword, PasswordType type) {
                    // Stored before proceed so that, once the API continues with the same
                    // FindUserResponse, the getters above return the submitted secret and its
                    // type.
                    passwordOrOtp = enteredPassword;
                    passwordType = type;
                    loginApi.proceed(response);
                }

                @Override
                public void onLoginWithCredentials(String email, String mobile) {
                    loginApi.setEmail(email);
                    loginApi.setMobile(mobile);
                    loginApi.doLogin();
                }

                @Override
                public void onBackPressed2() {
                    // Back navigation in the fragment is reported to the API as a cancelled login.
                    loginApi.onLoginCancelled();
                }
            });
            dialog.show(fragmentManager, "login_fragment");
        }
    }
}
