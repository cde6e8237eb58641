/*
 * Holds styling choices for the whole process in static fields with getters and setters. It covers
 * background drawables for filled and hollow buttons, button and text colors, a loader icon, and
 * font names for buttons, titles and subtitles. Values start at the library's default resources,
 * and a setter replaces a value for every later reader. The three font names stay null until set.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.R;

public class UiStyleConfig {

    /**
     * The defaults are resource ids, so readers resolve them against a Context.
     */
    private static int bgFilled = R.drawable.default_bg_drawable_filled;
    private static int bgHollow = R.drawable.default_bg_drawable_hollow;

    private static int colorFilled = R.color.default_button_color_filled;
    private static int colorHollow = R.color.default_button_color_hollow;
    /**
     * Text color starts as the same resource as the filled button color.
     */
    private static int textColor = R.color.default_button_color_filled;

    private static int loaderIcon = R.drawable.ic_default_loader;

    /**
     * Font names are plain strings; nothing here checks them against any font map.
     */
    private static String buttonFont;
    private static String titleFont;
    private static String subtitleFont;


    public static int getBgFilled() {
        return bgFilled;
    }
    public static void setBgFilled(int bgFilledResource) {
        bgFilled = bgFilledResource;
    }

    public static void setButtonFont(String name) {
        buttonFont = name;
    }

    public static int getBgHollow() {
        return bgHollow;
    }
    public static void setBgHollow(int bgHollowResource) {
        bgHollow = bgHollowResource;
    }

    public static void setTitleFont(String name) {
        titleFont = name;
    }

    public static String getButtonFont() {
        return buttonFont;
    }
    
    public static void setSubtitleFont(String name) {
        subtitleFont = name;
    }

    public static void setColorFilled(int color) {
        colorFilled = color;
    }
    public static int getColorFilled(){
        return colorFilled;
    }

    public static void setColorHollow(int color) {
        colorHollow = color;
    }
    public static  int getColorHollow() {
        return colorHollow;
    }

    public static void setTextColor(int color) {
        textColor = color;
    }
    public static  int getTextColor() {
        return textColor;
    }

    public static void setLoaderIcon(int icon) {
        loaderIcon = icon;
    }
    public static  int getLoaderIcon() {
        return loaderIcon;
    }


    public static String getTitleFont() {
        return titleFont;
    }
    public static String getSubtitleFont() {
        return subtitleFont;
    }
}
