package com.belretia.sdk.login.magiclogin;

import android.content.Context;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.login.CitrusAccount;
import com.belretia.sdk.login.PasswordType;
import com.belretia.sdk.util.UserAgentHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a sign-in token request: by a remembered device token, or by the user's password or
 * mobile OTP.
 */
public class MagicLoginRequestBuilder {

    private final JSONObject body = new JSONObject();

    public MagicLoginRequestBuilder(Context context, String signinId, String signinSecret, CitrusAccount account) {
        put("client_id", signinId);
        put("client_secret", signinSecret);
        put("grant_type", "device_token");
        put("device_id", account.getDeviceToken().getDeviceIdentifier());
        put("device_token", account.getDeviceToken().getAccessToken());
        put("user_agent", UserAgentHelper.getInstance(context).getUserAgent());
    }

    public MagicLoginRequestBuilder(Context context, String signinId, String signinSecret, CitrusUser user, String password,
                                    PasswordType passwordType, String deviceId, String requestedMobile) {
        put("client_id", signinId);
        put("client_secret", signinSecret);
        put("grant_type", passwordType == PasswordType.MOTP ? "mobile_otp" : "password");
        put("username", user.getEmailId());
        put("mobile", requestedMobile);
        put("password", password);
        put("device_id", deviceId);
        put("user_agent", UserAgentHelper.getInstance(context).getUserAgent());
    }

    private void put(String key, String value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
            // put fails only for non-finite numbers.
        }
    }

    public String build() {
        return body.toString();
    }
}
