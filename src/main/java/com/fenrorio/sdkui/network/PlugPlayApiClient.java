/*
 * Process-wide client that requests an access token. fetchAccessToken builds a request for the
 * VERIFY_OTP endpoint (a form-encoded POST to /oauth/token) from the client credentials, user
 * name, password and grant type. It hands the request to the shared RequestExecutor, which reports
 * the response or error through the callback. The instance is created lazily with double-checked
 * locking, and reset discards it so the next getInstance builds a new one.
 */
package com.fenrorio.sdkui.network;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.AccessToken;
import com.fenrorio.sdkui.network.request.ApiRequest2;
import com.fenrorio.sdkui.network.volley.RequestExecutor;
import com.fenrorio.sdkui.ui.utils.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class PlugPlayApiClient extends ApiClientBase {

	/**
	 * The instance-wide base instance
	 */
	private static volatile PlugPlayApiClient instance;

	/**
	 * the executor to assist with requests
	 */
	private final RequestExecutor requestExecutor;

	/**
	 * Instantiate a new instance of {@link PlugPlayApiClient}
	 * @param context the context
	 * @param environment the environment providing the base url
	 */
	private PlugPlayApiClient(Context context, Environment environment) {
		// Only the application context is kept, so the singleton does not hold on to an activity.
		super(context.getApplicationContext(), environment);
		// RequestExecutor is itself a singleton, so only the first context passed to it is used.
		this.requestExecutor = RequestExecutor.getInstance(super.context);
	}
	
    private ApiRequest2 buildPrepaidTokenRequest(final String clientId, final String clientSecret, final String user,
            final String password, final String grantType) {
    	
    	// Logs only the method name; the credential values are not written.
    	AppLogger.getInstance().logDebug("%s.getPrepaidTokenApi(final clientId , clientSecret, username, password, grantType)",
                "PlugPlayApiClient");
        
        
        // The capacity of five matches the five form fields below.
        Map<String, String> params = new HashMap<>(5);
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("username", user);
        params.put("password", password);
        params.put("grant_type", grantType);
        
        ApiRequest2.ApiRequestBuilder requestBuilder = new ApiRequest2.ApiRequestBuilder(ApiEndpoint.VERIFY_OTP);
        requestBuilder.setParams(params);
        
        return requestBuilder.build();
    }
	
    /**
     * Later calls return the existing instance and ignore their arguments, so a different
     * environment takes effect only after reset.
     */
    public static PlugPlayApiClient getInstance(Context context, Environment environment) {
    	
        if (instance == null) {
            synchronized (PlugPlayApiClient.class) {
                if (instance == null) {
                    instance = new PlugPlayApiClient(context, environment);
                }
            }
        }
        return instance;
    }
   
    
    private static void clearInstance() {
		PlugPlayApiClient.instance = null;
	}
    
    @Override
    public String getBaseUrl() {
		return this.environment.getBaseUrl();
	}

	//****************************PlugPlay Apis***************************************************//
	public void fetchAccessToken(String clientId, String clientSecret, String user, String password, String grantType, final Callback<AccessToken> callback) {
		ApiRequest2 apiRequest = buildPrepaidTokenRequest(clientId, clientSecret, user, password, grantType);
		requestExecutor.execute(this, apiRequest, callback);
	}

    public void reset() {
    	// Only this client is cleared; the RequestExecutor and its Volley queue are separate
    	// singletons and survive.
    	clearInstance();
    }
}
