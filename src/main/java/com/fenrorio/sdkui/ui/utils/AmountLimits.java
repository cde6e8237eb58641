package com.fenrorio.sdkui.ui.utils;

/**
 * The least and most an auto-load may load, as amount text.
 */
public class AmountLimits {

    private static final AmountLimits instance = new AmountLimits();

    private AmountLimits() {
    }

    public static AmountLimits getInstance() {
        return instance;
    }

    public String getMinimumAmount() {
        return "500";
    }

    public String getMaximumAmount() {
        return "5000";
    }
}
