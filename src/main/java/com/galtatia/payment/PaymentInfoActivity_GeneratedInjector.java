package com.galtatia.payment;

public interface PaymentInfoActivity_GeneratedInjector {
  void injectPaymentInfoActivity(PaymentInfoActivity paymentInfoActivity);
}
