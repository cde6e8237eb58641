package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service mode of an outlet (delivery, take away, dine in), named by its code.
 */
public class OutletServiceType implements Parcelable {

    private int id;
    private String name;
    private String code;

    public OutletServiceType() {
    }

    public String getCode() {
        return code;
    }

    protected OutletServiceType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    public static final Parcelable.Creator<OutletServiceType> CREATOR = new Parcelable.Creator<OutletServiceType>() {
        @Override
        public OutletServiceType createFromParcel(Parcel source) {
            return new OutletServiceType(source);
        }

        @Override
        public OutletServiceType[] newArray(int size) {
            return new OutletServiceType[size];
        }
    };
}
