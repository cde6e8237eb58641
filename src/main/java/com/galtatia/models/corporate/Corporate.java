package com.galtatia.models.corporate;

import android.os.Parcel;
import android.os.Parcelable;

// a corporate (office) the customer can order for
public class Corporate implements Parcelable {
    private int id;
    private String name;
    private double lat, lon;

    public Corporate() {
    }

    protected Corporate(Parcel in) {
        id = in.readInt();
        name = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    public static final Creator<Corporate> CREATOR = new Creator<Corporate>() {
        @Override
        public Corporate createFromParcel(Parcel in) {
            return new Corporate(in);
        }

        @Override
        public Corporate[] newArray(int size) {
            return new Corporate[size];
        }
    };
}
