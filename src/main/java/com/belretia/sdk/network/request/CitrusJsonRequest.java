/*
 * A raw Volley request that sends a caller-chosen body, form parameters, headers and content type,
 * and parses the reply into an org.json JSONObject. Volley asks for the headers, body and content
 * type while sending and runs parseNetworkResponse off the main thread. It then passes the parsed
 * object to deliverResponse, which casts it back to JSONObject for the listener. Because the class
 * extends Request without a type argument, that cast is the only place the response type is fixed.
 * An empty reply body is delivered as a null JSONObject rather than as an error.
 */
package com.belretia.sdk.network.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belretia.sdk.logger.CitrusLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CitrusJsonRequest extends Request {

    private final String body;
    private final Map<String, String> headers;
    private final String contentType;
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;

    /**
     * Argument order differs from the Gson request: method comes first, and body, headers and
     * content type follow the listeners.
     */
    public CitrusJsonRequest(int method, String url, Map<String, String> params,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String body,
                             Map<String, String> headers, String contentType) {
        super(method, url, errorListener);
        CitrusLogger.d("URL :" + url);
        this.listener = listener;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.contentType = contentType;

    }

    private void logResponseHeaders(NetworkResponse response) {
        Map<String, String> responseHeaders = response.headers;
        if (responseHeaders != null) {
            StringBuilder sb = new StringBuilder()
                    .append(".respHeaders(): Total responseHeaders = ").append(responseHeaders.size()).append('\n');
            for (String key : responseHeaders.keySet()) {
                sb.append("Header = ").append(key).append(':').append(responseHeaders.get(key)).append('\n');
            }
            CitrusLogger.d(sb.toString());
        }
    }

    /**
     * Protected so a subclass can change how the parsed object reaches the listener;
     * deliverResponse routes through here.
     */
    protected void notifyListener(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse returns only a JSONObject or null as its
        // success value.
        notifyListener((JSONObject) response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            if (this.body != null) {
                CitrusLogger.d("getBody(): " + this.body);
                return this.body.getBytes("utf-8");
            } else if (this.params != null) {
                String requestBody = "";
                for (String key : this.params.keySet()) {
                    requestBody += "&" + URLEncoder.encode(String.valueOf(key), "utf-8") + "="
                            + URLEncoder.encode(String.valueOf(this.params.get(key)), "utf-8");
                }
                CitrusLogger.d("getBody(): " + requestBody);
                return requestBody.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    this.body, "utf-8");
        }
        CitrusLogger.w("getBody(): NULL for " + getUrl());
        return null;
    }

    @Override
    public String getBodyContentType() {
        // A null content type leaves Volley's default form type in place.
        if (this.contentType == null) {
            return super.getBodyContentType();
        } else {
            CitrusLogger.d("getBodyContentType(): " + this.contentType);
            return this.contentType;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers == null) {
            return super.getHeaders();
        } else {
            CitrusLogger.d("reqHeaders: %s", headers);
            return headers;
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (this.params == null) {
            return super.getParams();
        } else {
            CitrusLogger.d("params", params);
            return params;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        CitrusLogger.d("URL is" + super.getUrl());
        logResponseHeaders(response);
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // A zero-length reply succeeds with a null object here instead of failing in the
            // JSONObject constructor.
            if (TextUtils.isEmpty(jsonString)) {
                CitrusLogger.d("parseNetworkResponse(): json EMPTY");
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            CitrusLogger.d(jsonString);
            // The JSONObject constructor needs a top-level object; a JSON array or bare value
            // throws JSONException, which becomes a ParseError.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
