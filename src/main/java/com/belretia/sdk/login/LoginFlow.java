/*
 * Runs the network side of login against a LoginClient, saves the resulting accounts through a
 * BaseAccountManager and reports outcomes to CitrusLoginApi. loginWithLimitedScope looks the user
 * up with limited access and then takes one of three paths: it saves a limited account, falls back
 * to a full lookup that shows the login screen, or signs in silently with a stored magic-login
 * account. After the screen is shown, loginWithPasswordType finishes the login with the secret the
 * user entered. verifyMobileOtp and updateMobile depend on a limited scope token saved earlier by
 * one of these paths.
 */
package com.belretia.sdk.login;

import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.analytics.AnalyticsEvent;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.magiclogin.DeviceToken;
import com.belretia.sdk.login.magiclogin.MagicAccountManager;
import com.belretia.sdk.login.magiclogin.MagicLoginParser;
import com.belretia.sdk.response.CitrusError;

public class LoginFlow {
    final CitrusLoginApi loginApi;
    final LoginClient magicLoginService;
    final BaseAccountManager accountManager;

    LoginFlow(CitrusLoginApi loginApi, LoginClient loginService, BaseAccountManager accountManager) {
        this.loginApi = loginApi;
        this.magicLoginService = loginService;
        this.accountManager = accountManager;
    }

    private void startMagicLogin(String username, String password) {
        // Full-access lookup. Its result is not saved here; it goes to the API so the login screen
        // can be shown.
        magicLoginService.findUser(username, password, AccessType.FULL, accountManager.getDeviceIdForMagicLogin(), new Callback<FindUserResponse>() {
            @Override
            public void success(FindUserResponse response) {
                loginApi.onShowLoginScreen(response);
            }

            @Override
            public void error(CitrusError error) {
                loginApi.sendError(error);
            }
        });
    }

    void saveLimitedAccount(FindUserResponse response, CitrusAccount account) {
        // A null account is ignored. Otherwise the lookup response's limited scope token is copied
        // onto the account before it is stored, so an account returned by a sign-in carries the
        // token from the earlier lookup.
        if (account != null) {
            account.setLimitedScopeToken(response.getLimitedScopeToken());
            accountManager.addAccount(account);
        }
    }

    void loginWithPasswordType(final FindUserResponse response, final String passwordOTP, final PasswordType type) {
        // The device id for magic login is sent with the entered secret. On success the returned
        // account is saved with the lookup's token before the API is told the login finished.
        final String access_extend = accountManager.getDeviceIdForMagicLogin();
        magicLoginService.signInWithPassword(response, passwordOTP, type, access_extend, new Callback<MagicLoginParser>() {

            @Override
            public void success(MagicLoginParser response1) {
                saveLimitedAccount(response, response1.getAccount());
                loginApi.sendResponse();
            }

            @Override
            public void error(CitrusError error) {
                loginApi.onLoginError(type, error);
            }
        });
    }

    void sendOtp(String mobile) {
        // The false flag separates a first send from a resend. The outcome is only logged and
        // nothing is reported to a caller.
        magicLoginService.sendOneTimePassword(mobile, false, new Callback<CitrusUMResponse>() {
            @Override
            public void success(CitrusUMResponse citrusUMResponse) {
                CitrusLogger.i("OTP Sent Successfully");
            }

            @Override
            public void error(CitrusError error) {
                CitrusLogger.e("Error occurred while sending otp. " + error.getMessage());
            }
        });
    }

    void resendOtp(String mobile, final Callback<SendOTPResponse> callback) {
        magicLoginService.sendOneTimePassword(mobile, true, new Callback<CitrusUMResponse>() {
            @Override
            public void success(CitrusUMResponse citrusUMResponse) {
                // The server reply is not passed on; the callback receives this fixed
                // SendOTPResponse instead. A null callback is allowed, and then only the log line
                // is written.
                SendOTPResponse sendOTPResponse = new SendOTPResponse("R-212-99", "OTP has been resent successfully", "R-212-99");
                if (callback!=null) callback.success(sendOTPResponse);
                CitrusLogger.i("OTP Sent Successfully");
            }

            @Override
            public void error(CitrusError error) {
                if (callback!=null) callback.error(error);
                CitrusLogger.e("Error occurred while sending otp. " + error.getMessage());
            }
        });
    }

