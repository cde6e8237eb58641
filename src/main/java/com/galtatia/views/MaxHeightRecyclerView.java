/*
 * RecyclerView that caps its measured height at a maxHeight dimension read from XML; without that
 * attribute it measures like a normal RecyclerView.
 */
package com.galtatia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private float maxHeight;
    private static final float DEFAULT_MAX_HEIGHT = -1f;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getDimension returns pixels. The default of -1 marks the attribute as not set, and
        // onMeasure compares against that value.
        maxHeight = typedArray.getDimension(0, DEFAULT_MAX_HEIGHT);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // When a cap is set, the parent's height spec is replaced by AT_MOST maxHeight, so the
        // list wraps its content up to the cap. The parent's own limit is dropped, even if it is
        // smaller.
        if (maxHeight != DEFAULT_MAX_HEIGHT) {
            heightSpec = MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
