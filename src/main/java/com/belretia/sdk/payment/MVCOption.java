package com.belretia.sdk.payment;

import android.os.Parcel;

import com.belretia.sdk.classes.Amount;

/**
 * A merchant's value card (MVC) balance, usable up to its balance.
 */
public class MVCOption extends PaymentOption {

    private final Amount maxBalance;

    public MVCOption(Amount maxBalance, String token) {
        super("MVC", token);
        this.maxBalance = maxBalance;
    }

    protected MVCOption(Parcel in) {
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

    public static final Creator<MVCOption> CREATOR = new Creator<MVCOption>() {
        @Override
        public MVCOption createFromParcel(Parcel in) {
            return new MVCOption(in);
        }

        @Override
        public MVCOption[] newArray(int size) {
            return new MVCOption[size];
        }
    };
}
