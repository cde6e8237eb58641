/*
 * Base for the repositories below: it holds a weak Context reference and two single-fire events
 * that subclasses raise from network callbacks, one for lost connectivity and one for rejected
 * authorization. isUnauthorized decides the second from the reply's "status" header.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.galtatia.util.SingleLiveEvent;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public abstract class AbsRepository {
    protected WeakReference<Context> wrContext;

    protected SingleLiveEvent<Boolean> internetAvailabilitySLE = new SingleLiveEvent<>();
    protected SingleLiveEvent<Boolean> authorizationSLE = new SingleLiveEvent<>();

    protected AbsRepository(WeakReference<Context> wrContext) {
        this.wrContext = wrContext;
    }

    /**
     * Returns null once the Context has been garbage-collected, so callers passing it on must cope
     * with null.
     */
    public Context getContext() {
        return wrContext.get();
    }

    public SingleLiveEvent<Boolean> getInternetAvailabilitySLE() {
        return internetAvailabilitySLE;
    }

    public SingleLiveEvent<Boolean> getUnauthorizedSingleLiveEvent() {
        return authorizationSLE;
    }

    /**
     * A substring match, so any status text containing 401 or 498, such as "401 Unauthorized",
     * counts as a password error.
     */
    boolean isUnauthorized(Response<?> response) {
        boolean isPasswordError = false;
        try {
            // a missing "status" header ends up in the catch and counts as authorized
            if (response.headers().get("status").contains("401") || response.headers().get("status").contains("498"))
                isPasswordError = true;
        } catch (NullPointerException e) {
        }
        return isPasswordError;
    }

    private AbsRepository() {
    }
}
