package com.belretia.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

/**
 * A card expiry field holding "MM/YY".
 */
public class ExpiryDate extends AppCompatEditText {

    public ExpiryDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The month before the slash, or null when it is not a month.
     */
    public Month getMonth() {
        String[] parts = String.valueOf(getText()).split("/");
        return Month.getMonth(parts[0]);
    }

    /**
     * The year after the slash, or null when there is none.
     */
    public Year getYear() {
        String[] parts = String.valueOf(getText()).split("/");
        return parts.length > 1 ? Year.getYear(parts[1]) : null;
    }
}
