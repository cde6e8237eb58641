package com.galtatia.models.order;

// an ad shown with an order (ads); nothing reads its fields yet.
public class Advertisement {
}
