/*
 * TextView that, when its XML declares fontName, loads that font from the app's assets and applies
 * it as the typeface.
 */
package com.galtatia.ponchopayments.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galtatia.ponchopayments.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Code-built instances have no attributes to read, so they keep the default typeface.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String fontName = attributeArray.getString(R.styleable.CustomTextView_fontName);
        if (fontName != null) {
            // Builds the asset path from the bare name, e.g. fontName "Title" gives
            // "fonts/Title.ttf", so the value must omit the folder and extension.
            String path = "fonts/" + fontName+".ttf";
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), path);
            setTypeface(customFont);
        }
        attributeArray.recycle();
    }
}
