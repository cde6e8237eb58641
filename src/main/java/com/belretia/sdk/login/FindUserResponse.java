package com.belretia.sdk.login;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The gateway's answer to finding a user: who it is, how it may sign in, and a limited-scope
 * token.
 */
public class FindUserResponse extends AuthResult {

    private final String uuid;
    private final CitrusUser citrusUser;
    private final AvailableLoginType availableLoginType;
    private final AccessToken limitedScopeToken;
    private final String requestedMobile;

    private FindUserResponse(String uuid, CitrusUser citrusUser, AvailableLoginType availableLoginType,
                             AccessToken limitedScopeToken, String requestedMobile) {
        super(null);
        this.uuid = uuid;
        this.citrusUser = citrusUser;
        this.availableLoginType = availableLoginType;
        this.limitedScopeToken = limitedScopeToken;
        this.requestedMobile = requestedMobile;
    }

    private FindUserResponse(JSONObject json) {
        super(errorFrom(json));
        this.uuid = null;
        this.citrusUser = null;
        this.availableLoginType = null;
        this.limitedScopeToken = null;
        this.requestedMobile = null;
    }

    /**
     * Reads "uuid", "user", "loginType", "limitedScopeToken" and "requestedMobile"; a reply
     * without uuid or login type is a failure carrying the gateway's message.
     */
    public static FindUserResponse fromJSONObject(JSONObject json) {
        String uuid = json.optString("uuid");
        String loginType = json.optString("loginType");
        if (uuid.isEmpty() || loginType.isEmpty()) {
            return new FindUserResponse(json);
        }
        JSONObject token = json.optJSONObject("limitedScopeToken");
        return new FindUserResponse(uuid, CitrusUser.fromJSONObject(json.optJSONObject("user"), false),
                AvailableLoginType.valueOf(loginType),
                token == null ? null : new Gson().fromJson(token.toString(), AccessToken.class),
                json.optString("requestedMobile"));
    }

    public String getUUID() {
        return uuid;
    }

    public CitrusUser getCitrusUser() {
        return citrusUser;
    }

    public AvailableLoginType getAvailableLoginType() {
        return availableLoginType;
    }

    public AccessToken getLimitedScopeToken() {
        return limitedScopeToken;
    }

    public String getRequestedMobile() {
        return requestedMobile;
    }
}
