/*
 * Bottom-sheet behavior that can be locked so that touches, flings and nested scrolls no longer
 * move the sheet. Two flags gate the base handling: mLocked, set by callers, and mDestroy, set
 * when the behavior is detached from its layout params and cleared when it is attached again.
 * Touch and nested-scroll callbacks pass through to the base behavior only while the relevant
 * flags allow it.
 */
package com.galtatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Custom {@link BottomSheetBehavior} whose dragging and nested scrolling can
 * be locked.
 *
 */
public class CustomBottomSheetNoDrag<V extends View> extends BottomSheetBehavior<V> {

	/**
	 * When true, touch, fling and nested-scroll callbacks are refused or skipped.
	 */
	private boolean mLocked = false;

    /**
     * This Flag is set to 'true' when the behavior is detached from its layout params, to keep
     * touch events from reaching it afterwards.
     */
    private boolean mDestroy = false;

    public boolean isLocked() {
		return mLocked;
	}

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
        super.onAttachedToLayoutParams(layoutParams);
        mDestroy = false;
    }

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        mDestroy = true;
    }

    public CustomBottomSheetNoDrag(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    /**
     * Touches are refused while locked or detached. An IllegalArgumentException from the base
     * handling is printed and treated as not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return !mLocked && !mDestroy && super.onInterceptTouchEvent(parent, child, event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
	public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout,
			V child, View target, float velocityX, float velocityY) {
		return mLocked ? false : super.onNestedPreFling(coordinatorLayout,
				child, target, velocityX, velocityY);
	}

    /**
     * While locked nothing is passed to the base behavior, so consumed stays as the caller set it.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        if (!mLocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
			V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Refusing to start a nested scroll while locked keeps the sheet from following scrolling
        // content.
        return mLocked ? false : super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
			V child, View target) {
		if (!mLocked) {
			super.onStopNestedScroll(coordinatorLayout, child, target);
		}
	}

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return !mLocked && !mDestroy && super.onTouchEvent(parent, child, event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies from the next callback onward; it does not change the sheet's current state.
     */
    public void setLocked(boolean locked) {
		mLocked = locked;
	}

}
