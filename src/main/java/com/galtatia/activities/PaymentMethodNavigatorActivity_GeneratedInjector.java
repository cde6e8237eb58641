/*
 * Hilt contract for injecting PaymentMethodNavigatorActivity; its Hilt_ base class calls it.
 */
package com.galtatia.activities;

public interface PaymentMethodNavigatorActivity_GeneratedInjector {
  void injectPaymentMethodNavigatorActivity(PaymentMethodNavigatorActivity paymentMethodNavigatorActivity);
}
