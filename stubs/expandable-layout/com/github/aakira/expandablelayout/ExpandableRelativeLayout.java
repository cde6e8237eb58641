// Stand-in for the expandable-layout library's ExpandableRelativeLayout (not served): a
// RelativeLayout section that is shown or hidden at once, without animation. It starts expanded.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private boolean expanded = true;
    private ExpandableLayoutListener listener;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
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

    public void toggle() {
        if (expanded) {
            if (listener != null) listener.onPreClose();
            expanded = false;
            setVisibility(GONE);
        } else {
            expand();
        }
    }
}
