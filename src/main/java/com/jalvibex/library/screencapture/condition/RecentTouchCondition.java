/*
 * Signals capture when the capture state reports a tap in the last 150 ms or a swipe in the last
 * 500 ms, measured on the wall clock.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates when there was a recent tap or swipe.
 */
public class RecentTouchCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        long currentTime = System.currentTimeMillis();
        // Taps use the shorter window, so a tap 200 ms ago alone gives false while a swipe 200 ms
        // ago gives true.
        boolean hasRecentTap = captureState.hasRecentTap(currentTime - 150);
        boolean hasRecentSwipe = captureState.hasRecentSwipe(currentTime - 500);

        return hasRecentTap || hasRecentSwipe;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
