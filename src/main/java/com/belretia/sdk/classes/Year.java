package com.belretia.sdk.classes;

import android.text.TextUtils;

/**
 * A card expiry year, four digits. A two-digit year is taken as 20YY.
 */
public class Year {

    private final String value;

    private Year(String value) {
        this.value = value;
    }

    /**
     * Gives null for a blank value or one that is not two or four digits.
     */
    public static Year getYear(String year) {
        if (TextUtils.isEmpty(year)) {
            return null;
        }
        String y = year.trim();
        if (y.matches("\\d{2}")) {
            return new Year("20" + y);
        }
        return y.matches("\\d{4}") ? new Year(y) : null;
    }

    @Override
    public String toString() {
        return value;
    }
}
