/*
 * Signals capture when the capture state reports activity since a cutoff 500 ms before the current
 * wall-clock time.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates when there was any recent activity
 * according to {@link CaptureState}.
 */
public class RecentActivityCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // For example, at time T the state is asked about activity since T-500; the passed
        // currentTimeMillis is ignored.
        return captureState.hasRecentActivity(System.currentTimeMillis() - 500);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
