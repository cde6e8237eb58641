package com.belretia.sdk.network.request;

/**
 * How a request body is encoded.
 */
public enum RequestBodyType {
    JSON
}
