/*
 * Pairs a Meta object with the order status as a plain String, unlike the OrderStatus type used by
 * CustomerOrder and TrackOrder.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

public class TrackOrderStatus {
	
	private Meta meta;
	
	private String order_status;

	public Meta getMeta() {
		return meta;
	}
	
	public String getOrder_status() {
		return order_status;
	}
	
	public void setMeta(Meta meta) {
		this.meta = meta;
	}
	
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

}
