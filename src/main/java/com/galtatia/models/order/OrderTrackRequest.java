/*
 * Wraps a Meta object with a list of TrackOrder entries. The list starts empty rather than null,
 * though setOrder_trackers can replace it with null.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class OrderTrackRequest {
	
	private Meta meta;

	private ArrayList<TrackOrder> order_trackers = new ArrayList<>();
	
	public Meta getMeta() {
		return meta;
	}
	
	public ArrayList<TrackOrder> getOrder_trackers() {
		return order_trackers;
	}
	
	public void setMeta(Meta meta) {
		this.meta = meta;
	}
	
	public void setOrder_trackers(ArrayList<TrackOrder> order_trackers) {
		this.order_trackers = order_trackers;
	}
}
