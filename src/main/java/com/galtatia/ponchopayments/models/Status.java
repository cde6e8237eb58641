package com.galtatia.ponchopayments.models;

/**
 * Code and message of a wallet or payment result (the codes are StatusEnum's, or a server meta code).
 */
public class Status {
    private int statusCode;
    private String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
