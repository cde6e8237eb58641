package com.jalvibex.library.screencapture.condition;

import android.content.Context;

import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;

/**
 * Defines condition that activates when the payment option level is at least 2
 * and the capture state matches the payment option's context.
 */
public class ContextCondition implements CaptureCondition {
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // The level is checked first, so the context is not read below level 2. The cast throws if
        // the context is not a Context. This is the only deferred condition among these.
        return (paymentOptionResponse.getLevel() >= 2) && captureState.isContextMatching((Context) paymentOptionResponse.getContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDeferred() {
        return true;
    }
}
