/*
 * Describes one HTTP call as plain data: its URL, method, headers, form params or body object,
 * content type, and the class the response should be parsed into. Instances are built by
 * ApiRequestBuilder. The builder reads the method, path, content type and response type from an
 * ApiEndpoint, then decides which of its own headers, params and body to copy across. Most setters
 * are package-private, so code outside this package can only change the URL and headers and
 * otherwise reads a finished request through the getters.
 */
package com.fenrorio.sdkui.network.request;

import com.fenrorio.sdkui.network.ApiEndpoint;
import com.fenrorio.sdkui.network.volley.ContentConstants;
import com.fenrorio.sdkui.network.volley.HttpMethod;
import com.fenrorio.sdkui.ui.utils.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest2 {
    private RequestBody2 body;
    private Map<String, String> headers;
    private Map<String, String> params;

    private String url;
    private String bodyContentType;
    private HttpMethod method;
    private String endpointName;
    private Class responseClass;

    private static final String TAG = "b";

    /**
     * Collects per-call values for one endpoint. build() merges them with the endpoint's fixed
     * settings and returns null when the endpoint is null.
     */
    public static class ApiRequestBuilder {
        private ApiEndpoint endpoint;
        private RequestBody2 body;
        private Map<String, String> headers;
        private Map<String, String> params;
        private String authorization;
        private String[] pathParams;

        public ApiRequestBuilder(ApiEndpoint endpoint) {
            this.endpoint = endpoint;
        }

        public ApiRequestBuilder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }
        public ApiRequest2 build() {
            ApiRequest2 request = null;

            if(this.endpoint != null) {
                request = new ApiRequest2();

                if(this.pathParams != null) {
                    // The endpoint path is used as a format string, so each %s is filled from
                    // pathParams in order. For example, the path "cards/%s/pay" with {"42"}
                    // becomes "cards/42/pay". The cast to Object[] passes the array as the varargs
                    // list rather than as a single argument.
                    request.setUrl(String.format(endpoint.getPath(), (Object[]) pathParams));
                } else {
                    request.setUrl(endpoint.getPath());
                }

                HttpMethod httpMethod = endpoint.getMethod();
                String bodyContentType = endpoint.getContentType();

                request.setEndpointName(endpoint.name());
                request.setMethod(endpoint.getMethod());
                request.setResponseClass(endpoint.getResponseType());

                // Authorization is put before the extra headers, so an "Authorization" key in the
                // headers map replaces the builder's value through putAll. When neither is present
                // the request keeps a null header map and only a verbose warning is logged.
                if(this.headers != null || this.authorization != null) {
                    if(this.authorization != null) {
                        request.addHeader("Authorization",this.authorization);
                    }
                    if(this.headers != null) {
                        request.addHeaders(this.headers);
                    }
                } else {
                    AppLogger.getInstance().logVerbose("%s.buildApi(): WARNING: No headers for %s", TAG, endpoint.getPath());
                }

                // GET requests never get a content type, params or body, whatever the builder
                // holds.
                if(httpMethod != HttpMethod.GET) {
                    if(bodyContentType != null) {
                        request.setBodyContentType(bodyContentType);
                        if(this.params != null || this.body != null) {
                            // Form-encoded endpoints take only params and JSON endpoints take only
                            // the body. Any other content type is stored, but neither params nor
                            // body is copied and no warning is logged.
                            if (bodyContentType.equals("application/x-www-form-urlencoded")) {
                                if(this.params != null) {
                                    request.setParams(params);
                                } else {
                                    AppLogger.getInstance().logVerbose("%s.buildApi(): WARNING: params null for bodyContentType %s", TAG, bodyContentType);
                                }
                            } else if (bodyContentType.equals(ContentConstants.CONTENT_TYPE_JSON)) {
                                if (this.body != null) {
                                    request.setBody(body);
                                } else {
                                    AppLogger.getInstance().logVerbose("%s.buildApi(): WARNING: body null for bodyContentType %s", TAG, bodyContentType);
                                }
                            }
                        } else {
                            AppLogger.getInstance().logVerbose("%s.buildApi(): WARNING: No body", TAG);
                        }
                    } else {
                        AppLogger.getInstance().logVerbose("%s.buildApi(): WARNING: bodyContentType is null for httpMethod %s", TAG, httpMethod);
                    }
                }
            }
            return request;
        }

    }

    /**
     * Package-private, so requests are created through ApiRequestBuilder or other classes in this
     * package.
     */
    ApiRequest2() {

    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Pairs with a null key or value are dropped silently. The map is created on first use, so
     * getHeaders returns null until a header is added. A repeated key replaces the earlier value.
     */
    public void addHeader(String key, String val) {
        if(key != null && val != null) {
            if(this.headers == null) {
                this.headers = new HashMap<String, String>();
            }
            this.headers.put(key,val);
        }
    }

    /**
     * Copies the entries into this request's own map, so later changes to the caller's map are not
     * seen here.
     */
    public void addHeaders(Map<String, String> headers) {
        if(headers != null) {
            if(this.headers == null) {
                this.headers = new HashMap<String, String>();
            }
            this.headers.putAll(headers);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpMethod getMethod() {
        return method;
    }

    void setMethod(HttpMethod method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Keeps the caller's map itself, not a copy.
     */
    void setParams(Map<String,String > params) {
        this.params = params;
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    public RequestBody2 getBody() {
        return body;
    }

    void setBody(RequestBody2 body) {
        this.body = body;
    }

    void setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
    }

    void setEndpointName(String endpointName) {

        this.endpointName = endpointName;
    }
    @Override
    public String toString() {
        // Joins method, URL and response class with "|".
        return this.method +"|"+this.url+"|"+this.responseClass;
    }

}
