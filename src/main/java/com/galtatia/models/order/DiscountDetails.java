/*
 * Pairs a code string with a float amount. CustomerOrder and TrackOrder keep lists of these in
 * discount_details.
 */
package com.galtatia.models.order;

public class DiscountDetails {

    private String code;
    private float amount;

    public float getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
