package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

// the customer's credit balance object of customer_details
public class Currency implements Parcelable {

    public Currency() {
    }

    protected Currency(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
