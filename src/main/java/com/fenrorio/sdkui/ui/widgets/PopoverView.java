package com.fenrorio.sdkui.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A bubble of content shown over a layout next to an anchor rectangle; a tap outside the content,
 * or dissmissPopover, closes it.
 */
public class PopoverView extends RelativeLayout {

    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);

        void popoverViewDidShow(PopoverView view);

        void popoverViewWillDismiss(PopoverView view);

        void popoverViewDidDismiss(PopoverView view);
    }

    private final View content;
    private Point contentSize = new Point(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    private PopoverViewDelegate delegate;

    public PopoverView(Context context, int layoutId) {
        super(context);
        content = LayoutInflater.from(context).inflate(layoutId, this, false);
        setOnClickListener(v -> dissmissPopover(true));
    }

    /**
     * The anchor view's rectangle in window coordinates.
     */
    public static Rect getFrameForView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public void setContentSizeForViewInPopover(Point size) {
        contentSize = size;
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the content below the anchor, kept inside the group's width. The arrow direction and
     * animation flag are taken as given; the bubble appears at once.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup group, Rect anchor, int arrowDirection, boolean animated) {
        if (delegate != null) delegate.popoverViewWillShow(this);
        int[] groupLocation = new int[2];
        group.getLocationInWindow(groupLocation);
        LayoutParams params = new LayoutParams(contentSize.x, contentSize.y);
        params.leftMargin = Math.max(0, Math.min(anchor.left - groupLocation[0], group.getWidth() - contentSize.x));
        params.topMargin = anchor.bottom - groupLocation[1];
        removeView(content);
        addView(content, params);
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (delegate != null) delegate.popoverViewDidShow(this);
    }

    public void dissmissPopover(boolean animated) {
        if (delegate != null) delegate.popoverViewWillDismiss(this);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (delegate != null) delegate.popoverViewDidDismiss(this);
    }
}
