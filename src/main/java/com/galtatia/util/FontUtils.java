package com.galtatia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    private static final Map<String, Typeface> cache = new HashMap<>();

    // "Bold" -> "fonts/Bold.ttf" under assets
    public static String getFontPath(String fontName) {
        return "fonts/" + fontName + ".ttf";
    }

    public static Typeface getTypeface(Context context, String fontName) {
        synchronized (cache) {
            Typeface typeface = cache.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), getFontPath(fontName));
                cache.put(fontName, typeface);
            }
            return typeface;
        }
    }

    // A TextView gets the font; a ViewGroup passes it on to all its children.
    public static void setCustomFont(Context context, View view, String fontName) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(getTypeface(context, fontName));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setCustomFont(context, group.getChildAt(i), fontName);
            }
        }
    }

    public static void setDefaultFont(Context context, View view) {
        setCustomFont(context, view, "Regular");
    }
}
