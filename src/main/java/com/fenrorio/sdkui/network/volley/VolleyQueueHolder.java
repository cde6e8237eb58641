package com.fenrorio.sdkui.network.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds a single Volley RequestQueue for the process, shared by every executor call.
 */
class VolleyQueueHolder {
    /**
     * The {@link RequestQueue} that maintains requests
     */
    private RequestQueue queue;

    /**
     * local instance of the context
     */
    private Context context;

    /**
     * The instance itself
     */
    private static volatile VolleyQueueHolder instance;

    /**
     * Construct an instance of this class with the application context
     *
     * @param context the application context
     */
    private VolleyQueueHolder(Context context) {
        // The application context outlives screens, so the queue does not keep an Activity alive.
        this.context = context.getApplicationContext();
        // Built eagerly here, so the queue already exists when the constructor returns.
        this.queue = getQueue();
    }

    /**
     * Get a {@link RequestQueue} for the application instance
     *
     * @return {@link RequestQueue}
     */
    private RequestQueue getQueue() {

        // Lazy creation guarded by the class lock, so a single queue is built even with concurrent
        // callers.
        if (this.queue == null) {

            synchronized (VolleyQueueHolder.class) {
                if (this.queue == null) {
                    // Volley.newRequestQueue starts its dispatch threads and delivers listener
                    // callbacks on the main thread.
                    this.queue = Volley.newRequestQueue(this.context
                            .getApplicationContext());
                }
            }
        }
        return this.queue;
    }

    /**
     * Get the instance of this class
     *
     * @param context the application context
     * @return an instance of this class
     */
    public static VolleyQueueHolder getInstance(Context context) {

        // Only the first context is used; later calls return the same holder.
        if (instance == null) {

            synchronized (VolleyQueueHolder.class) {
                if (instance == null) {
                    instance = new VolleyQueueHolder(context);
                }
            }
        }

        return instance;
    }

    /**
     * Add a {@link Request} to the queue and start it
     *
     * @param request the {@link Request} to start
     * @param <T>     the type the request handles
     */
    synchronized <T> void addToRequestQueue(Request<T> request) {
        getQueue().add(request);
    }
}
