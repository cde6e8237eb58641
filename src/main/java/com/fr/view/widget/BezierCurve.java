/*
 * Draws a white, symmetric hump across the top of a bottom navigation bar and leaves the rest of
 * the bar transparent. onSizeChanged stores the view's size in curveWidth and curveHeight, and
 * onDraw rebuilds the path from those two fields on each pass. Touches that reach the bar or pass
 * through it only trigger a redraw.
 */
package com.fr.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BezierCurve extends BottomNavigationView {
    private Paint curvePaint;
    private Path curvePath;

    public int curveWidth, curveHeight;

    public BezierCurve(Context context) {
        super(context);
        init();
    }

    public BezierCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BezierCurve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The path and paint are made once here and reused on every draw, so onDraw allocates
        // nothing.
        curvePath = new Path();
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        curvePaint.setColor(Color.WHITE);
        // With a transparent background, the white curve is the only fill the bar shows.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The super call draws the view's own background before the curve, so the curve sits on
        // top of it. Child item views are drawn after onDraw, so they sit above the curve.
        super.onDraw(canvas);
        curvePath.reset();
        curvePath.moveTo(0, curveHeight);
        // Integer division applies to the control points, so a width of 402 puts them at x = 100
        // rather than 100.5. With width 400 and height 100, the path runs from (0,100) up to the
        // peak at (200,0), with control points at (100,100) and (100,0).
        curvePath.cubicTo(curveWidth/4, curveHeight, curveWidth/4, 0, curveWidth/2, 0);
        // This mirrors the first segment from the peak down to (width, height), using control
        // points at x = 300 for a width of 400. Before the first size change, both fields are 0
        // and the path is empty.
        curvePath.cubicTo(curveWidth/4 * 3, 0, curveWidth/4 * 3, curveHeight, curveWidth, curveHeight);
        canvas.drawPath(curvePath, curvePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reading getWidth and getHeight here gives the same values as w and h, since the new size
        // is already set when this callback runs.
        curveWidth = getWidth();
        curveHeight = getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercepted event is first passed to onTouchEvent, which invalidates the view. The
        // parent's intercept decision then stands unchanged.
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // A redraw is requested on every event, and returning true consumes it.
        invalidate();
        return true;
    }
}
