package com.belretia.sdk.payment;

import android.os.Parcel;

import com.belretia.sdk.classes.Amount;

/**
 * The wallet's own cash balance, usable up to its balance.
 */
public class CitrusCash extends PaymentOption {

    private final Amount maxBalance;

    public CitrusCash(Amount maxBalance) {
        super("Citrus Cash", "");
        this.maxBalance = maxBalance;
    }

    protected CitrusCash(Parcel in) {
        super(in);
        maxBalance = in.readParcelable(Amount.class.getClassLoader());
    }

    public Amount getMaxBalance() {
        return maxBalance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(maxBalance, flags);
    }

    public static final Creator<CitrusCash> CREATOR = new Creator<CitrusCash>() {
        @Override
        public CitrusCash createFromParcel(Parcel in) {
            return new CitrusCash(in);
        }

        @Override
        public CitrusCash[] newArray(int size) {
            return new CitrusCash[size];
        }
    };
}
