package com.galtatia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// The rider's temperature row in layout_order_detail.
public class WeekTemperatureListView extends LinearLayout {

    public WeekTemperatureListView(Context context) {
        super(context);
    }

    public WeekTemperatureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekTemperatureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
