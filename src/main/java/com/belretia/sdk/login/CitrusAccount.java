package com.belretia.sdk.login;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.magiclogin.DeviceToken;

/**
 * A signed-in user with the tokens held for it, and the device token when the device may sign in
 * without a password.
 */
public class CitrusAccount {

    private final CitrusUser user;
    private AccessToken limitedScopeToken;
    private final AccessToken fullScopeToken;
    private DeviceToken deviceToken;
    private String uuid;

    public CitrusAccount(CitrusUser user, AccessToken limitedScopeToken, AccessToken fullScopeToken) {
        this.user = user;
        this.limitedScopeToken = limitedScopeToken;
        this.fullScopeToken = fullScopeToken;
    }

    public AccessToken getLimitedScopeToken() {
        return limitedScopeToken;
    }

    public void setLimitedScopeToken(AccessToken limitedScopeToken) {
        this.limitedScopeToken = limitedScopeToken;
    }

    public AccessToken getFullScopeToken() {
        return fullScopeToken;
    }

    public DeviceToken getDeviceToken() {
        return deviceToken;
    }

    /**
     * Set when the gateway signed the user in for this device: its user id and device token.
     */
    public void setDeviceLogin(String uuid, DeviceToken deviceToken) {
        this.uuid = uuid;
        this.deviceToken = deviceToken;
    }

    public String getUuid() {
        return uuid;
    }
}
