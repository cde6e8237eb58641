/*
 * Carries one tab name and implements Android's Parcelable so it can be written to and rebuilt
 * from a Parcel.
 */
package com.galtatia.models.order;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackOrderTab implements Parcelable {
	private String name;

	public TrackOrderTab() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Writes only name. The Parcel constructor must read exactly one string to stay aligned with
	 * what is written here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
	}

	/**
	 * Reached through CREATOR; a null name written by writeString comes back as null.
	 */
	protected TrackOrderTab(Parcel in) {
		this.name = in.readString();
	}

	public static final Parcelable.Creator<TrackOrderTab> CREATOR = new Parcelable.Creator<TrackOrderTab>() {
		@Override
		public TrackOrderTab createFromParcel(Parcel source) {
			return new TrackOrderTab(source);
		}

		@Override
		public TrackOrderTab[] newArray(int size) {
			return new TrackOrderTab[size];
		}
	};

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
