package com.galtatia.models.order;

// restaurant_manager_details of an order; nothing reads its fields yet.
public class RestaurantManagerDetails {
}
