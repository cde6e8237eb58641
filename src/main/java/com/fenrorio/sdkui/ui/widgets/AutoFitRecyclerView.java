package com.fenrorio.sdkui.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that fits as many columns of android:columnWidth as its width allows (at least one).
 */
public class AutoFitRecyclerView extends RecyclerView {

    private final int columnWidth;
    private final GridLayoutManager manager;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        columnWidth = array.getDimensionPixelSize(0, -1);
        array.recycle();
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
