/*
 * Keeps state across calls. A call with justAfterReset records the reset time, whether a window is
 * active, and whether the dialog was touched in the preceding second. Later calls signal capture
 * by time since that reset: for 1500 ms after a reset with a dialog touch, or when there was a
 * touch in the last 300 ms within 700 ms of the reset, or within 1500 ms if a window was active.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Keeps capturing for a short time after a reset when there were recent touches.
 */
public class TouchSequenceCondition implements CaptureCondition {
    /**
     * All three fields stay at their defaults until the first reset, so with lastResetTime 0 both
     * time windows are closed.
     */
    private boolean windowActive;
    private long lastResetTime;
    private boolean dialogPending;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        JalvibexCore core = JalvibexCore.getInstance();

        if (justAfterReset) {
            lastResetTime = currentTimeMillis;
            windowActive = core.getActivityTracker().hasActiveWindow();
            dialogPending = captureState.hasDialogTouchSince(currentTimeMillis - 1000);
        }

        // Unlike the other conditions, this one measures against the passed currentTimeMillis.
        boolean hasRecentTouch = captureState.hasTouchSince(currentTimeMillis - 300);

        // For example, a reset at T and a call at T+1000 with a touch at T+900: justReset is false
        // and windowJustReset is true, so the result depends on windowActive.
        boolean justReset = (currentTimeMillis - lastResetTime) < 700;
        boolean windowJustReset = (currentTimeMillis - lastResetTime)< 1500;

        // A dialog touch recorded at reset makes the next 1500 ms capture without any further
        // touch.
        if (dialogPending && (currentTimeMillis - lastResetTime)< 1500) {
            return true;
        }

        return hasRecentTouch &&
                (justReset || (windowActive && windowJustReset));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return false;
    }
}
