package com.belretia.sdk.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.network.request.ApiExecutor;
import com.belretia.sdk.response.CitrusError;

/**
 * Base of the SDK's gateway clients: the environment, the merchant credentials and the executor
 * that sends requests.
 */
public abstract class BaseClient {

    protected Context mContext;
    protected Environment environment;
    protected TokenUtils tokenUtils;
    protected ApiExecutor executor;

    protected BaseClient(Context context, Environment environment) {
        this.mContext = context;
        this.environment = environment;
        this.tokenUtils = TokenUtils.getInstance(context);
        this.executor = ApiExecutor.getInstance(context);
    }

    public abstract String getBaseUrl();

    /**
     * False (and logged) when the SDK has no environment or no credentials yet.
     */
    protected boolean validate() {
        if (environment == null || environment == Environment.NONE || !tokenUtils.hasCredentials()) {
            CitrusLogger.e("SDK is not initialized: call init() with the credentials and an environment first.");
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected void sendResponse(Callback callback, Object response) {
        if (callback != null) {
            callback.success(response);
        }
    }

    protected void sendError(Callback callback, CitrusError error) {
        if (callback != null) {
            callback.error(error);
        }
    }

    public void destroy() {
        executor.cancelAllApiRequests();
    }
}
