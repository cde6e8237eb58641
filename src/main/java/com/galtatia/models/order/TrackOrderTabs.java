/*
 * Carries a list of TrackOrderTab and implements Parcelable by writing that list as a typed list.
 * Each element is written and rebuilt by TrackOrderTab's own parcel code.
 */
package com.galtatia.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderTabs implements Parcelable {
	private List<TrackOrderTab> trackOrder;

	public TrackOrderTabs() {
	}

	public List<TrackOrderTab> getTrackOrder() {
		return trackOrder;
	}

	public void setTrackOrder(List<TrackOrderTab> trackOrder) {
		this.trackOrder = trackOrder;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each element goes through TrackOrderTab.writeToParcel, and a null list is written as a
		// marker that reads back as null.
		dest.writeTypedList(this.trackOrder);
	}

	protected TrackOrderTabs(Parcel in) {
		this.trackOrder = new ArrayList<>();
		// TrackOrderTab.CREATOR must match the element type written in writeToParcel; a list
		// written as null comes back null here.
		this.trackOrder = in.createTypedArrayList(TrackOrderTab.CREATOR);
	}

	public static final Parcelable.Creator<TrackOrderTabs> CREATOR = new Parcelable.Creator<TrackOrderTabs>() {
		@Override
		public TrackOrderTabs createFromParcel(Parcel source) {
			return new TrackOrderTabs(source);
		}

		@Override
		public TrackOrderTabs[] newArray(int size) {
			return new TrackOrderTabs[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
