/*
 * Indeterminate horizontal progress bar drawn straight onto a canvas as three rectangles: a
 * full-width background, a main bar, and a highlight block 100 pixels wide riding at the bar's
 * moving edge. Each cycle has two phases of equal length: the main bar first grows from the left
 * edge to full width, then its left edge slides right until it vanishes. The animation is rebuilt
 * with the current width on every measure, started on attach and on becoming visible, and stopped
 * on detach or on becoming hidden; each finished cycle starts the next.
 */
package com.galtatia.progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.galtatia.R;

public class IndeterminateLinearProgress extends View {
    private Context context;

    /**
     * Drawn in background, highlight, main order, so the main bar covers the highlight where they
     * overlap.
     */
    private Paint mainPaint, bgPaint, fgPaint;

    private RectF bgRect;
    private int backgroundColor;
    private int loaderColor;
    private int highlightColor;

    private RectF loaderRect;
    private RectF fgRect;


    /**
     * Set only in onMeasure; the animators take their end value from the width when built, which
     * is why each measure rebuilds them.
     */
    private float viewWidth, viewHeight;
    private float indeterminateSweep;

    private int count;
    private int duration;
    private AnimatorSet indeterminateAnimator;
    private AttributeSet attributeSet;
    private int defStyleAttr;


    public IndeterminateLinearProgress(Context context) {
        super(context);

        count = 0;
        duration = 1000;
        // Empty rectangles so onDraw has something to draw before the first animation frame.
        loaderRect = new RectF(0,0,0,0);
        fgRect = new RectF(0,0,0,0);

        this.context = context;
        init();
    }

    public IndeterminateLinearProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        count = 0;
        duration = 1000;
        loaderRect = new RectF(0,0,0,0);
        fgRect = new RectF(0,0,0,0);

        this.context = context;
        attributeSet = attrs;
        init();
    }

    public IndeterminateLinearProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        count = 0;
        duration = 1000;
        loaderRect = new RectF(0,0,0,0);
        fgRect = new RectF(0,0,0,0);

        this.context = context;
        attributeSet = attrs;
        defStyleAttr = defStyle;
        init();
    }

    private AnimatorSet createIndeterminateAnimator() {
        // Example: with a 600-pixel width and duration 1000, the first phase moves the sweep from
        // 0 to 600 over 1000 ms, drawing the main bar from 0 to the sweep; the second phase
        // repeats 0 to 600 and draws from the sweep to 600.
        final float maxDiameter = viewWidth;

        ValueAnimator frontExtend = ValueAnimator.ofFloat(0, maxDiameter);
        frontExtend.setDuration(duration);
        frontExtend.setInterpolator(new DecelerateInterpolator());
        frontExtend.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                indeterminateSweep = (float) animation.getAnimatedValue();
                loaderRect =  new RectF(0, 0, indeterminateSweep, viewHeight);  //  xStart, yStart, xEnd, yEnd
                // The highlight starts at the sweep and reaches past the right edge near the end,
                // e.g. 600 to 700 on a 600-pixel view.
                fgRect =  new RectF(indeterminateSweep, 0, indeterminateSweep+100, viewHeight);  //  xStart, yStart, xEnd, yEnd
                invalidate();
            }
        });
        frontExtend.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Drops the update listener once the phase ends, so a finished phase no longer
                // touches the rectangles.
                frontExtend.removeAllListeners();
                frontExtend.cancel();
            }
        });

        ValueAnimator backShrink = ValueAnimator.ofFloat(0, maxDiameter);
        backShrink.setDuration(duration);
        backShrink.setInterpolator(new DecelerateInterpolator());
        backShrink.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                indeterminateSweep = (float) animation.getAnimatedValue();
                loaderRect =  new RectF(indeterminateSweep, 0, viewWidth, viewHeight);  //  xStart, yStart, xEnd, yEnd
                fgRect =  new RectF(indeterminateSweep, 0, indeterminateSweep+100, viewHeight);  //  xStart, yStart, xEnd, yEnd

                invalidate();
            }
        });
        backShrink.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                backShrink.removeAllListeners();
                backShrink.cancel();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(frontExtend);
        // Delays the second phase by duration milliseconds from the set's start, which is exactly
        // when the first phase ends.
        set.play(backShrink).after(duration);

        return set;
    }

    private void extractAttrFromTypedArray() {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,R.styleable.IndeterminateLinearProgress, defStyleAttr, 0);

        try {
            ///////////////////////////   Control Variables
            duration = typedArray.getInt(R.styleable.IndeterminateLinearProgress_lpv_anim_duration, 1000);

            loaderColor = typedArray.getColor(R.styleable.IndeterminateLinearProgress_lpv_main_color, ContextCompat.getColor(context, android.R.color.holo_red_dark));

            highlightColor = typedArray.getColor(R.styleable.IndeterminateLinearProgress_lpv_highlight_color, ContextCompat.getColor(context, android.R.color.holo_red_light));

            backgroundColor = typedArray.getColor(R.styleable.IndeterminateLinearProgress_lpv_background_color, ContextCompat.getColor(context, R.color.color_bg_white));

        } finally {
            // The finally block returns the array to the pool even if reading a color fails.
            typedArray.recycle();
        }
    }

    private void init() {
        // Must come first: initPaint reads the three colors these attributes set.
        extractAttrFromTypedArray();
        initPaint();
    }

    private void initPaint() {
        mainPaint = new Paint();
        mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mainPaint.setColor(loaderColor);

        fgPaint = new Paint();
        fgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fgPaint.setColor(highlightColor);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(backgroundColor);
    }

    private void resetAnimation() {
        try {
            // A set that already finished is not cancelled, only replaced.
            if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
                indeterminateAnimator.removeAllListeners();
                indeterminateAnimator.cancel();
            }

            // The built set is nested in an outer set so the restart listener sits on the outer
            // one.
            indeterminateAnimator = new AnimatorSet();
            final AnimatorSet set = createIndeterminateAnimator();
            indeterminateAnimator.play(set);
            indeterminateAnimator.start();

            indeterminateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Chains the next cycle: stopAnimation removes this listener, then
                    // startAnimation builds a fresh set with the current width.
                    stopAnimation();
                    startAnimation();
                }
            });

        } catch (Exception e) {
            // Any failure while building or starting leaves the bar still rather than propagating.
            if(indeterminateAnimator != null) indeterminateAnimator.cancel();
        }
    }

    private void startAnimation() {
        resetAnimation();
    }

    private void stopAnimation() {
        // Nothing to stop before the first measure or attach
        if (indeterminateAnimator == null) return;
        // Listeners come off before end(), since end() fires onAnimationEnd and would otherwise
        // start a new cycle.
        indeterminateAnimator.removeAllListeners();
        indeterminateAnimator.end();
        indeterminateAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(bgRect, bgPaint);
        canvas.drawRect(fgRect, fgPaint);
        canvas.drawRect(loaderRect, mainPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from the spec in every mode, so wrap_content gets the parent's full
        // offer.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        bgRect = new RectF(0, 0, viewWidth, viewHeight);                         //  xStart, yStart, xEnd, yEnd

        // Restarts on every measure pass so the phases span the new width.
        resetAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE stop the animation.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
