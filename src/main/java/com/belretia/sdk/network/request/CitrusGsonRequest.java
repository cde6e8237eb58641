/*
 * A Volley request that sends a caller-chosen body, form parameters, headers and content type, and
 * maps the JSON reply to a typed object with Gson. Exactly one of clazz and type is set, depending
 * on which constructor was used, and parseNetworkResponse tries clazz first. Volley calls the
 * header, body and content-type getters while sending. It then runs parseNetworkResponse on a
 * worker thread and hands the result to deliverResponse for the listener. Any parse failure
 * reaches the error listener as a ParseError.
 */
package com.belretia.sdk.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belretia.sdk.logger.CitrusLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

public class CitrusGsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    /**
     * Set only by the Class constructor; null means the Type constructor was used.
     */
    private final Class<T> clazz;
    private final Type type;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    /**
     * Serves as the getParams result and as the form body when body is null.
     */
    private final Map<String, String> params;
    private final String contentType;
    private final String body;

    /**
     * For non-generic targets such as a plain model class; type stays null so parsing goes through
     * clazz.
     */
    public CitrusGsonRequest(String url, Class<T> clazz, int method, Map<String, String> headers,
                             Map<String, String> params, String contentType,
                             Response.Listener<T> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, errorListener);
        CitrusLogger.i("URL = %s ,  class = %s", url, clazz);
        this.type = null;
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * For generic targets, such as a list of models described by a Gson TypeToken, which a Class
     * cannot express.
     */
    public CitrusGsonRequest(String url, Type type, int method, Map<String, String> headers,
                             Map<String, String> params, String contentType,
                             Response.Listener<T> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, errorListener);
        CitrusLogger.i("URL = %s " + url + " Type = %s" + type);
        this.type = type;
        this.clazz = null;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * Logs a header count, then one line per header; does nothing when the response has no header
     * map.
     */
    private void logResponseHeaders(NetworkResponse response) {
        Map<String, String> responseHeaders = response.headers;
        if (responseHeaders != null) {
            StringBuilder sb = new StringBuilder()
                    .append(".respHeaders(): Total responseHeaders = ").append(responseHeaders.size()).append('\n');
            for (String key : responseHeaders.keySet()) {
                sb.append("Header = ").append(key).append(':').append(responseHeaders.get(key)).append('\n');
            }
            CitrusLogger.i(sb.toString());
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            if (this.body != null) {
                CitrusLogger.i("getBody(): " + this.body);
                return this.body.getBytes("utf-8");
            } else if (this.params != null) {
                String requestBody = "";
                for (String key : this.params.keySet()) {
                    requestBody += "&" + URLEncoder.encode(String.valueOf(key), "utf-8") + "="
                            + URLEncoder.encode(String.valueOf(this.params.get(key)), "utf-8");
                }
                CitrusLogger.i(requestBody);
                return requestBody.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    this.body, "utf-8");
        }
        CitrusLogger.w(getUrl());
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Without a given type, Volley's default form content type applies, which matches a
        // params-encoded body.
        if (this.contentType == null) {
            return super.getBodyContentType();
        } else {
            CitrusLogger.i("getBodyContentType(): " + this.contentType);
            return this.contentType;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null falls back to Volley's default empty map; otherwise the caller's own map is what
        // gets sent.
        if (headers == null) {
            return super.getHeaders();
        } else {
            CitrusLogger.d("reqHeaders: " + headers);
            return headers;
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (this.params == null) {
            return super.getParams();
        } else {
            CitrusLogger.i(" getParams():" + params);
            return params;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        CitrusLogger.d(" response: for %s" + super.getUrl());
        logResponseHeaders(response);
        try {
            // Decodes with the charset named in the Content-Type header, or Volley's default
            // charset when none is named.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            CitrusLogger.i("response: clazz " + clazz);
            CitrusLogger.d(jsonString);
            // The cache entry built from the response headers is attached to the success so
            // Volley's cache can store the reply.
            if (clazz != null) {
                return Response.success(gson.fromJson(jsonString, clazz), HttpHeaderParser.parseCacheHeaders(response));
            } else if (type != null) {
                return Response.success(gson.<T>fromJson(jsonString, type), HttpHeaderParser.parseCacheHeaders(response));
            }
            // Reached only when both clazz and type are null.
            return null;
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
