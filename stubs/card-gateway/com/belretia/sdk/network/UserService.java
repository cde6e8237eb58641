// Stand-in for the card/wallet gateway's user service (sign-in, tokens, profile). The gateway can't be reached from this build:
// every call to it is declined through ApiExecutor (nothing is charged).
package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.SignInType;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.classes.LinkUserExtendedResponse;
import com.belretia.sdk.login.CitrusAccount;

public class UserService extends BaseClient {

    private static UserService instance;

    private CitrusUser user;

    private UserService(Context context, Environment environment) {
        super(context, environment);
    }

    public static synchronized UserService getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new UserService(context, environment);
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return environment.getBaseUrl();
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }

    public void saveUser(CitrusUser user) {
        this.user = user;
    }

    public CitrusUser getUser() {
        return user;
    }

    public void signIn(String email, String password, SignInType signInType, Callback<CitrusAccount> callback) {
        executor.decline(callback, "sign-in");
    }

    public void refreshToken(String refreshToken, Callback<AccessToken> callback) {
        executor.decline(callback, "token refresh");
    }

    public void linkAccount(LinkUserExtendedResponse extendedResponse, String password, Callback<CitrusAccount> callback) {
        executor.decline(callback, "account link");
    }

    public void fetchValue(AccessToken accessToken, String url, Callback<String> callback) {
        executor.decline(callback, "user value");
    }

    public void linkUser(String email, String password, Callback<LinkUserExtendedResponse> callback) {
        executor.decline(callback, "user link");
    }

    public void processUserRequest(String type, String trackId, String otp, Callback<CitrusUMResponse> callback) {
        executor.decline(callback, "user request");
    }

    public void signInLinkedUser(String linkedEmail, String userType, String otp, LinkUserExtendedResponse extendedResponse, Callback<CitrusAccount> callback) {
        executor.decline(callback, "sign-in");
    }

    public void fetchCustomerToken(AccessToken accessToken, Callback<String> callback) {
        executor.decline(callback, "customer token");
    }

    public void updateField(AccessToken accessToken, String value, Callback<String> callback) {
        executor.decline(callback, "profile update");
    }

    public void fetchUser(AccessToken accessToken, Callback<CitrusUser> callback) {
        executor.decline(callback, "profile");
    }

    public void sendRequest(String requestType, Callback<CitrusUMResponse> callback) {
        executor.decline(callback, "user request");
    }

    public void signOut(Callback<Boolean> callback) {
        executor.decline(callback, "sign-out");
    }

    public void updateUserInfo(AccessToken accessToken, String type, String value, Callback<CitrusUMResponse> callback) {
        executor.decline(callback, "profile update");
    }

    public void resetCredentials(AccessToken accessToken, String oldCredential, String newCredential, Callback<CitrusUMResponse> callback) {
        executor.decline(callback, "credential reset");
    }

    public void fetchAccessToken(Callback<AccessToken> callback) {
        executor.decline(callback, "access token");
    }}
