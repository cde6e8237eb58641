package com.galtatia.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinning arc inside IndeterminateCircularProgress. The arc turns once per animation
 * duration; in rainbow mode its colour walks round the hue circle instead of staying outerColor.
 */
public class Loader extends View {

    private int mAnimDuration = 4000;
    private int mOuterCircleColor = Color.RED;
    private float mInnerPadding;
    private float mThickness = 3;
    private boolean rainbow;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float startAngle;
    private ValueAnimator rotation;

    public Loader(Context context) {
        super(context);
    }

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Loader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmAnimDuration(int mAnimDuration) {
        this.mAnimDuration = mAnimDuration;
    }

    public void setmOuterCircleColor(int mOuterCircleColor) {
        this.mOuterCircleColor = mOuterCircleColor;
    }

    public void setmInnerPadding(float mInnerPadding) {
        this.mInnerPadding = mInnerPadding;
    }

    public void setmThickness(float mThickness) {
        this.mThickness = mThickness;
    }

    public void setRainbow(boolean rainbow) {
        this.rainbow = rainbow;
    }

    // Applies the values set above and restarts the rotation.
    public void resetValues() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(mThickness);
        arcPaint.setColor(mOuterCircleColor);
        updateBounds(getWidth(), getHeight());
        if (rotation != null) {
            rotation.cancel();
        }
        rotation = ValueAnimator.ofFloat(0, 360);
        rotation.setDuration(mAnimDuration);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            if (rainbow) {
                arcPaint.setColor(Color.HSVToColor(new float[]{startAngle, 1f, 1f}));
            }
            invalidate();
        });
        if (isAttachedToWindow()) {
            rotation.start();
        }
    }

    private void updateBounds(int width, int height) {
        float inset = mInnerPadding + mThickness / 2;
        arcBounds.set(inset, inset, width - inset, height - inset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotation != null && !rotation.isStarted()) {
            rotation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotation != null) {
            rotation.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, 270, false, arcPaint);
    }
}
