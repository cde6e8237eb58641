package com.belretia.sdk.response;

/**
 * A failed SDK call: its message, status and an optional status code.
 */
public class CitrusError extends CitrusResponse {

    private int statusCode;

    public CitrusError(String message) {
        this(message, Status.FAILED);
    }

    public CitrusError(String message, Status status) {
        super(message, status);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
