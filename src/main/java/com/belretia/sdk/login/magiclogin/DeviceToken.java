package com.belretia.sdk.login.magiclogin;

/**
 * A device's standing sign-in: the device id and the token the gateway issued for it.
 */
public class DeviceToken {

    private final String deviceIdentifier;
    private final String accessToken;

    public DeviceToken(String deviceIdentifier, String accessToken) {
        this.deviceIdentifier = deviceIdentifier;
        this.accessToken = accessToken;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
