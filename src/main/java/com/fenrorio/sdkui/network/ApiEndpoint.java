/*
 * Catalogue of API endpoints, each pairing a path with its HTTP method, request content type and
 * expected response class.
 */
package com.fenrorio.sdkui.network;

import com.belretia.sdk.classes.AccessToken;
import com.fenrorio.sdkui.network.volley.HttpMethod;

public enum ApiEndpoint {

    //auth
    VERIFY_OTP("/oauth/token", HttpMethod.POST, "application/x-www-form-urlencoded", AccessToken.class);

    private final String path;
    private final HttpMethod method;
    private final String contentType;
    /**
     * This is a raw Class, so callers get an untyped value and must cast the parsed result.
     */
    private final Class responseType;


    ApiEndpoint(String path, HttpMethod method, String contentType, Class responseType) {
        this.path = path;
        this.method = method;
        this.contentType = contentType;
        this.responseType = responseType;
    }

    public String getPath() {
        return path;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    public Class getResponseType() {
        return responseType;
    }
}
