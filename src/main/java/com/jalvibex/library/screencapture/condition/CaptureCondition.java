package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines screen capture conditions.
 */
public interface CaptureCondition {
    /**
     * Requests evaluation of the condition against provided {@code captureState}.
     * @param captureState condition must base it's return value upon this state.
     * @param paymentOptionResponse payment option response.
     * @param mustCapture capture flag passed by the caller.
     * @param justAfterReset control flag; if derived class stores some state it should reset it when value
     *                       this flag is set to `true`.
     * @param currentTimeMillis current time in milliseconds.
     * @return shouldCapture indication based the derived class logic.
     */
    boolean shouldCapture(CaptureState captureState,
                          PaymentOptionResponse paymentOptionResponse,
                          boolean mustCapture,
                          boolean justAfterReset,
                          long currentTimeMillis);

    /**
     * This method indicates whether condition execution is deferred.
     * @return true if deferred, false otherwise.
     */
    boolean isDeferred();
}
