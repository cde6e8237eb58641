package com.belretia.sdk.classes;

/**
 * The gateway's answer to a mobile number change: code 1 when a verification code was sent.
 */
public class UpdateMobileResponse {

    private final int responseCode;
    private final String responseMessage;

    public UpdateMobileResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
