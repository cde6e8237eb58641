package com.galtatia.models.order;

// delivery_otp of an order; nothing reads its fields yet.
public class DeliveryOtp {
}
