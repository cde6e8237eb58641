package com.galtatia.models;

// delivery_boy_details of an order; nothing reads its fields yet.
public class RiderDetails {
}
