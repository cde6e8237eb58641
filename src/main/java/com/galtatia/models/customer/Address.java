/*
 * Mutable address record with an id, text lines, a type, coordinates as strings, selection and
 * delivery-area flags, and extra fields for distance, outlet service code, locality-only mode and
 * a chosen Corporate. It is Parcelable: writeToParcel writes a subset of the fields, and the
 * protected Parcel constructor reads the same subset back in the same order, with CREATOR handing
 * that constructor to Parcel readers.
 */
package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.corporate.Corporate;

public class Address implements Parcelable
{
	/**
	 * Starts true, so a new Address counts as inside the delivery area until told otherwise; it is
	 * parceled, so the value survives a round trip.
	 */
	boolean in_delivery_area = true;
	private int id;
	private String address_line;
	private String formatted_landmark;
	private String formatted_locality;
	boolean isSelected;
	private String address_type;
	/**
	 * Not written to the parcel, so an Address rebuilt from a Parcel has 0.0 here;
	 * outletServiceCode, isOnlyLocality and selectedCorporate are not parceled either and come
	 * back as null, false and null.
	 */
	private double distance_from_current;
	private String outletServiceCode;
	private boolean isOnlyLocality;
	private Corporate selectedCorporate;

	public Address()
	{
	}

	public String getAddress_line()
	{
		return address_line;
	}

	public String getAddress_type()
	{
		return address_type;
	}

	public double getDistance_from_current()
	{
		return distance_from_current;
	}

	public String getFormatted_landmark()
	{
		return formatted_landmark;
	}

	public String getFormatted_locality()
	{
		return formatted_locality;
	}

	public int getId()
	{
		return id;
	}

	public String getLat()
	{
		return lat;
	}

	public String getLon()
	{
		return lon;
	}

	/**
	 * Coordinates stay strings both in memory and in the parcel; nothing in this class parses
	 * them.
	 */
	private String lat;
	private String lon;

	public boolean isIn_delivery_area()
	{
		return in_delivery_area;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setAddress_line(String address_line)
	{
		this.address_line = address_line;
	}

	public void setAddress_type(String address_type)
	{
		this.address_type = address_type;
	}

	public void setDistance_from_current(double distance_from_current)
	{
		this.distance_from_current = distance_from_current;
	}

	public void setFormatted_landmark(String formatted_landmark)
	{
		this.formatted_landmark = formatted_landmark;
	}

	public void setFormatted_locality(String formatted_locality)
	{
		this.formatted_locality = formatted_locality;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIn_delivery_area(boolean in_delivery_area)
	{
		this.in_delivery_area = in_delivery_area;
	}

	public void setIsSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public void setLon(String lon)
	{
		this.lon = lon;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes nine values in a fixed order: id, three strings, two booleans as a byte of 1 or 0,
	 * then address_type, lat and lon. The Parcel constructor reads by position, so any change here
	 * must be mirrored there or later fields will be read from the wrong slots.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.id);
		dest.writeString(this.address_line);
		dest.writeString(this.formatted_landmark);
		dest.writeString(this.formatted_locality);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeByte(this.in_delivery_area ? (byte) 1 : (byte) 0);
		dest.writeString(this.address_type);
		dest.writeString(this.lat);
		dest.writeString(this.lon);
	}

	/**
	 * Mirror of writeToParcel; any nonzero byte reads as true, and in_delivery_area's default of
	 * true is replaced by the parceled value.
	 */
	protected Address(Parcel in)
	{
		this.id = in.readInt();
		this.address_line = in.readString();
		this.formatted_landmark = in.readString();
		this.formatted_locality = in.readString();
		this.isSelected = in.readByte() != 0;
		this.in_delivery_area = in.readByte() != 0;
		this.address_type = in.readString();
		this.lat = in.readString();
		this.lon = in.readString();
	}

	/**
	 * Lets Parcel readers such as createTypedArrayList rebuild Address objects; newArray only
	 * allocates an array of nulls of the given size.
	 */
	public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>()
	{
		@Override
		public Address createFromParcel(Parcel source)
		{
			return new Address(source);
		}

		@Override
		public Address[] newArray(int size)
		{
			return new Address[size];
		}
	};

	public String getOutletServiceCode()
	{
		return outletServiceCode;
	}

	public void setOutletServiceCode(String outletServiceCode)
	{
		this.outletServiceCode = outletServiceCode;
	}

	public boolean isOnlyLocality()
	{
		return isOnlyLocality;
	}

	public void setOnlyLocality(boolean onlyLocality)
	{
		isOnlyLocality = onlyLocality;
	}

	public Corporate getSelectedCorporate()
	{
		return selectedCorporate;
	}

	public void setSelectedCorporate(Corporate selectedCorporate)
	{
		this.selectedCorporate = selectedCorporate;
	}
}
