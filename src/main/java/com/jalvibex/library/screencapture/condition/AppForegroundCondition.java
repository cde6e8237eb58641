/*
 * Signals capture during the first second after the app last came to the foreground, as long as
 * the capture state still reports it in the foreground.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines screen capture condition that activates shortly after the application
 * went to foreground.
 */
public class AppForegroundCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // Uses the wall clock rather than the currentTimeMillis parameter. For example,
        // foregrounded at T gives true at T+999 and false at T+1000.
        return System.currentTimeMillis() - JalvibexCore.getInstance().dialogManager.getLastAppGoToForegroundTimestamp() < 1000 &&
                captureState.isAppInForeground();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
