/*
 * A Volley StringRequest that lets the caller override the raw body bytes, headers, content type
 * and form parameters. StringRequest itself decodes the reply to text and delivers it to the
 * listener passed to its constructor. When no raw body is given, Volley builds the body from
 * getParams, so params then act as a form body.
 */
package com.belretia.sdk.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belretia.sdk.logger.CitrusLogger;

import java.util.Map;

public class CitrusStringRequest extends StringRequest {

    private final byte[] body;
    private final Map<String, String> headers;
    private final String contentType;
    private Response.Listener<String> listener;
    private Map<String, String> params;


    public CitrusStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> params, byte[] body,
                               Map<String, String> headers, String contentType) {
        super(method, url, listener, errorListener);
        CitrusLogger.d("URL : " + url);
        this.listener = listener;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.contentType = contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        CitrusLogger.d("getBody(): body = " + this.body);
        // A given byte array is sent unchanged; null defers to Volley, which encodes getParams and
        // returns null when there are none.
        return (this.body == null) ? super.getBody() : body;
    }

    @Override
    public String getBodyContentType() {
        if (this.contentType == null) {
            return super.getBodyContentType();
        } else {
            CitrusLogger.d("getBodyContentType(): " + this.contentType);
            return this.contentType;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null falls back to Volley's default empty header map.
        if (headers == null) {
            return super.getHeaders();
        } else {
            CitrusLogger.d("reqHeaders: ", headers);
            return headers;
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (this.params == null) {
            return super.getParams();
        } else {
            CitrusLogger.d("getParams(): = ", params);
            return params;
        }
    }
}
