package com.belretia.sdk.network.request;

import com.belretia.sdk.network.Api;

import java.util.Map;

/**
 * A request to one gateway endpoint, or to a full URL: its body or form parameters, headers and
 * authorization.
 */
public class ApiRequest {

    private final Api api;
    private final String url;
    private final RequestBody requestBody;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String authorizationToken;

    private ApiRequest(Builder builder) {
        this.api = builder.api;
        this.url = builder.url;
        this.requestBody = builder.requestBody;
        this.params = builder.params;
        this.headers = builder.headers;
        this.authorizationToken = builder.authorizationToken;
    }

    public Api getApi() {
        return api;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public static class Builder {
        private Api api;
        private String url;
        private RequestBody requestBody;
        private Map<String, String> params;
        private Map<String, String> headers;
        private String authorizationToken;

        public Builder(Api api) {
            this.api = api;
        }

        public Builder(String url) {
            this.url = url;
        }

        public Builder requestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder authorizationToken(String authorizationToken) {
            this.authorizationToken = authorizationToken;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
