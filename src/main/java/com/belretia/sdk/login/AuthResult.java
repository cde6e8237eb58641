package com.belretia.sdk.login;

import com.belretia.sdk.response.CitrusError;

/**
 * A parsed sign-in reply: success, or the error the gateway gave.
 */
public class AuthResult {

    private final CitrusError error;

    protected AuthResult(CitrusError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public CitrusError getError() {
        return error;
    }

    /**
     * The gateway's error text: error_description, else responseMessage, else a generic message.
     */
    protected static CitrusError errorFrom(org.json.JSONObject json) {
        String message = json == null ? "" : json.optString("error_description", json.optString("responseMessage"));
        return new CitrusError(message.isEmpty() ? "Unable to sign in." : message);
    }
}
