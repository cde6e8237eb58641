/*
 * Describes one customization on a cart item: its id, name, quantity and cost values, plus an
 * unavailability marker.
 */
package com.galtatia.models.getCart;

public class Customization {
    /**
     * Prices are mixed: customization_price and unit_cost are strings while item_cost is a float,
     * so arithmetic needs parsing first, and this class does none.
     */
    private String customization_price;
    private int id;
    private float item_cost;
    private String name;
    private int quantity;
    /**
     * A string, not a boolean, so callers compare its content; the class gives no rule for what
     * counts as unavailable.
     */
    private String unavailable;
    private String unit_cost;

    public String getCustomization_price() {
        return customization_price;
    }

    public int getId() {
        return id;
    }

    public float getItem_cost() {
        return item_cost;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnavailable() {
        return unavailable;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setCustomization_price(String customization_price) {
        this.customization_price = customization_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_cost(float item_cost) {
        this.item_cost = item_cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnavailable(String unavailable) {
        this.unavailable = unavailable;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }
}
