package com.belretia.sdk;

import com.belretia.sdk.response.CitrusError;

/**
 * Receives the outcome of an SDK call: success with its result, or error.
 */
public interface Callback<T> {

    void success(T t);

    void error(CitrusError error);
}
