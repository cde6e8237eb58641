/*
 * Holds two time strings, sob_time and cob_time, and parcels them in that order. Because the only
 * constructor is private, code outside this class gets instances only through CREATOR.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class OutletTimings implements Parcelable {

    private String sob_time;
    private String cob_time;

    public String getCob_time() {
        return cob_time;
    }

    public String getSob_time() {
        return sob_time;
    }

    public void setCob_time(String cob_time) {
        this.cob_time = cob_time;
    }

    public void setSob_time(String sob_time) {
        this.sob_time = sob_time;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // sob_time goes first and cob_time second; the private constructor reads them in the same
        // order.
        dest.writeString(this.sob_time);
        dest.writeString(this.cob_time);
    }

    /**
     * Being private, this is reachable only from CREATOR within this class.
     */
    private OutletTimings(Parcel in) {
        this.sob_time = in.readString();
        this.cob_time = in.readString();
    }

    public static final Parcelable.Creator<OutletTimings> CREATOR = new Parcelable.Creator<OutletTimings>() {
        @Override
        public OutletTimings createFromParcel(Parcel source) {
            return new OutletTimings(source);
        }

        @Override
        public OutletTimings[] newArray(int size) {
            return new OutletTimings[size];
        }
    };
}
