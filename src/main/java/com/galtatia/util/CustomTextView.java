package com.galtatia.util;

import android.content.Context;
import android.util.AttributeSet;

// The payments module's text view with a custom font, under the name the app's layouts use.
public class CustomTextView extends com.galtatia.ponchopayments.views.CustomTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
