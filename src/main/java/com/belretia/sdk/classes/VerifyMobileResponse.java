package com.belretia.sdk.classes;

/**
 * The gateway's answer to a mobile verification code: whether the mobile is now verified.
 */
public class VerifyMobileResponse {

    private final boolean verified;
    private final String responseMessage;

    public VerifyMobileResponse(boolean verified, String responseMessage) {
        this.verified = verified;
        this.responseMessage = responseMessage;
    }
}
