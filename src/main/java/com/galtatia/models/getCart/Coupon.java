package com.galtatia.models.getCart;

// an entry of cart.coupons; nothing reads its fields yet.
public class Coupon {
}
