/*
 * Parcelable holder for a place described by three text lines, an optional latitude and longitude
 * and a delivery-area flag. writeToParcel and the Parcel constructor exchange six values in one
 * order: line0, line1, line2, latitude, longitude, then the flag. CREATOR exposes that constructor
 * to Parcel readers. A primitive double slot cannot hold null, so missing coordinates travel
 * through the parcel as NaN.
 */
package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class Landmark implements Parcelable
{
	private String line1;
	private String line2;
	private String line0;
    /**
     * Boxed Double, so these can be null; writeToParcel writes a null one as NaN.
     */
    Double latitude;
    Double longitude;
	/**
	 * Starts true and is parceled as a byte, so it survives a round trip.
	 */
	private boolean in_delivery_area=true;

	public Landmark()
	{

	}

	public Double getLatitude()
	{
		return latitude;
	}

	public Double getLongitude()
	{
		return longitude;
	}

	public boolean isIn_delivery_area()
	{
		return in_delivery_area;
	}

	public String getLine0()
	{
  		return line0;
	}

	public String getLine1()
	{
		return line1;
	}

	public String getLine2()
	{
		return line2;
	}
	public void setIn_delivery_area(boolean in_delivery_area)
	{
		this.in_delivery_area = in_delivery_area;
	}
	public void setLatitude(Double latitude)
	{
		this.latitude = latitude;
	}

	public void setLine0(String line0)
	{
		this.line0 = line0;
	}

	public void setLine1(String line1)
	{
		this.line1 = line1;
	}

	public void setLine2(String line2)
	{
		this.line2 = line2;
	}

	public void setLongitude(Double longitude)
	{
		this.longitude = longitude;


	}


	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Lines go out as line0, line1, line2, not in declaration order, and the constructor reads
        // them the same way.
        parcel.writeString(line0);
        parcel.writeString(line1);
        parcel.writeString(line2);
        // A null latitude or longitude is written as NaN and read back as null.
        parcel.writeDouble(latitude != null ? latitude : Double.NaN);
        parcel.writeDouble(longitude != null ? longitude : Double.NaN);
        parcel.writeByte((byte) (in_delivery_area ? 1 : 0));
    }
    /**
     * Not parceled, so a Landmark rebuilt from a Parcel has false here whatever the sender held.
     */
    boolean accurate=false;


    protected Landmark(Parcel in) {
        line0 = in.readString();
        line1 = in.readString();
        line2 = in.readString();
        // readDouble returns a primitive that is boxed into the field, so the checks below can
        // call isNaN without a null check.
        latitude = in.readDouble();
        longitude = in.readDouble();
        // A coordinate deliberately set to NaN also comes back null, since NaN is the null marker.
        if (latitude.isNaN()) latitude = null;
        if (longitude.isNaN()) longitude = null;
        in_delivery_area = in.readByte() != 0;
    }

	public static final Parcelable.Creator<Landmark> CREATOR = new Parcelable.Creator<Landmark>() {
		@Override
		public Landmark createFromParcel(Parcel parcel)
		{
			return new Landmark(parcel);
		}

		@Override
		public Landmark[] newArray(int i)
		{
			return new Landmark[i];
		}
	};
}
