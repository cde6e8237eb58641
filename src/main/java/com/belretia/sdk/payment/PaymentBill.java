package com.belretia.sdk.payment;

/**
 * A merchant bill for a payment, as made by the merchant's bill URL.
 */
public class PaymentBill {
}
