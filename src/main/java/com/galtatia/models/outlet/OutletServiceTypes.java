/*
 * Wraps a single list of OutletServiceType so the whole list can be passed as one Parcelable
 * object. The accessors getOutlet_service_type and setOutlet_service_type have singular names but
 * read and replace the entire list, and the list is written and read back as one typed list.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OutletServiceTypes implements Parcelable {

    private List<OutletServiceType> outlet_service_types;

    public OutletServiceTypes() {}

    public List<OutletServiceType> getOutlet_service_type() {
        return outlet_service_types;
    }

    public void setOutlet_service_type(List<OutletServiceType> outlet_service_types) {
        this.outlet_service_types = outlet_service_types;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The whole object is this one typed list; a null list is written as a null marker.
        dest.writeTypedList(this.outlet_service_types);
    }

    protected OutletServiceTypes(Parcel in) {
        // Rebuilds each element with OutletServiceType.CREATOR and gives null back if a null list
        // was written.
        this.outlet_service_types = in.createTypedArrayList(OutletServiceType.CREATOR);
    }

    public static final Parcelable.Creator<OutletServiceTypes> CREATOR = new Parcelable.Creator<OutletServiceTypes>() {
        @Override
        public OutletServiceTypes createFromParcel(Parcel source) {
            return new OutletServiceTypes(source);
        }

        @Override
        public OutletServiceTypes[] newArray(int size) {
            return new OutletServiceTypes[size];
        }
    };
}
