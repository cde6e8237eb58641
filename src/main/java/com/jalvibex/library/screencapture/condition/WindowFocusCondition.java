/*
 * Active only in video mode V2. On each V2 call it stores the app window's current focus in the
 * dialog manager, then signals capture when the orientation value is 1 and the window either lacks
 * focus or gained it less than 150 ms ago.
 */
package com.jalvibex.library.screencapture.condition;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.PaymentOptionResponse;
import com.jalvibex.library.state.CaptureState;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.util.gui.ViewUtils;

public class WindowFocusCondition implements CaptureCondition {
    @Override
    public boolean shouldCapture(CaptureState captureState,
                                 PaymentOptionResponse paymentOptionResponse,
                                 boolean mustCapture,
                                 boolean justAfterReset,
                                 long currentTimeMillis) {
        // Other modes return before the focus is read or stored.
        if (JalvibexCore.getInstance().getOptions().getVideoMode() != InternalVideoMode.V2) return false;

        int screenOrientation = JalvibexCore.getInstance().getDeviceInfoProvider().getScreenOrientation(JalvibexCore.getInstance().getContext());

        boolean hasFocus = ViewUtils.hasAppWindowFocus(JalvibexCore.getInstance().getContext());
        // Stored before the orientation check, so the focus is recorded even when the result is
        // false.
        JalvibexCore.getInstance().dialogManager.setAppWindowHasFocus(hasFocus);

        long currentTime = System.currentTimeMillis();
        long lastWindowFocusTime = JalvibexCore.getInstance().dialogManager.getLastAppWindowFocusedTimestamp();

        // Capture while the app window has no focus, or within 150 ms after it got focus.
        boolean processBlur = !hasFocus || (!mustCapture && (currentTime - lastWindowFocusTime) < 150);
        // With mustCapture true, only a missing focus counts. For example, focus gained 100 ms ago
        // gives true only when mustCapture is false.
        return (screenOrientation == 1) && processBlur;
    }

    @Override
    public boolean isDeferred() {
        return false;
    }
}
