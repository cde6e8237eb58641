package com.belretia.sdk.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a find-user request: the merchant's sign-in client, the user's identity and
 * password (or mobile) and the access asked for.
 */
class SignInRequestBuilder {

    private final JSONObject body = new JSONObject();

    SignInRequestBuilder(String signinId, String signinSecret, String identity, String password, AccessType accessType, String deviceId) {
        try {
            body.put("client_id", signinId);
            body.put("client_secret", signinSecret);
            body.put("identity", identity);
            body.put("password", password);
            body.put("access_type", accessType.name());
            body.put("device_id", deviceId);
        } catch (JSONException ignored) {
            // put fails only for non-finite numbers.
        }
    }

    String build() {
        return body.toString();
    }
}
