package com.galtatia.ponchopayments.utils;

import com.galtatia.models.meta.Meta;

/**
 * What the PayPal approval page hands back: success, a message, an error text or a meta error.
 */
public class UnipayPaypalRedirectResponse {
    private Meta meta;
    private boolean success;
    private String message;
    private String error;

    public Meta getMeta() {
        return meta;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
