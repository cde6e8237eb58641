package com.fr.httpCertificate;

import android.content.Context;

import com.galtatia.util.Util;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body with the app's auth headers and answers the HTTP status code as text ("200"),
 * or "" when the request could not be made. Blocking: call it off the main thread.
 * The server's certificate is checked by the platform's trust store.
 */
public class HttpCertificatePinning {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context context;
    private final String url;
    private final String postData;

    // testPost: callers pass false; there is no separate test host
    public HttpCertificatePinning(Context context, String url, String postData, boolean testPost) {
        this.context = context;
        this.url = url;
        this.postData = postData;
    }

    public String execute() {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(postData, JSON));
        for (Map.Entry<String, String> header : Util.getHeaders(context).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return String.valueOf(response.code());
        } catch (IOException e) {
            return "";
        }
    }
}
