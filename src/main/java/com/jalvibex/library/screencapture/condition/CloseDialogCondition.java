/*
 * Signals capture for a short window after the last dialog close, while the capture state reports
 * a dialog open when asked with true.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates shortly after a dialog has been closed.
 */
public class CloseDialogCondition implements CaptureCondition {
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
        // The window is 1000 ms, widened to 1500 ms when the state reports a dialog closing at any
        // point in the last 2500 ms.
        long timeDiff = 1000;
        if (captureState.isDialogClosingSince(currentTime - 2500)) {
            timeDiff = 1500;
        }

        // For example, a close 1200 ms ago passes only with the widened window. Both this time and
        // the closing check use the wall clock, not the parameter.
        return (currentTime - JalvibexCore.getInstance().dialogManager.getLastCloseDialogTimestamp()) < timeDiff &&
                captureState.isDialogOpen(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
