/*
 * Adapts a Volley Request so that response bytes are decoded to text and parsed with Gson into
 * either a Class or a generic Type. The outgoing request uses the headers, params, content type
 * and raw body supplied by the caller. Each getter override returns the value given to the
 * constructor when it is non-null, and otherwise falls back to Volley's default. Volley reads the
 * headers, content type and body while sending, then calls parseNetworkResponse on the reply. A
 * successful parse reaches the listener through deliverResponse, and any parse failure becomes a
 * ParseError for the error listener.
 */
package com.fenrorio.sdkui.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private static final String TAG = "GRequest";
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Each constructor sets one of type and clazz and leaves the other null. parseNetworkResponse
     * checks clazz first.
     */
    private final Type type;
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final Map<String, String> params;
    private final String bodyContentType;
    /**
     * Raw body text. When non-null it is sent instead of the encoded params.
     */
    private final String body;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param clazz Relevant class object, for Gson's reflection
     * @param headers Map of request headers
     */
    public GsonRequest(String url, Class<T> clazz, int httpMethod, Map<String, String> headers,
                       Map<String, String> params, String bodyContentType, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, String body) {
        // Volley keeps the method, URL and error listener, and the error listener receives any
        // ParseError produced below.
        super(httpMethod, url, errorListener);

        AppLogger.getInstance().logInfo("%s: URL = %s, class = %s", TAG, url, clazz);

        type = null;
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        this.bodyContentType = bodyContentType;
        this.body = body;
    }

    /**
     * Use with collections like {@code List<T>}.
     *
     * @param url URL of the request to make
     * @param type The type of the object to return
     * @param headers Map of request headers
     */
    public GsonRequest(String url, Type type, int httpMethod, Map<String, String> headers,
                       Map<String, String> params, String bodyContentType, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, String body) {

        super(httpMethod, url, errorListener);

        AppLogger.getInstance().logInfo("%s: url = %s, type = %s ", TAG, url, type);

        this.type = type;
        this.clazz = null;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        this.bodyContentType = bodyContentType;
        this.body = body;
    }

    /**
     * Logs the header count and each name:value pair as one multi-line entry, and does nothing
     * when the headers map is null.
     */
    private void getRespHeadersInfo(NetworkResponse response) {
        Map<String,String> responseHeaders = response.headers;
        if(responseHeaders != null) {
            StringBuilder stringBuilder = new StringBuilder(TAG).append(".respHeaders(): " + "Total responseHeaders = ")
                    .append(responseHeaders.size()).append('\n');
            for(final String key : responseHeaders.keySet()) {
                stringBuilder.append("Header = ").append(key).append(':')
                        .append(responseHeaders.get(key)).append('\n');
            }

            AppLogger.getInstance().logInfo(stringBuilder.toString());
        }
    }
    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        // Stays null when neither body nor params is set, and also when encoding fails, because
        // the catch does not assign it.
        byte[] submitValues = null;

        try {
            if (body != null) {
                AppLogger.getInstance().logInfo("%s.getBody(): %s", TAG, body);
                submitValues = body.getBytes(PROTOCOL_CHARSET);
            } else {
                if (params != null) {
                    String values = "";
                    for (String key : params.keySet()) {
                        // Keys and values are URL-encoded, and each pair starts with "&".
                        // For example, {a=1, b=2} gives "&a=1&b=2", in the map's iteration order.
                        values += "&" + URLEncoder.encode(String.valueOf(key), PROTOCOL_CHARSET) + "="
                                + URLEncoder.encode(String.valueOf(params.get(key)), PROTOCOL_CHARSET);
                    }
                    AppLogger.getInstance().logInfo("%s.getBody(): %s", TAG, values);
                    submitValues = values.getBytes(PROTOCOL_CHARSET);
                }
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, PROTOCOL_CHARSET);
        }

        if(submitValues == null) AppLogger.getInstance().logVerbose("%s.getBody(): NULL for %s", TAG, getUrl());
        return submitValues;
    }

    @Override
    public String getBodyContentType() {
        String contentType;
        // With no content type given, the default from Volley's Request is used.
        if (bodyContentType == null) {
            contentType = super.getBodyContentType();
        } else {
            AppLogger.getInstance().logInfo("%s.getBodyContentType(): %s", TAG, bodyContentType);
            contentType= bodyContentType;
        }
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> reqHeaders;
        // The caller's map is returned as is, so Volley sends exactly those headers. With none,
        // Volley's default empty map applies.
        if(headers == null) {
            reqHeaders = super.getHeaders();
        } else {
            reqHeaders = headers;
            // Only header names are logged so that credentials such as Authorization stay out of the log
            AppLogger.getInstance().logInfo("%s.reqHeaders: %s", TAG, reqHeaders.keySet());
        }
        return reqHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> reqParams;
        // getBody encodes params itself, so this map is not what builds the body here. It only
        // reports the params given to the constructor.
        if(params == null) {
            reqParams = super.getParams();
        } else {
            reqParams = params;
            AppLogger.getInstance().logInfo("%s.getParams(): = %s", TAG, reqParams);
        }
        return reqParams;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        AppLogger.getInstance().logInfo("%s.response: for %s", TAG, super.getUrl());
        getRespHeadersInfo(response);
        try {
            // Decodes the bytes with the charset named in the response's Content-Type header, or
            // Volley's default when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            AppLogger.getInstance().logInfo("%s.response: clazz = %s", TAG, clazz);

            AppLogger.getInstance().logError(json);

            // The cache entry parsed from the response headers is attached to the success result.
            // When both clazz and type are null, the method returns null instead of a Response.
            if(clazz != null) {
                return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
            } else if(type != null) {
                return Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return null;
            }


        } catch (UnsupportedEncodingException e) {
            // Charset errors, Gson syntax errors and any other exception are all wrapped in
            // ParseError, so the error listener is called instead of the success listener.
            return Response.error(new ParseError(e));
        } catch(JsonSyntaxException je) {
            return Response.error(new ParseError(je));
        } catch(Exception ex) {
            return Response.error(new ParseError(ex));
        }

    }
}
