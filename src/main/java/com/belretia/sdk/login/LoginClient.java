/*
 * Wraps the sign-up and sign-in HTTP calls of a login flow in one process-wide client. Most public
 * operations first get a sign-up access token with the client's sign-up credentials, then use that
 * token to authorize a second request whose outcome is passed to the caller's callback. The
 * sign-in paths post a JSON body to the token endpoint with a User-Agent header, parse the JSON
 * reply into an auth result, and route it to success or error. The mobile update and verify calls
 * skip the token fetch and use a token the caller supplies.
 */
package com.belretia.sdk.login;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.GrantType;
import com.belretia.sdk.util.UserAgentHelper;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.CitrusUMResponse;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.login.magiclogin.MagicLoginParser;
import com.belretia.sdk.login.magiclogin.MagicLoginRequestBuilder;
import com.belretia.sdk.network.Api;
import com.belretia.sdk.network.BaseClient;
import com.belretia.sdk.network.request.ApiRequest;
import com.belretia.sdk.network.request.RequestBody;
import com.belretia.sdk.network.request.RequestBodyType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginClient extends BaseClient {
    /**
     * Volatile so that a thread which sees a non-null value also sees the fully constructed
     * client, as the double-checked locking in getInstance requires.
     */
    private static volatile LoginClient instance;
    /**
     * Set once in the constructor and read by createTokenRequest to fill the User-Agent header of
     * every sign-in token request.
     */
    private UserAgentHelper helper = null;
    protected LoginClient(Context context, Environment environment) {
        super(context, environment);
        helper = UserAgentHelper.getInstance(context);
    }


    /**
     * The first call's context and environment build the single client, and later arguments are
     * ignored until destroy() clears it. The outer null check skips the lock on the common path,
     * and the inner check stops a second instance when two threads both pass the outer check.
     */
    public static LoginClient getInstance(Context mContext, Environment environment) {
        if (instance == null) {
            synchronized (LoginClient.class) {
                if (instance == null) {
                    instance = new LoginClient(mContext, environment);
                }
            }
        }
        return instance;
    }

    /**
     * Shared by signInWithAccount, signInWithPassword and findUser. Each builds a different JSON
     * body but sends it to the same endpoint, authorized by the sign-up token from
     * fetchSignupToken.
     */
    private ApiRequest createTokenRequest(AccessToken signUpAccessToken, String requestBody) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", helper.getUserAgent());
        return new ApiRequest.Builder(Api.UM_SIGNIN_GETTOKEN)
                .requestBody(new RequestBody(RequestBodyType.JSON, requestBody))
                .authorizationToken(signUpAccessToken.getHeaderAccessToken())
                .headers(headers)
                .build();
    }

    /**
     * Requests an implicit-grant token as query parameters built from the sign-up id and secret. A
     * successful call that still yields a null token is turned into a FAILED error, so the nested
     * callers' success branches always receive a non-null token.
     */
    private void fetchSignupToken(final Callback<AccessToken> callback) {
        // When validation fails, nothing further happens here and the callback is not called from
        // this method.
        if (!validate()) return;

        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", tokenUtils.getSignupId());
        params.put("client_secret", tokenUtils.getSignupSecret());
        params.put("grant_type", GrantType.implicit.name());

        ApiRequest apiRequest = new ApiRequest.Builder(Api.GET_SIGNUP_TOKEN).params(params).build();
        executor.executeCustomObjectApi(this, apiRequest, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                if (token != null)
                    sendResponse(callback, token);
                else
                    sendError(callback, new CitrusError("ERROR: Unable to fetch Sign up token.", CitrusResponse.Status.FAILED));
            }

            @Override
            public void error(CitrusError error) {
                sendError(callback, error);
            }
        });
    }

    /**
     * Does not call validate() or fetch a sign-up token; the caller must pass a token whose header
     * form can authorize the update.
     */
    public void updateMobile(final AccessToken signupToken, final String updateMobile, final Callback<UpdateMobileResponse> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", updateMobile);

            RequestBody requestBody = new RequestBody(RequestBodyType.JSON, jsonObject.toString());
            ApiRequest request = new ApiRequest.Builder(Api.UM_UPDATE_MOBILE)
                    .authorizationToken(signupToken.getHeaderAccessToken())
                    .requestBody(requestBody).build();

            executor.executeCustomObjectApi(this, request, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every response path ends in sendResponse or sendError on the caller's callback, whether the
     * token fetch fails, the sign-in call fails, or the parsed reply reports failure.
     */
    synchronized void signInWithAccount(final CitrusAccount account, final Callback<MagicLoginParser> callback) {
        if (!validate()) return;

        fetchSignupToken(new Callback<AccessToken>() {

            @Override
            public void success(AccessToken response) {
                // Built inside the success branch so the sign-in request is only assembled once a
                // sign-up token exists to authorize it.
                final MagicLoginRequestBuilder requestBuilder = new MagicLoginRequestBuilder(mContext,
                        tokenUtils.getSigninId(), tokenUtils.getSigninSecret(), account);

                ApiRequest request = createTokenRequest(response, requestBuilder.build());
                executor.executeCustomJsonApi(LoginClient.this, request, new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject response) {
                        // A reply that arrives over a successful call can still carry a failure;
                        // isSuccess decides which callback path is taken.
                        AuthResult authResult = MagicLoginParser.parse(response);
                        if (authResult.isSuccess()) {
                            sendResponse(callback, authResult);
                        } else {
                            sendError(callback, authResult.getError());
                        }
                    }

                    @Override
                    public void error(CitrusError error) {
                        sendError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                sendError(callback, error);
            }
        });
    }

    /**
     * Same two-step flow as signInWithAccount. The request body is built from the user found
     * earlier, the password with its type and hint, and the mobile number that was originally
     * requested.
     */
    synchronized void signInWithPassword(final FindUserResponse response, final String password, final PasswordType passwordType, final String passwordHint, final Callback<MagicLoginParser> callback) {
        if (!validate()) return;
        fetchSignupToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                final MagicLoginRequestBuilder requestBuilder = new MagicLoginRequestBuilder(mContext,
                        tokenUtils.getSigninId(), tokenUtils.getSigninSecret(), response.getCitrusUser(), password, passwordType, passwordHint, response.getRequestedMobile());
                ApiRequest request = createTokenRequest(token, requestBuilder.build());
                executor.executeCustomJsonApi(LoginClient.this, request, new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject response) {
                        AuthResult authResult = MagicLoginParser.parse(response);
                        if (authResult.isSuccess())
                            sendResponse(callback, authResult);
                        else
                            sendError(callback, authResult.getError());
                    }

                    @Override
                    public void error(CitrusError error) {
                        sendError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                sendError(callback, error);
            }
        });
    }

    /**
     * Unlike findUser and the sign-in paths, the sign-up token here authorizes a request that
     * sends the identity as a parameter rather than a JSON body, and the executor delivers the
     * typed result straight to the callback.
     */
    void resendMobileVerificationCode(final String identity, final Callback<SendOTPResponse> callback) {
        if (!validate()) return;
        fetchSignupToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("identity", identity);
                ApiRequest request = new ApiRequest.Builder(Api.UM_RESEND_MOBILE_VERIFICATION_CODE)
                        .authorizationToken(response.getHeaderAccessToken())
                        .params(params).build();
                executor.executeCustomObjectApi(LoginClient.this, request, callback);
            }

            @Override
            public void error(CitrusError error) {
                // Calls the callback directly instead of going through sendError, so a null
                // callback is simply skipped.
                if (callback != null)
                    callback.error(error);
            }
        });
    }

    /**
     * Password, access type and auth code are passed to the request builder as given. The reply is
     * parsed by FindUserResponse rather than MagicLoginParser, and the result can later feed
     * signInWithPassword.
     */
    void findUser(final String identity, final String password, final AccessType accessType, final String authCode, final Callback<FindUserResponse> callback) {
        if (!validate()) return;
        fetchSignupToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                final SignInRequestBuilder findUserRequestBuilder = new SignInRequestBuilder(tokenUtils.getSigninId(), tokenUtils.getSigninSecret(), identity, password, accessType, authCode);
                ApiRequest request = createTokenRequest(response, findUserRequestBuilder.build());
                executor.executeCustomJsonApi(LoginClient.this, request, new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject response) {
                        AuthResult authResult = FindUserResponse.fromJSONObject(response);
                        if (authResult.isSuccess()) {
                            sendResponse(callback, authResult);
                        } else {
                            sendError(callback, authResult.getError());
                        }
                    }

                    @Override
                    public void error(CitrusError error) {
                        sendError(callback, error);
                    }
                });
            }

            @Override
            public void error(CitrusError error) {
                sendError(callback, error);
            }
        });
    }

    /**
     * Sends no authorization token, so no sign-up token is fetched first. The request goes out
     * directly after validation.
     */
    void sendOneTimePassword(final String identity, final boolean isMobile, final Callback<CitrusUMResponse> responseCallback) {
        if (!validate()) return;
        JSONObject jsonObject = new JSONObject();
        try {
            // The source tag is the sign-up id with a fixed suffix; for a sign-up id of "abc" this
            // becomes "abc-ANDROID-SDK".
            jsonObject.put("source", tokenUtils.getSignupId() + "-ANDROID-SDK");
            // The flag picks the channel: true gives "mobile", and false gives "email".
            jsonObject.put("otpType", isMobile ? "mobile" : "email");
            jsonObject.put("identity", identity);

            // Passes the JSONObject itself, whereas updateMobile and verifyMobile pass its string
            // form.
            RequestBody requestBody = new RequestBody(RequestBodyType.JSON, jsonObject);
            ApiRequest request = new ApiRequest.Builder(Api.UM_SEND_ONE_TIME_PASSWORD).requestBody(requestBody).build();
            executor.executeCustomObjectApi(this, request, responseCallback);
        } catch (JSONException ignored) {
            // Maps a JSON build failure to a FAILED error so the caller's callback is still told
            // the outcome.
            sendError(responseCallback, new CitrusError("Failed to Send OTP !", CitrusResponse.Status.FAILED));
        }
    }

    /**
     * Like updateMobile, this skips validate() and uses the caller-supplied sign-up token to
     * authorize the verification code submission.
     */
    void verifyMobile(final AccessToken signupToken, final String verificationCode, final Callback<VerifyMobileResponse> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("verificationCode", verificationCode);

            RequestBody requestBody = new RequestBody(RequestBodyType.JSON, jsonObject.toString());
            ApiRequest request = new ApiRequest.Builder(Api.UM_VERIFY_MOBILE)
                    .authorizationToken(signupToken.getHeaderAccessToken())
                    .requestBody(requestBody).build();

            executor.executeCustomObjectApi(this, request, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the shared instance makes the next getInstance call build a fresh client, which
        // can take a different context or environment.
        instance = null;
    }

    @Override
    public String getBaseUrl() {
        // Comes from the environment given when this instance was built, so it stays fixed until
        // destroy() and a new getInstance call.
        return environment.getBaseUrl();
    }
}
