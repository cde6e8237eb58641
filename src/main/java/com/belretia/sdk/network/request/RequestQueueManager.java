/*
 * Keeps one process-wide Volley RequestQueue behind a lazily created singleton, so requests share
 * one queue and can be cancelled together by tag. The Context from the first getInstance call is
 * kept statically, and contexts passed in later calls are ignored.
 */
package com.belretia.sdk.network.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager {

    private static Context context;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RequestQueueManager instance;
    private RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        RequestQueueManager.context = context;
        requestQueue = getRequestQueue();
    }

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
                    instance = new RequestQueueManager(context);
                }
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (RequestQueueManager.class) {
                if (requestQueue == null) {
                    // The application context is used so the queue does not hold on to a
                    // shorter-lived context such as an Activity.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    public synchronized <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public synchronized void cancelRequests(String tag) {
        if (requestQueue != null) {
            // Cancels only requests whose tag equals the given tag; requests without that tag are
            // left running.
            getRequestQueue().cancelAll(tag);
        }
    }
}
