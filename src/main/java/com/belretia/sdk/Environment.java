package com.belretia.sdk;

/**
 * Which card-gateway environment the SDK talks to.
 */
public enum Environment {
    NONE(""),
    SANDBOX("https://sandbox.card-gateway.example/"),
    PRODUCTION("https://card-gateway.example/");

    private final String baseUrl;

    Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
