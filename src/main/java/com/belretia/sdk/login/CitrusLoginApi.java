package com.belretia.sdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.response.CitrusError;

/**
 * One sign-in of a user to the wallet, by email and mobile, with limited or full access. With
 * showLoginDialog the user is asked for a password or OTP in a dialog when the gateway needs one.
 * The outcome reaches the listener on the main thread, so a listener set right after the login
 * starts still gets it.
 */
public class CitrusLoginApi {

    public interface CitrusLoginApiListener {
        void onLoginSuccess();

        void onLoginCancelled();

        void onError(CitrusError error);
    }

    /**
     * Asks the user for what the gateway needs to finish a sign-in.
     */
    public abstract static class LoginProcessor {
        protected final Context context;

        protected LoginProcessor(Context context) {
            this.context = context;
        }

        public abstract String getPasswordOrOTP();

        public abstract PasswordType getPasswordType();

        public abstract void onHideLoginScreen();

        public abstract void onLoginError(PasswordType type, CitrusError error);

        public abstract void onShowLoginScreen(FindUserResponse response, CitrusLoginApi loginApi);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LoginProcessor processor;
    private final AccessType accessType;
    private String email;
    private String mobile;
    private CitrusLoginApiListener listener;
    private LoginFlow loginFlow;

    private CitrusLoginApi(Builder builder) {
        this.context = builder.context;
        this.email = builder.email;
        this.mobile = builder.mobile;
        this.accessType = builder.accessType;
        this.processor = builder.showLoginDialog ? new LoginDialogProcessor(builder.context) : null;
    }

    public void setListener(CitrusLoginApiListener listener) {
        this.listener = listener;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private LoginFlow getLoginFlow() {
        if (loginFlow == null) {
            loginFlow = new LoginFlow(this, LoginClient.getInstance(context, CitrusClient.getInstance(context).getEnvironment()),
                    BaseAccountManager.getManager(context));
        }
        return loginFlow;
    }

    /**
     * Finds the user by email and mobile and signs it in with the access asked for.
     */
    public void doLogin() {
        getLoginFlow().loginWithLimitedScope(email, mobile, accessType);
    }

    /**
     * Signs in the found user with the password or OTP the dialog collected.
     */
    public void proceed(FindUserResponse response) {
        getLoginFlow().loginWithPasswordType(response, processor.getPasswordOrOTP(), processor.getPasswordType());
    }

    /**
     * Sends a one-time password to the user's email to reset the password.
     */
    public void forgotPassword(CitrusUser user) {
        getLoginFlow().sendOtp(user.getEmailId());
    }

    public void sendOTP(CitrusUser user, Callback<SendOTPResponse> callback) {
        getLoginFlow().resendOtp(user.getMobileNo(), callback);
    }

    public void verifyMobile(String verificationCode, Callback<VerifyMobileResponse> callback) {
        getLoginFlow().verifyMobileOtp(verificationCode, callback);
    }

    public void sendMobileVerificationCode(String mobile, Callback<UpdateMobileResponse> callback) {
        getLoginFlow().updateMobile(mobile, callback);
    }

    /**
     * The gateway needs a password or OTP: the dialog asks for it, or without a dialog the sign-in
     * fails.
     */
    void onShowLoginScreen(FindUserResponse response) {
        if (processor != null) {
            processor.onShowLoginScreen(response, this);
        } else {
            sendError(new CitrusError("A password or OTP is needed to sign in."));
        }
    }

    void onLoginError(PasswordType type, CitrusError error) {
        if (processor != null) {
            processor.onLoginError(type, error);
        } else {
            sendError(error);
        }
    }

    void sendResponse() {
        if (processor != null) {
            processor.onHideLoginScreen();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoginSuccess();
            }
        });
    }

    public void sendError(final CitrusError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(error);
            }
        });
    }

    public void onLoginCancelled() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoginCancelled();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String email;
        private String mobile;
        private AccessType accessType = AccessType.LIMITED;
        private boolean showLoginDialog = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder accessType(AccessType accessType) {
            this.accessType = accessType;
            return this;
        }

        public Builder showLoginDialog(boolean showLoginDialog) {
            this.showLoginDialog = showLoginDialog;
            return this;
        }

        public CitrusLoginApi build() {
            return new CitrusLoginApi(this);
        }
    }
}
