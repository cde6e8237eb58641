/*
 * Hilt component contract for injecting OrderPostPaymentActivity;
 * Hilt_OrderPostPaymentActivity.inject calls it.
 */
package com.galtatia.activities;

public interface OrderPostPaymentActivity_GeneratedInjector {
  void injectOrderPostPaymentActivity(OrderPostPaymentActivity orderPostPaymentActivity);
}
