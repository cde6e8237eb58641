/*
 * Pairs an Outlet with a Meta and makes the pair Parcelable, so it can be written to a Parcel and
 * rebuilt from one through CREATOR.
 */
package com.galtatia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Outlet;

public class NearbyOutletRequest implements Parcelable{
    private Outlet outlet;
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public Outlet getOutlet() {
        return outlet;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setOutlet(Outlet outlet) {
        this.outlet = outlet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the private constructor, outlet then
        // meta, or each value lands in the wrong field.
        dest.writeParcelable(this.outlet, 0);
        dest.writeParcelable(this.meta, 0);
    }

    public NearbyOutletRequest() {
    }

    private NearbyOutletRequest(Parcel in) {
        // Each field is read with its own class's loader so the nested Parcelable type can be
        // located when unmarshalling.
        this.outlet = in.readParcelable(Outlet.class.getClassLoader());
        this.meta = in.readParcelable(Meta.class.getClassLoader());
    }

    public static final Parcelable.Creator<NearbyOutletRequest> CREATOR = new Parcelable.Creator<NearbyOutletRequest>() {
        @Override
        public NearbyOutletRequest createFromParcel(Parcel source) {
            return new NearbyOutletRequest(source);
        }

        @Override
        public NearbyOutletRequest[] newArray(int size) {
            return new NearbyOutletRequest[size];
        }
    };
}
