package com.fenrorio.sdkui.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An amount field typed after a rupee prefix ("₹ ") drawn at its start in its own color.
 */
public class PrefixEditText extends AppCompatEditText {

    private static final String PREFIX = "\u20B9 ";
    private final Paint prefixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int basePaddingLeft;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefixPaint.setTextSize(getTextSize());
        prefixPaint.setColor(getCurrentTextColor());
        basePaddingLeft = getPaddingLeft();
        setPadding(basePaddingLeft + (int) prefixPaint.measureText(PREFIX), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setPrefixTextColor(int color) {
        prefixPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(PREFIX, basePaddingLeft + getScrollX(), getLineBounds(0, null), prefixPaint);
    }
}
