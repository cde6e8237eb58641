package com.galtatia.models.corporate;

import android.os.Parcel;
import android.os.Parcelable;

// a corporate (office) the customer can order for
public class Corporate implements Parcelable {
    private int id;
    private String name;

    public Corporate() {
    }

    protected Corporate(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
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
