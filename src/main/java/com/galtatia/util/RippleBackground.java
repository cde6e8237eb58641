package com.galtatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// The container behind the order tracking status icon in layout_order_detail.
public class RippleBackground extends RelativeLayout {

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
