package com.jalvibex.library.screencapture;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.FrameRate;

/**
 * A base class for frame capture mechanisms.
 */
abstract class FrameCaptureBase {
    protected final FrameSink sink;

    protected FrameCaptureBase(FrameSink sink) {
        this.sink = sink;
    }

    /**
     * Computes the delay before the next frame may be captured.
     * @param lastFrameTimeMillis the last frame time
     * @return the configured frame duration, or three times the time elapsed since
     * the last frame if that is longer
     */
    protected static long computeFrameDelay(Long lastFrameTimeMillis) {
        long minFrameDuration = FrameRate.getFrameDurationMs(JalvibexCore.getInstance().getOptions().getFrameRate(), 100);

        if (lastFrameTimeMillis == null) {
            return minFrameDuration;
        } else {
            // For example, with a 100 ms minimum and the last frame 50 ms ago: max(100, round(50 x
            // 3.0)) = 150 ms. A last frame time in the future gives a negative product, so the
            // minimum wins.
            return Math.max(minFrameDuration, Math.round((System.currentTimeMillis() - lastFrameTimeMillis) * 3.0));
        }
    }
}
