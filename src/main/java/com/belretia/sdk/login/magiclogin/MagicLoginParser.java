package com.belretia.sdk.login.magiclogin;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.AuthResult;
import com.belretia.sdk.login.CitrusAccount;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads the gateway's sign-in token reply into an account.
 */
public class MagicLoginParser extends AuthResult {

    private final CitrusAccount account;

    private MagicLoginParser(CitrusAccount account, JSONObject failed) {
        super(account == null ? errorFrom(failed) : null);
        this.account = account;
    }

    /**
     * The reply is an OAuth token (full scope) with "user", and "uuid" plus "deviceToken" when
     * the device may sign in again without a password. No access_token means failure.
     */
    public static MagicLoginParser parse(JSONObject json) {
        if (json == null || json.optString("access_token").isEmpty()) {
            return new MagicLoginParser(null, json);
        }
        AccessToken fullScopeToken = new Gson().fromJson(json.toString(), AccessToken.class);
        CitrusAccount account = new CitrusAccount(CitrusUser.fromJSONObject(json.optJSONObject("user"), false), null, fullScopeToken);
        JSONObject device = json.optJSONObject("deviceToken");
        if (device != null) {
            account.setDeviceLogin(json.optString("uuid"),
                    new DeviceToken(device.optString("deviceIdentifier"), device.optString("accessToken")));
        }
        return new MagicLoginParser(account, null);
    }

    public CitrusAccount getAccount() {
        return account;
    }
}
