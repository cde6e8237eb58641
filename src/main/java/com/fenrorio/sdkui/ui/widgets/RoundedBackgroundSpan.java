package com.fenrorio.sdkui.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a badge: in the text color on a rounded rectangle of the background color.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final float PADDING = 8f;
    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * PADDING);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + 2 * PADDING, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, PADDING, PADDING, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + PADDING, y, paint);
    }
}
