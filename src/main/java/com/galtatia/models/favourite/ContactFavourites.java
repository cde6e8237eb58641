/*
 * Carries a customer id, a product id, a favourite flag, a timestamp kept as a string and a type
 * string, all through plain accessors.
 */
package com.galtatia.models.favourite;

public class ContactFavourites {

    private int customer_id;

    private boolean is_favourite;

    private int product_id;

    private String timestamp;

    /**
     * Starts as "product", so an instance whose setType is never called still reports that type,
     * while the ids start at 0 and the flag at false.
     */
    private String type = "product";


    public int getCustomer_id() {
        return customer_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
