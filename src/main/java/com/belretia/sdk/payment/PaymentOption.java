package com.belretia.sdk.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to pay held in the user's wallet or offered by the merchant: its name, its saved token
 * (empty for a new one) and the gateway's health for it.
 */
public abstract class PaymentOption implements Parcelable {

    public enum PGHealth {
        GOOD, BAD, UNKNOWN
    }

    protected String name;
    protected String token;
    protected PGHealth pgHealth = PGHealth.UNKNOWN;

    protected PaymentOption(String name, String token) {
        this.name = name;
        this.token = token;
    }

    protected PaymentOption(Parcel in) {
        name = in.readString();
        token = in.readString();
        pgHealth = PGHealth.valueOf(in.readString());
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public PGHealth getPgHealth() {
        return pgHealth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(token);
        dest.writeString(pgHealth.name());
    }
}
