package com.galtatia.models.favourite;

// is_customer_favourite bucket; nothing reads its fields yet.
public class BucketCustomerFavourite {
}
