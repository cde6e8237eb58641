package com.belretia.sdk.classes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A money value as text with its currency (INR when none is given).
 */
public class Amount implements Parcelable, Comparable<Amount> {

    private final String value;
    private final String currency;

    public Amount(String value) {
        this(value, "INR");
    }

    public Amount(String value, String currency) {
        this.value = value;
        this.currency = TextUtils.isEmpty(currency) ? "INR" : currency;
    }

    protected Amount(Parcel in) {
        value = in.readString();
        currency = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * A blank or unparsable value counts as 0.
     */
    public double getValueAsDouble() {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getValueAsFormattedDouble(String pattern) {
        return new DecimalFormat(pattern).format(getValueAsDouble());
    }

    @Override
    public int compareTo(Amount other) {
        return new BigDecimal(getValueAsDouble()).compareTo(new BigDecimal(other.getValueAsDouble()));
    }

    @Override
    public String toString() {
        return value + " " + currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(currency);
    }

    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
