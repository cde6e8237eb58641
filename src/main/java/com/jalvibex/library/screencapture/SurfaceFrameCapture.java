/*
 * Captures frames handed in as a pixel buffer with a given size and bytes per pixel. It scales
 * each frame into a buffer sized to the device's video frame size and passes the result to the
 * sink. offerFrame stores the buffer and dimensions, sets nextCaptureTime and posts
 * processFrameTask. isReadyToCapture lets the caller skip offers while a frame is in progress or
 * too early. The task runs under the core capture lock and refreshes the gate. On an orientation
 * change it also refreshes the screen size, the layout, and the vertical offset of the first
 * SurfaceView or the decor view. It scales only while the gate is open.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.encode.mediacodec.VideoUtilities;
import com.jalvibex.library.screencapture.frame.FrameGate;
import com.jalvibex.library.screencapture.frame.FrameLayout2;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.FrameSize;
import com.jalvibex.library.util.Logger;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

class SurfaceFrameCapture extends FrameCaptureBase {
    private static final String logTag = "g";

    private final Handler handler;
    private final FrameTrigger trigger;

    /**
     * Allocated once on the first run from the output size and the bytes per pixel at that moment;
     * it is not reallocated afterwards.
     */
    private volatile ByteBuffer pixelBuffer;
    /**
     * Kept by reference, so its contents are read when the posted task runs, not when offerFrame
     * is called.
     */
    private volatile ByteBuffer frameBuffer;
    private volatile int width;
    private volatile int height;
    private volatile int bytesPerPixel;
    /**
     * A wall-clock time in milliseconds; isReadyToCapture returns false until the current time is
     * strictly past it.
     */
    private volatile long nextCaptureTime;
    /**
     * Set only after the trigger approves a frame, and cleared after scaling or on an exception.
     */
    private volatile boolean processing;

    /**
     * Real display size, read only when the orientation changes.
     */
    private int screenWidth;
    private int screenHeight;
    private FrameLayout2 frameLayout;

    private final FrameGate gate = new FrameGate();
    private final int[] location = new int[2];
    /**
     * The -1 start value forces the first updateGeometry call to read the screen size, layout and
     * offset.
     */
    private int lastRotation = -1;

    /**
     * A weak reference, so this class does not keep the view alive. Once it is cleared, the next
     * orientation change searches the hierarchy again.
     */
    private WeakReference<View> capturedView;

    private View getCapturedView() {
        if (this.capturedView == null) {
            return null;
        } else {
            return this.capturedView.get();
        }
    }

    /**
     * Vertical screen position of the captured view or decor view; it is passed to scaleFrame.
     */
    private int windowOffsetY;

    protected SurfaceFrameCapture(FrameSink sink, Handler handler, FrameTrigger trigger) {
        super(sink);
        this.handler = handler;
        this.trigger = trigger;
    }

    boolean isReadyToCapture() {
        return !this.processing && System.currentTimeMillis() > this.nextCaptureTime;
    }

    void offerFrame(ByteBuffer pixelBuffer, int width, int height, int bytesPerPixel, long currentTimeMillis) {
        this.frameBuffer = pixelBuffer;
        this.width = width;
        this.height = height;
        this.bytesPerPixel = bytesPerPixel;

        // The offer's own time is passed as the last-frame time, so the elapsed time is about 0
        // and the delay is usually the configured minimum. For example, an offer time 20 ms in the
        // past gives 3*20 = 60 ms, compared against that minimum.
        this.nextCaptureTime = currentTimeMillis + computeFrameDelay(currentTimeMillis);

        // Each offer posts its own task, and each task reads whatever fields are current when it
        // runs.
        handler.post(this.processFrameTask);
    }

    private final Runnable processFrameTask = new Runnable() {
        @Override
        public void run() {
            JalvibexCore.getInstance().getCaptureLock().lock();
            try {
                if (!trigger.shouldCaptureFrame()) {
                    return;
                }
                // Left unchanged when the trigger declines, so a declined frame never blocks
                // isReadyToCapture.
                processing = true;
                long currentTimeMillis = System.currentTimeMillis();

                DeviceInfoProvider deviceInfoProvider = JalvibexCore.getInstance().getDeviceInfoProvider();
                FrameSize outputSize = deviceInfoProvider.getVideoFrameSize(JalvibexCore.getInstance().getContext());
                gate.update(JalvibexCore.getInstance());
                // Runs before the gate check so the buffer and layout exist before the sink call,
                // even on the first frame.
                updateGeometry(outputSize);

                if (gate.isOpen()){
                    VideoUtilities.scaleFrame(width, height, frameBuffer, screenWidth, screenHeight, windowOffsetY, pixelBuffer, outputSize.getWidth(), outputSize.getHeight(), true, bytesPerPixel);
                }

                // Cleared before the sink call, so isReadyToCapture can turn true while the sink
                // still runs under the capture lock.
                processing = false;

                JalvibexCore core = JalvibexCore.getInstance();
                int orientation = core.getDeviceInfoProvider().getScreenOrientation(core.getContext());
                DisplayMetrics displayMetrics = core.getDeviceInfoProvider().getDisplayMetrics(JalvibexCore.getInstance().getContext());

                // The timestamp is the one taken at task start, not the offer time.
                sink.onFrameCaptured(pixelBuffer, frameLayout, gate, currentTimeMillis, false, orientation, displayMetrics);
            } catch (Exception e) {
                Logger.error(logTag, "mProcessFrameRunnable failed", e);
                // Without this reset, a failure would leave processing true and isReadyToCapture
                // would stay false.
                processing = false;
            } finally {
                JalvibexCore.getInstance().getCaptureLock().unlock();
            }
        }
    };

    private void updateGeometry(FrameSize outputSize) {
        DeviceInfoProvider deviceInfoProvider = JalvibexCore.getInstance().getDeviceInfoProvider();

        if (pixelBuffer == null) {
            // For example, a 720x1280 output at 4 bytes per pixel gives 3,686,400 bytes.
            pixelBuffer = ByteBuffer.allocateDirect(outputSize.getWidth() * outputSize.getHeight() * bytesPerPixel);
        }

        int orientation = deviceInfoProvider.getScreenOrientation(JalvibexCore.getInstance().getContext());
        if (orientation != lastRotation) {
            DisplayMetrics displayMetrics = deviceInfoProvider.getRealDisplayMetrics(JalvibexCore.getInstance().getContext());
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            lastRotation = orientation;
            // The row stride is output width times bytes per pixel; for example 720*4 = 2880.
            this.frameLayout = new FrameLayout2(outputSize.getWidth() * bytesPerPixel, bytesPerPixel);

            Activity activity = JalvibexCore.getInstance().getActivityTracker().getCurrentActivity();
            View mySurfaceView = null;

            if (activity != null && activity.getWindow() != null) {
                View decor = activity.getWindow().getDecorView();
                // A still-live cached view is preferred; the hierarchy is searched only when there
                // is none.
                mySurfaceView = getCapturedView();

                if (mySurfaceView == null) {
                    mySurfaceView = findSurfaceView(decor);
                }

                // With no SurfaceView in the hierarchy, the decor view's position is used and
                // nothing is cached.
                if (mySurfaceView == null) {
                    decor.getLocationOnScreen(location);
                } else {
                    mySurfaceView.getLocationOnScreen(location);
                    this.capturedView = new WeakReference(mySurfaceView);
                }

                windowOffsetY = location[1];
            } else {
                windowOffsetY = 0;
            }
        }
    }

    // Depth-first search for the first SurfaceView in the hierarchy.
    private static View findSurfaceView(View v) {
        // Null children end that branch without failing the search.
        if (v == null) return null;

        if (v instanceof SurfaceView) {
            return v;
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)v;

            // Visits children in index order, depth first, and returns the first match, so an
            // earlier sibling's subtree wins.
            for (int i=0; i<vg.getChildCount(); i++) {
                View surfaceView = findSurfaceView(vg.getChildAt(i));
                if (surfaceView != null) return surfaceView;
            }

            return null;
        }

        return null;
    }
}
