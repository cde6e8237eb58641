/*
 * Signals capture during the first second after the last close recorded as not only a dialog's,
 * while the capture state reports such a close.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates shortly after a close that was not
 * only a dialog's.
 */
public class NonDialogCloseCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // For example, a timestamp 999 ms ago passes and one 1000 ms ago does not; the passed
        // currentTimeMillis is not used.
        return (System.currentTimeMillis() - JalvibexCore.getInstance().dialogManager.getCloseNotOnlyDialogTimestamp()) < 1000 &&
                captureState.hasNonDialogClose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
