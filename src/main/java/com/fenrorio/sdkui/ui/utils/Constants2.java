/*
 * Shared static defaults: ARGB colour ints, the allowed amount range of 1 to 5000, and fallback
 * error texts.
 */
package com.fenrorio.sdkui.ui.utils;

public class Constants2 {
    /**
     * 0xFF000000 is opaque black in ARGB; 0 is fully transparent.
     */
    public static int colorBlack = 0xFF000000;
    public static int colorNone = 0;

    public static int minAmount = 1;
    public static double maxAmount = 5000d;

    public static String serverErrorMessage = "Internal Server Error Occurred.";
    public static String genericErrorMessage = "OOPS! Something Went Wrong!";
}
