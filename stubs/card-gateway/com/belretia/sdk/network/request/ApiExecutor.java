// Stand-in for the card/wallet gateway's network: the SDK's request executor. No gateway can be
// reached from this build, so every request is declined (nothing is charged), answered on the main
// thread as a network reply would be.
package com.belretia.sdk.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belretia.sdk.Callback;
import com.belretia.sdk.network.BaseClient;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import org.json.JSONObject;

public class ApiExecutor {

    private static ApiExecutor instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiExecutor() {
    }

    public static synchronized ApiExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new ApiExecutor();
        }
        return instance;
    }

    public <T> void executeCustomObjectApi(BaseClient client, ApiRequest request, Callback<T> callback) {
        decline(callback, request.getApi() != null ? request.getApi().getPath() : request.getUrl());
    }

    public void executeCustomJsonApi(BaseClient client, ApiRequest request, Callback<JSONObject> callback) {
        decline(callback, request.getApi() != null ? request.getApi().getPath() : request.getUrl());
    }

    /**
     * Answers the callback with the gateway's refusal of the named operation.
     */
    public void decline(final Callback<?> callback, String operation) {
        final CitrusError error = new CitrusError("Card gateway unavailable: " + operation + " declined, nothing was charged.",
                CitrusResponse.Status.FAILED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.error(error);
                }
            }
        });
    }

    public void cancelAllApiRequests() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
