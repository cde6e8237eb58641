/*
 * Parcelable holder for a birthday string, written as one string and read back the same way;
 * Customer nests it through writeParcelable and readParcelable.
 */
package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerInfo implements Parcelable
{
	private String birthday;

	public CustomerInfo()
	{
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.birthday);
	}

	/**
	 * Public, unlike the Parcel constructors of Address, Customer and Landmark, so any caller can
	 * build one straight from a Parcel; it reads the single string writeToParcel wrote.
	 */
	public CustomerInfo(Parcel in)
	{
		this.birthday = in.readString();
	}

	public static final Parcelable.Creator<CustomerInfo> CREATOR = new Parcelable.Creator<CustomerInfo>()
	{
		@Override
		public CustomerInfo createFromParcel(Parcel source)
		{
			return new CustomerInfo(source);
		}

		@Override
		public CustomerInfo[] newArray(int size)
		{
			return new CustomerInfo[size];
		}
	};
}
