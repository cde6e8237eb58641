/*
 * Base for API clients: it holds a context and environment, declares the base URL hook, and turns
 * request outcomes into calls on a Callback. handleVolleyError maps a Volley failure to a
 * CitrusError. Status 500 gets a fixed server message. Other statuses parse the response body as
 * JSON and prefer error_description over errorMessage. Failures without a response use the cause's
 * message. Both notify paths do nothing when the callback is null.
 */
package com.fenrorio.sdkui.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.ui.utils.Constants2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClientBase {
    
    final Context context;
    final Environment environment;

    ApiClientBase(Context context, Environment environment) {
        this.context = context;
        this.environment = environment;
    }

    /**
     * Drops the error when no callback was given.
     */
    private void notifyError(Callback callback, CitrusError error) {
        if(callback != null) {
            callback.error(error);
        }
    }

    /**
     * RequestExecutor appends each request's path to this value, or uses it alone when the path is
     * empty.
     */
    public abstract String getBaseUrl();

    /**
     * Example: a 400 with body {"errorMessage":"Bad OTP"} has no error_description, so the error
     * carries "Bad OTP" with status code 400.
     */
    public <T> void handleVolleyError(Callback callback, VolleyError error) {

        if (callback != null) {
            NetworkResponse networkResponse = error.networkResponse;
            String parsedError = error.getMessage();
            CitrusError citrusError = null;

            if (networkResponse != null) {
                final int statusCode = networkResponse.statusCode;
                if (statusCode == 500) {
                    citrusError = new CitrusError(Constants2.serverErrorMessage, CitrusResponse.Status.FAILED);
                } else {

                    try {
                        String jsonString = new String(networkResponse.data);
                        final JSONObject jsonObj = new JSONObject(jsonString);
                        if(!TextUtils.isEmpty(jsonObj.optString("error_description"))) {
                            parsedError = jsonObj.optString("error_description");
                        } else if(!TextUtils.isEmpty(jsonObj.optString("errorMessage"))) {
                            parsedError = jsonObj.optString("errorMessage");
                        }

                        citrusError = new CitrusError(parsedError, CitrusResponse.Status.FAILED);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The body was not valid JSON, so Volley's own message is kept.
                        citrusError = new CitrusError(parsedError, CitrusResponse.Status.FAILED);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other failure while reading the body, such as null data, falls back
                        // to the generic message.
                        citrusError = new CitrusError(Constants2.genericErrorMessage, CitrusResponse.Status.FAILED);
                    }
                }

                // The status code is attached on every path that had a network response, including
                // 500.
                citrusError.setStatusCode(statusCode);
            } else {
                // With no network response, the cause's message is used when a cause exists.
                if(error.getCause() != null) {
                    citrusError = new CitrusError(error.getCause().getMessage(), CitrusResponse.Status.FAILED);
                } else {
                    citrusError = new CitrusError(Constants2.genericErrorMessage, CitrusResponse.Status.FAILED);
                }
            }

            notifyError(callback, citrusError);
        }
    }

    public <T> void notifySuccess(Callback callback, T response) {
        if(callback != null) {
            callback.success(response);
        }
    }

}
