package com.belretia.sdk.classes;

import android.text.TextUtils;

/**
 * A card expiry month, 1 to 12, kept as two digits ("01" to "12").
 */
public class Month {

    private final String value;

    private Month(String value) {
        this.value = value;
    }

    /**
     * Gives null for a blank value or one outside 1 to 12.
     */
    public static Month getMonth(String month) {
        if (TextUtils.isEmpty(month)) {
            return null;
        }
        try {
            int m = Integer.parseInt(month.trim());
            return m >= 1 && m <= 12 ? new Month(String.format(java.util.Locale.ENGLISH, "%02d", m)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
