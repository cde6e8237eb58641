// Stand-in for the expandable-layout library's ExpandableLinearLayout (not served): a LinearLayout
// section that is shown or hidden at once, without animation. It starts expanded.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded = true;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (listener != null) listener.onPreOpen();
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        if (listener != null) listener.onPreClose();
        expanded = false;
        setVisibility(GONE);
    }

    public void toggle() {
        if (expanded) collapse(); else expand();
    }

    /**
     * Applies the current state again after the children changed.
     */
    public void initLayout() {
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
