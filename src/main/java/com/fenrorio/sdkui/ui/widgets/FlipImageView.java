package com.fenrorio.sdkui.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a front and a back that flips between them, turning about the enabled axes when
 * animated.
 */
public class FlipImageView extends AppCompatImageView {

    private Drawable frontDrawable;
    private Drawable flippedDrawable;
    private boolean flipped;
    private boolean animated;
    private int duration = 300;
    private TimeInterpolator interpolator;
    private boolean rotationXEnabled;
    private boolean rotationYEnabled = true;
    private boolean rotationZEnabled;

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the front and shows it.
     */
    public void setDrawable(Drawable drawable) {
        frontDrawable = drawable;
        flipped = false;
        setImageDrawable(drawable);
    }

    public void setFlippedDrawable(Drawable drawable) {
        flippedDrawable = drawable;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setRotationXEnabled(boolean enabled) {
        rotationXEnabled = enabled;
    }

    public void setRotationYEnabled(boolean enabled) {
        rotationYEnabled = enabled;
    }

    public void setRotationZEnabled(boolean enabled) {
        rotationZEnabled = enabled;
    }

    /**
     * Shows the other side: half a turn to edge-on, the image swapped, then back.
     */
    public void toggleFlip() {
        flipped = !flipped;
        final Drawable next = flipped ? flippedDrawable : frontDrawable;
        if (!animated) {
            setImageDrawable(next);
            return;
        }
        ViewPropertyAnimator half = turn(90f).setDuration(duration / 2);
        half.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setImageDrawable(next);
                turn(0f).setDuration(duration / 2).setListener(null);
            }
        });
    }

    private ViewPropertyAnimator turn(float degrees) {
        ViewPropertyAnimator animator = animate();
        if (interpolator != null) animator.setInterpolator(interpolator);
        if (rotationXEnabled) animator.rotationX(degrees);
        if (rotationYEnabled) animator.rotationY(degrees);
        if (rotationZEnabled) animator.rotation(degrees);
        return animator;
    }
}
