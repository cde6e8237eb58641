package com.fenrorio.sdkui.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the saved-card pager; its pages may be drawn beyond the pager's own bounds, so the
 * neighbouring cards peek in.
 */
public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
