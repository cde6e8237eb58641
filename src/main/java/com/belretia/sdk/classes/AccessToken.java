package com.belretia.sdk.classes;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token of the gateway, valid for expires_in seconds from when it was received.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;

    private long receivedAt = System.currentTimeMillis();

    public AccessToken() {
    }

    public AccessToken(String accessToken, String tokenType, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * The Authorization header value, e.g. "Bearer abc".
     */
    public String getHeaderAccessToken() {
        return (tokenType == null ? "Bearer" : tokenType) + " " + accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() >= receivedAt + expiresIn * 1000L;
    }
}
