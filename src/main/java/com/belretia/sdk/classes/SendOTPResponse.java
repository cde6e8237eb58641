package com.belretia.sdk.classes;

/**
 * The gateway's answer to an OTP request: response code, message and status code.
 */
public class SendOTPResponse {

    private final String responseCode;
    private final String responseMessage;
    private final String statusCode;

    public SendOTPResponse(String responseCode, String responseMessage, String statusCode) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.statusCode = statusCode;
    }
}
