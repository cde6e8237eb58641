package com.galtatia.networkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request to the app's server. Built with {@link #builder()}, then sent with
 * executeAsync (the reply goes to the listener on the main thread) or executeSync (the reply body
 * is returned). The body is "" for none, a list of field maps (sent as a form, or as one JSON
 * object when the Content-Type header says json), or a String sent as it is. A reply with HTTP
 * status 498 or meta.code 498 (token expired) reaches the listener with request code 498; the
 * listener refreshes the token and calls restartTask.
 */
public class OkHttpTask {

    public static final int REQ_SYNC = -1;
    private static final int TOKEN_EXPIRED = 498;

    private static OkHttpClient sharedClient;
    private static Cache sharedCache;

    private Context context;
    private String url;
    private RequestMethod method = RequestMethod.GET;
    private int requestCode;
    private Map<String, String> headers = new HashMap<>();
    private OkHttpTaskListener callback;
    private boolean cache;
    private long connectTimeout, readTimeout, writeTimeout;
    private Object body = "";

    private OkHttpTask() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final OkHttpTask task = new OkHttpTask();

        public Builder setContext(Context context) {
            task.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            task.url = url;
            return this;
        }

        public Builder setMethod(RequestMethod method) {
            task.method = method;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            task.requestCode = requestCode;
            return this;
        }

        public Builder setHeader(Map<String, String> headers) {
            task.headers = headers == null ? new HashMap<>() : headers;
            return this;
        }

        public Builder setCallback(OkHttpTaskListener callback) {
            task.callback = callback;
            return this;
        }

        public Builder enableCache(boolean cache) {
            task.cache = cache;
            return this;
        }

        /** Connect, read and write timeouts in seconds. */
        public Builder setTimeOutTimeout(long connect, long read, long write) {
            task.connectTimeout = connect;
            task.readTimeout = read;
            task.writeTimeout = write;
            return this;
        }

        public OkHttpTask build() {
            return task;
        }
    }

    public String executeSync(Object body) throws IOException {
        this.body = body;
        try (Response response = client().newCall(request()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    public void executeAsync(Object body) throws IOException {
        this.body = body;
        client().newCall(request()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    onMain(() -> callback.noAvailableInternetConnection(e.getMessage(), requestCode));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                int code;
                try (Response r = response) {
                    text = r.body() == null ? "" : r.body().string();
                    code = r.code() == TOKEN_EXPIRED || metaCode(text) == TOKEN_EXPIRED ? TOKEN_EXPIRED : requestCode;
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (callback != null) {
                    onMain(() -> callback.onTaskComplete(OkHttpTask.this, text, code, url));
                }
            }
        });
    }

    /** Sends the same request again with new headers, e.g. after a token refresh. */
    public void restartTask(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
        try {
            executeAsync(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int metaCode(String text) {
        try {
            JSONObject meta = new JSONObject(text).optJSONObject("meta");
            return meta == null ? 0 : meta.optInt("code");
        } catch (Exception e) {
            return 0;
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private OkHttpClient client() {
        synchronized (OkHttpTask.class) {
            if (sharedClient == null) {
                sharedClient = new OkHttpClient();
            }
            OkHttpClient.Builder builder = null;
            if (cache && context != null) {
                if (sharedCache == null) {
                    sharedCache = new Cache(new File(context.getCacheDir(), "okhttp"), 10L * 1024 * 1024);
                }
                builder = sharedClient.newBuilder().cache(sharedCache);
            }
            if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
                if (builder == null) builder = sharedClient.newBuilder();
                builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            }
            return builder == null ? sharedClient : builder.build();
        }
    }

    private Request request() {
        String contentType = null;
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase("Content-Type")) {
                contentType = header.getValue();
            } else if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        RequestBody requestBody = requestBody(contentType);
        switch (method) {
            case POST:
                return builder.post(requestBody == null ? emptyBody(contentType) : requestBody).build();
            case PUT:
                return builder.put(requestBody == null ? emptyBody(contentType) : requestBody).build();
            case PATCH:
                return builder.patch(requestBody == null ? emptyBody(contentType) : requestBody).build();
            case DELETE:
                return (requestBody == null ? builder.delete() : builder.delete(requestBody)).build();
            default:
                return builder.get().build();
        }
    }

    private RequestBody requestBody(String contentType) {
        boolean json = contentType == null || contentType.toLowerCase().contains("json");
        if (body instanceof List) {
            if (json && contentType != null) {
                JSONObject object = new JSONObject();
                try {
                    for (Object fields : (List<?>) body) {
                        for (Map.Entry<?, ?> field : ((Map<?, ?>) fields).entrySet()) {
                            object.put(String.valueOf(field.getKey()), field.getValue());
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                return RequestBody.create(object.toString(), MediaType.get("application/json; charset=utf-8"));
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Object fields : (List<?>) body) {
                for (Map.Entry<?, ?> field : ((Map<?, ?>) fields).entrySet()) {
                    form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                }
            }
            return form.build();
        }
        if (body == null || body.toString().isEmpty()) {
            return null;
        }
        return RequestBody.create(body.toString(), MediaType.get(json ? "application/json; charset=utf-8" : contentType));
    }

    private static RequestBody emptyBody(String contentType) {
        return RequestBody.create(new byte[0], contentType == null ? null : MediaType.parse(contentType));
    }
}
