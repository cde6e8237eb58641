package com.fenrorio.sdkui.network.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belretia.sdk.Callback;
import com.fenrorio.sdkui.network.ApiClientBase;
import com.fenrorio.sdkui.network.request.ApiRequest2;
import com.fenrorio.sdkui.network.request.GsonRequest;
import com.fenrorio.sdkui.network.request.RequestBody2;
import com.fenrorio.sdkui.ui.utils.AppLogger;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Turns ApiRequest2 into Volley requests and routes replies back through the owning client's
 * notifySuccess and handleVolleyError.
 */
public class RequestExecutor {
	
	/**
	 * The log tag for this class
	 */
	private static final String LOG_TAG = "a";
	
	/**
	 * The singleton instance for this executor
	 */
	private static volatile RequestExecutor instance;
	

    private VolleyQueueHolder requestQueue;

    private RequestExecutor(Context context) {
        this.requestQueue = VolleyQueueHolder.getInstance(context);
    }

    /**
     * Convert from a {@link HttpMethod} to Volley's method constant
     *
     * @param apiMethod the {@link HttpMethod} to convert
     * @return the Volley method as an integer
     */
    private static int toVolleyMethod(HttpMethod apiMethod) {

        // A null apiMethod throws NullPointerException here. A constant not listed below is sent
        // as GET.
        switch (apiMethod) {
            case GET:
                return Request.Method.GET;
            case POST:
                return Request.Method.POST;
            case PUT:
                return Request.Method.PUT;
            case DELETE:
                return Request.Method.DELETE;
            default:
                return Request.Method.GET;
        }
    }


    /**
     * Apply the retry policy for all requests: 12.5 second timeout and one additional attempt.
     * @param request the {@link Request} to set the policy for
     * @return the {@link Request} with the policy set
     */
    private Request<?> applyRetryPolicy(Request<?> request) {

        // Volley's policy grows the timeout by timeout × multiplier on each retry: the first
        // attempt waits 12.5 s and the single retry waits 25 s, about 37.5 s worst case. A
        // timed-out POST is sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(12500, 1, 1.0F));
        return request;
    }

    /**
     * Get the instance of this singleton class
     * @param context the application context
     * @return an instance of this class
     */
    public static RequestExecutor getInstance(final Context context) {

        // The first context creates the instance; later contexts are ignored.
        if (instance == null) {

            synchronized (RequestExecutor.class) {
                if (instance == null) {
                    instance = new RequestExecutor(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when there is no body or its type is not handled. The content must match its
     * declared type, or the cast throws ClassCastException.
     */
    private static String extractRequestBody(ApiRequest2 apiRequest) {

        RequestBody2 requestBody = apiRequest.getBody();

        if (requestBody != null) {

            switch (requestBody.getType()) {
                case STRING: {
                    String body = (String) requestBody.getContent();
                    return body;
                }

                case JSON: {
                    JSONObject body = (JSONObject) requestBody.getContent();
                    return body.toString();
                }
            }
        }

        return null;
    }

    /**
     * Plain concatenation with no separator handling; the relative URL must carry its own leading
     * slash.
     */
    private static String buildUrl(ApiClientBase client, ApiRequest2 apiRequest) {

        String url = apiRequest.getUrl();
        if (url == null || url.isEmpty()) {
            return client.getBaseUrl();
        } else {
            return client.getBaseUrl() + url;
        }
    }

    private void executeCustomObjectRequest(final ApiClientBase client,
                                            final ApiRequest2 apiRequest, Type type, final Callback callback) {

        AppLogger.getInstance()
                .logInfo("%s.executeCustomObjectApi(): request=%s |type=%s | baseApi=%s", LOG_TAG, apiRequest, type, client);

        // Resolved before building, so a bad method fails before anything is queued.
        int method = toVolleyMethod(apiRequest.getMethod());
        final String url = buildUrl(client, apiRequest);
        String body = extractRequestBody(apiRequest);

        Request<?> request;
        // With no explicit Type, the response is parsed into the request's own response class;
        // otherwise into the given Type. Both branches use identical listeners, so changes must be
        // made in both.
        if(type==null) {
            request = new GsonRequest<>(url, apiRequest.getResponseClass(), method, apiRequest.getHeaders(),
                    apiRequest.getParams(), apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    AppLogger.getInstance()
                            .logInfo("%s.executeCustomObjectApi().onResponse(): response = %s", LOG_TAG, response);
                    client.notifySuccess(callback, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Logs the raw error body when the server replied, otherwise the error's text.
                    String strError = "";
                    if (error.networkResponse != null) {
                        strError = new String(error.networkResponse.data);
                    } else {
                        strError = error.toString();
                    }
                    AppLogger.getInstance()
                            .logWarn("%s.executeCustomObjectApi().error(): %s | %s", LOG_TAG, url, strError);
                    // Failures reach the callback only through the client, which applies its
                    // message precedence.
                    client.handleVolleyError(callback, error);
                }
            }, body);
        } else {
            request = new GsonRequest<>(url, type, method, apiRequest.getHeaders(),
                    apiRequest.getParams(), apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    AppLogger.getInstance()
                            .logInfo("%s.executeCustomObjectApi().onResponse(): response = %s", LOG_TAG, response);
                    client.notifySuccess(callback, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String strError = "";
                    if (error.networkResponse != null) {
                        strError = new String(error.networkResponse.data);
                    } else {
                        strError = error.toString();
                    }
                    AppLogger.getInstance()
                            .logWarn("%s.executeCustomObjectApi().error(): %s | %s", LOG_TAG, url, strError);
                    client.handleVolleyError(callback, error);
                }
            }, body);
        }

        //tag the request
        request.setTag("com.sdk.citrus.volley.TAG");
        //apply retry policy.
        applyRetryPolicy(request);
        //add the request to the queue
        this.requestQueue.addToRequestQueue(request);
    }

    /**
     * Execute a {@link ApiRequest2} through a {@link com.android.volley.RequestQueue}
     *
     * @param client the {@link ApiClientBase} to execute the request against
     * @param apiRequest the {@link ApiRequest2} to execute
     * @param callback the {@link Callback} to respond to
     */
    public void execute(ApiClientBase client, ApiRequest2 apiRequest, Callback callback) {
        // Never passes a Type, so the response class set on the request decides the parsed type.
        executeCustomObjectRequest(client, apiRequest, null, callback);
    }

}
