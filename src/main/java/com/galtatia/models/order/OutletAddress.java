package com.galtatia.models.order;

// outlet_address of an order; nothing reads its fields yet.
public class OutletAddress {
}
