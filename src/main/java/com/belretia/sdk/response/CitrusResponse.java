package com.belretia.sdk.response;

/**
 * A message with the status of an SDK call.
 */
public class CitrusResponse {

    public enum Status {
        SUCCESSFUL, FAILED
    }

    protected String message;
    protected Status status;

    public CitrusResponse(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }
}
