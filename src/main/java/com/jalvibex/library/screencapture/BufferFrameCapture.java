/*
 * Turns frames offered by the caller into a 4-byte-per-pixel direct buffer and hands each
 * processed frame to the shared sink. offerFrame stores the frame's timestamp, size and capture
 * time under this object's monitor. It then either runs processFrameTask on the calling thread or
 * posts it to the handler. The task copies those fields under the same monitor, so a later offer
 * can replace them before a posted task runs. Each run holds the core capture lock, asks the
 * trigger, refreshes the gate, sizes the buffer, converts only while the gate is open, and calls
 * the sink whether or not the gate is open.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexUnityAdapter;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.screencapture.frame.FrameGate;
import com.jalvibex.library.screencapture.frame.FrameLayout2;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.Logger;

import java.nio.ByteBuffer;

/**
 * Captures frames offered as a native pixel source, converting 3-byte pixels
 * into a 4-byte pixel buffer. When no frame size is given, the size known to
 * the Unity adapter is used.
 */
public class BufferFrameCapture extends FrameCaptureBase {
    private static final String logTag = "l";

    private final Handler handler;
    private final FrameTrigger trigger;

    /**
     * Replaced rather than resized when the needed capacity changes, so any holder of an older
     * reference keeps the old buffer.
     */
    private volatile ByteBuffer pixelBuffer;

    /**
     * Written by offerFrame and read by processFrameTask, both only while holding this object's
     * monitor.
     */
    private int frameWidth;
    private int frameHeight;
    private long frameTimestamp;
    private long captureTimestamp;
    private FrameLayout2 frameLayout;

    /**
     * Refreshed from the core at the start of every processed frame and passed to the sink along
     * with the buffer.
     */
    private final FrameGate gate = new FrameGate();
    /**
     * Reused output array for getLocationOnScreen; index 1 holds the vertical position.
     */
    private final int[] location = new int[2];

    /**
     * The -1 start value differs from any orientation the provider returns, so the first
     * prepareBuffers call always builds the layout and reads the offset.
     */
    private int lastRotation = -1;
    private int windowOffsetY;

    protected BufferFrameCapture(FrameSink sink, Handler handler, FrameTrigger trigger) {
        super(sink);
        this.handler = handler;
        this.trigger = trigger;
    }

    /**
     * Posts the task without touching the stored frame fields, so it processes the values from the
     * last offerFrame call again.
     */
    void scheduleProcessing() {
        handler.post(processFrameTask);
    }

    void offerFrame(long frameTimestamp, int width, int height, long currentTimeMillis, boolean force) {
        synchronized (this) {
            this.frameTimestamp = frameTimestamp;
            this.frameWidth = width;
            this.frameHeight = height;
            this.captureTimestamp = currentTimeMillis;
        }
        // A forced frame runs on the caller's thread. It still takes the capture lock, so it waits
        // while a handler-run task holds the lock.
        if (force) {
            processFrameTask.run();
        } else {
            handler.post(processFrameTask);
        }
    }

    private final Runnable processFrameTask = new Runnable() {
        @Override
        public void run() {
            long frameTimestamp;
            int frameWidth;
            int frameHeight;
            long captureTimestamp;
            // Copies all four values in one block so a run sees one consistent offer even if
            // offerFrame writes at the same time.
            synchronized (BufferFrameCapture.this) {
                frameWidth = BufferFrameCapture.this.frameWidth;
                frameHeight = BufferFrameCapture.this.frameHeight;
                frameTimestamp = BufferFrameCapture.this.frameTimestamp;
                captureTimestamp = BufferFrameCapture.this.captureTimestamp;
            }

            // The lock is taken before the try, and the finally releases it on every path,
            // including the early return when the trigger declines.
            JalvibexCore.getInstance().getCaptureLock().lock();

            try {
                // A declined frame leaves the buffer, gate and sink untouched.
                if (!trigger.shouldCaptureFrame()) {
                    return;
                }

                gate.update(JalvibexCore.getInstance());

                // The buffer is a square on the longer side so it fits the frame in either
                // orientation; for example 1080x1920 gives 1920, which is 1920*1920*4 = 14,745,600
                // bytes.
                int textureSize = Math.max(frameWidth, frameHeight);

                if (textureSize == 0){
                    // No frame size given: fall back to the frame size saved by Unity.
                    textureSize = Math.max(JalvibexUnityAdapter.getFrameWidth(), JalvibexUnityAdapter.getFrameHeight());
                    // In this fallback the capture time from the offer is discarded and the
                    // current time is used.
                    captureTimestamp = System.currentTimeMillis();
                }
                prepareBuffers(textureSize, textureSize);

                // With the gate closed, no conversion runs and the buffer keeps its previous
                // contents, which are zeros right after allocateDirect. The offered width and
                // height are passed here even when they were 0 and the size came from the adapter.
                if (gate.isOpen()){
                    VideoUtilities.rotateFrame3To4BytesPixel(frameTimestamp, frameWidth, frameHeight, pixelBuffer);
                }
                JalvibexCore core = JalvibexCore.getInstance();
                int orientation = core.getDeviceInfoProvider().getScreenOrientation(core.getContext());
                DisplayMetrics displayMetrics = core.getDeviceInfoProvider().getDisplayMetrics(JalvibexCore.getInstance().getContext());

                sink.onFrameCaptured(pixelBuffer, frameLayout, gate, captureTimestamp, false, orientation, displayMetrics);

            } catch (Exception e) {
                // Any exception is logged and swallowed, so that frame is simply not delivered.
                Logger.error(logTag, "mProcessFrameRunnable failed", e);
            } finally {
                JalvibexCore.getInstance().getCaptureLock().unlock();
            }
        }
    };

    /**
     * Reallocates only when the byte count changes. The int product width*height*4 stays in range
     * only for sides up to 23170.
     */
    private void prepareBuffers(int width, int height) {
        DeviceInfoProvider deviceInfoProvider = JalvibexCore.getInstance().getDeviceInfoProvider();

        int bitmapSize = width * height * 4;

        if (pixelBuffer == null || bitmapSize != pixelBuffer.capacity()) {
            pixelBuffer = ByteBuffer.allocateDirect(bitmapSize);
            // A new buffer always gets a matching layout with row stride width*4 and 4 bytes per
            // pixel.
            this.frameLayout = new FrameLayout2(width * 4, 4);
        }

        int orientation = deviceInfoProvider.getScreenOrientation(JalvibexCore.getInstance().getContext());
        // Recomputed when the orientation changes or the buffer is reallocated. lastRotation starts at -1, so the first
        // call always computes it. The row stride is width x 4.
        if (orientation != lastRotation) {
            lastRotation = orientation;
            this.frameLayout = new FrameLayout2(width * 4, 4);

            // With no current activity or window, the offset falls back to 0.
            Activity activity = JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().getDecorView().getLocationOnScreen(location);
                windowOffsetY = location[1];
            } else {
                windowOffsetY = 0;
            }
        }
    }
}
