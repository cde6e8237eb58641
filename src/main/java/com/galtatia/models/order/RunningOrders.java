/*
 * Holds one TrackOrder plus a multiple flag. The flag is stored on its own and never checked
 * against the order.
 */
package com.galtatia.models.order;

public class RunningOrders {
	private boolean multiple;
	private TrackOrder order;

	public TrackOrder getOrder() {
		return order;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setOrder(TrackOrder order) {
		this.order = order;
	}
}
