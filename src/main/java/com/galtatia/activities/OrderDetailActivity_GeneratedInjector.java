/*
 * Hilt component contract for injecting OrderDetailActivity; Hilt_OrderDetailActivity.inject calls
 * it.
 */
package com.galtatia.activities;

public interface OrderDetailActivity_GeneratedInjector {
  void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity);
}