    void loginWithLimitedScope(final String username, final String phoneno, final AccessType accessType) {
        // The lookup always requests limited access; accessType only decides what happens after it
        // succeeds.
        magicLoginService.findUser(username, phoneno, AccessType.LIMITED, accountManager.getDeviceIdForMagicLogin(), new Callback<FindUserResponse>() {
            @Override
            public void success(FindUserResponse findUserResponse) {
                // With limited access the lookup itself is the result. An account is built from
                // the returned user and limited token with no device token, saved, and the login
                // is reported as finished.
                if (accessType == AccessType.LIMITED) {
                    CitrusAccount citrusAccount = new CitrusAccount(findUserResponse.getCitrusUser(), findUserResponse.getLimitedScopeToken(), null);
                    saveLimitedAccount(findUserResponse, citrusAccount);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("4.1.2");
                    // Every analytics event in this class carries the same fixed prefix followed
                    // by the app info from the account manager.
                    String versionInfo = stringBuilder.toString() + accountManager.getAppInfo();
                    AnalyticsEvent event = new AnalyticsEvent("LIMITED_LOGIN_ATTEMPTED", findUserResponse.getUUID(), versionInfo);
                    accountManager.recordAndSubmitEvent(event);
                    loginApi.sendResponse();
                } else if (!isMagicLoginAvailable(findUserResponse)) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("4.1.2");
                    String versionInfo = stringBuilder2.toString() + accountManager.getAppInfo();
                    AnalyticsEvent event = new AnalyticsEvent("NORMAL_LOGIN_ATTEMPTED_UUID", findUserResponse.getUUID(), versionInfo);
                    accountManager.recordAndSubmitEvent(event);
                    startMagicLogin(username, phoneno);
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("4.1.2");
                    String versionInfo = stringBuilder2.toString() + accountManager.getAppInfo();
                    AnalyticsEvent event = new AnalyticsEvent("MAGIC_LOGIN_ATTEMPTED_UUID", findUserResponse.getUUID(), versionInfo);
                    accountManager.recordAndSubmitEvent(event);
                    // Reached only when isMagicLoginAvailable returned true, which requires a
                    // MagicAccountManager holding an account for this UUID. The cast therefore
                    // succeeds and the account exists.
                    CitrusAccount citrusAccount = ((MagicAccountManager) accountManager).getAccountWithUUID(findUserResponse.getUUID());
                    magicLoginService.signInWithAccount(citrusAccount, new Callback<MagicLoginParser>() {
                        @Override
                        public void success(MagicLoginParser response) {
                            saveLimitedAccount(findUserResponse, response.getAccount());
                            loginApi.sendResponse();
                        }

                        @Override
                        public void error(CitrusError error) {
                            // A failed silent sign-in is recorded and then retried through the
                            // interactive path, so the caller gets the login screen rather than
                            // this error.
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("4.1.2");
                            String versionInfo = stringBuilder2.toString() + accountManager.getAppInfo();
                            AnalyticsEvent event = new AnalyticsEvent("MAGIC_LOGIN_FAILED_UUID", findUserResponse.getUUID(), versionInfo);
                            accountManager.recordAndSubmitEvent(event);
                            CitrusLogger.e("Unable to login using Magic Login");
                            // Fall back to the regular login flow
                            startMagicLogin(username, phoneno);
                            CitrusLogger.e(error.getMessage());
                        }
                    });
                }
            }

            @Override
            public void error(CitrusError error) {
                // No UUID is known here, so the failure event identifies the attempt by joining
                // the two inputs with a colon: "user" and "123" give "user:123".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(username);
                stringBuilder.append(":");
                stringBuilder.append(phoneno);
                String usernamePair = stringBuilder.toString();
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("4.1.2");
                String versionInfo = stringBuilder2.toString() + accountManager.getAppInfo();
                AnalyticsEvent event = new AnalyticsEvent("NORMAL_LOGIN_FAILED_UUID", usernamePair, versionInfo);
                accountManager.recordAndSubmitEvent(event);
                loginApi.sendError(error);
            }
        });
    }

    // True when a stored account for this user holds a device identifier and access token.
    boolean isMagicLoginAvailable(FindUserResponse findUserResponse) {
        // Any other kind of account manager gives false. So does an account without a device
        // token, or one whose identifier or access token is empty.
        boolean result = false;
        String uuid = findUserResponse.getUUID();
        if (accountManager instanceof MagicAccountManager) {
            CitrusAccount citrusAccount = ((MagicAccountManager) accountManager).getAccountWithUUID(uuid);
            if (citrusAccount != null && citrusAccount.getDeviceToken() != null) {
                DeviceToken deviceToken = citrusAccount.getDeviceToken();
                if (!TextUtils.isEmpty(deviceToken.getDeviceIdentifier()) && !TextUtils.isEmpty(deviceToken.getAccessToken()))
                    result = true;
            }
        }
        return result;
    }

    void verifyMobileOtp(String otp, final Callback<VerifyMobileResponse> callback) {
        // Needs the limited scope token saved by an earlier login. Without it, the callback gets
        // an error and nothing is sent; with a null callback as well, the call does nothing.
        AccessToken token = accountManager.getToken(TokenType.LIMITED_SCOPE_TOKEN);
        if (token != null) {
            magicLoginService.verifyMobile(token, otp, callback);
        } else if (callback != null) {
            callback.error(new CitrusError("Have you Signed In? Token not found!!!"));
        }
    }

    void updateMobile(String mobileNo, final Callback<UpdateMobileResponse> callback) {
        AccessToken token = accountManager.getToken(TokenType.LIMITED_SCOPE_TOKEN);
        if (token != null)
            magicLoginService.updateMobile(token, mobileNo, callback);
        else if (callback != null)
            callback.error(new CitrusError("Have you Signed In? Token not found!!!"));
    }

    void requestOtp(String mobileNumber, Callback<SendOTPResponse> callback) {
        // Unlike verifyMobileOtp and updateMobile, this call needs no stored token.
        magicLoginService.resendMobileVerificationCode(mobileNumber, callback);
    }
}
