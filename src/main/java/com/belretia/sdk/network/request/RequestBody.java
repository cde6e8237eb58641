package com.belretia.sdk.network.request;

import org.json.JSONObject;

/**
 * A request body and how it is encoded.
 */
public class RequestBody {

    private final RequestBodyType type;
    private final String body;

    public RequestBody(RequestBodyType type, String body) {
        this.type = type;
        this.body = body;
    }

    public RequestBody(RequestBodyType type, JSONObject body) {
        this(type, body.toString());
    }

    public RequestBodyType getType() {
        return type;
    }

    public String getBody() {
        return body;
    }
}
