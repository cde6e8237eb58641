/*
 * Groups one keyed bucket: an int key with a BucketCustomerFavourite and a Stars object. The key
 * defaults to 0 and both object fields stay null until their setters run.
 */
package com.galtatia.models.favourite;

public class Buckets {
    private BucketCustomerFavourite is_customer_favourite;
    private int key;
    private Stars stars;

    public BucketCustomerFavourite getIs_customer_favourite() {
        return is_customer_favourite;
    }

    public int getKey() {
        return key;
    }

    public Stars getStars() {
        return stars;
    }

    public void setIs_customer_favourite(BucketCustomerFavourite is_customer_favourite) {
        this.is_customer_favourite = is_customer_favourite;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setStars(Stars stars) {
        this.stars = stars;
    }
}
