/*
 * Signals capture when the capture state reports pending input in the last 500 ms by the wall
 * clock.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates when there was pending input
 * during the last 500 ms.
 */
public class PendingInputCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // The cutoff is computed from System.currentTimeMillis, not from the currentTimeMillis
        // parameter; the other parameters are ignored.
        return captureState.hasPendingInputSince(System.currentTimeMillis() - 500);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
