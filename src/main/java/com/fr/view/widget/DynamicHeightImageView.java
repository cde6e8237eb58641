/*
 * An image view that clips its drawing to a rounded rectangle. It can also force its height to a
 * fixed multiple of its measured width. setHeightRatio stores the ratio and requests a new layout,
 * which onMeasure then uses. onDraw rebuilds the clip path from the current size on every pass.
 */
package com.fr.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    /**
     * This radius is static, so changing it changes the corner rounding of every instance.
     */
    public static float radius = 2.0f;

    private double mHeightRatio;

    Path clipPath = new Path();

    /**
     * getWidth and getHeight are still 0 while fields are being set up. onDraw resets all four
     * edges before each use.
     */
    RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynamicHeightImageView(Context context) {
        super(context);

        // Hardware-accelerated canvases support clipPath only from API 18, so older devices fall
        // back to a software layer.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.left = 0;
        rect.top = 0;
        rect.right = getWidth();
        rect.bottom = getHeight();
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is applied before super.onDraw, so the image is drawn inside the rounded
        // corners.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less means no ratio is set, and normal ImageView measuring applies.
        if (mHeightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 300 with a ratio of 1.5 gives a measured height of 450. The
            // width is taken from the spec whatever its mode.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // A layout is requested only when the value actually changes, which avoids needless
        // measure passes.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

}
