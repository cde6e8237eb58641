package com.belretia.sdk.classes;

/**
 * The gateway's user-management answer: a response code and message.
 */
public class CitrusUMResponse {

    private final String responseCode;
    private final String responseMessage;

    public CitrusUMResponse(String responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
