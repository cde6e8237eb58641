package com.galtatia.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Animates a view's layout height from one value to another.
public class ExpandAnimation extends Animation {

    private final View view;
    private final int fromHeight;
    private final int toHeight;

    public ExpandAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.fromHeight = fromHeight;
        // No height given (a view never laid out): expand to its wrap_content height.
        if (toHeight <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            toHeight = view.getMeasuredHeight();
        }
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
