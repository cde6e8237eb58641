package com.galtatia.ponchopayments.models;

/**
 * Result of a PayPal auto-pay eligibility check: the server's raw reply and the status read from it.
 */
public class EligibilityResponse {
    private final String response;
    private final Status status;

    public EligibilityResponse(String response, Status status) {
        this.response = response;
        this.status = status;
    }
}
