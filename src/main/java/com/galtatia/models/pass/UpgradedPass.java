/*
 * Holds an upgraded pass entry: its id, product id, product size id, a discount value and its
 * display text, with plain getters and setters and no checks.
 */
package com.galtatia.models.pass;

public class UpgradedPass {
    private int id;
    private int product_id;
    private int product_size_id;
    private String discount_text;
    /**
     * Stored as a float; discount_text is a separate string with its own setter, so this class
     * does not keep the two in step.
     */
    private float discount;

    public float getDiscount() {
        return discount;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getProduct_size_id() {
        return product_size_id;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_size_id(int product_size_id) {
        this.product_size_id = product_size_id;
    }
}
