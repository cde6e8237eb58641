/*
 * Describes one line in a cart: product and brand ids and names, quantity, costs, type, remark,
 * any customizations and two strings about unavailability. The setters and getters store and
 * return values as given.
 */
package com.galtatia.models.getCart;

import java.util.ArrayList;
import java.util.List;

public class Item {

    /**
     * brand_id and pricable_id are ints while the item's own id is a string.
     */
    private int brand_id;

    /**
     * Both cost and item_cost are ints. Nothing here relates either one to quantity or to the
     * customizations' costs, so any total comes from whoever set them.
     */
    private int cost;

    /**
     * Starts empty, so an item with no customizations returns an empty list rather than null
     * unless setCustomizations is passed null.
     */
    private List<Customization> customizations = new ArrayList<>();

    private String id;

    private int item_cost;

    private String name;

    private int pricable_id;

    private int quantity;

    private String type;

    /**
     * unavailable and unavailability_type are both free strings, and the class does not tie one to
     * the other.
     */
    private String unavailable;

    private String unavailability_type;

    private String brand_name;

    private String remark;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getCost() {
        return cost;
    }

    public List<Customization> getCustomizations() {
        return customizations;
    }

    public String getId() {
        return id;
    }

    public int getItem_cost() {
        return item_cost;
    }

    public String getName() {
        return name;
    }

    public int getPricable_id() {
        return pricable_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getUnavailability_type() {
        return unavailability_type;
    }

    public String getUnavailable() {
        return unavailable;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCustomizations(List<Customization> customizations) {
        this.customizations = customizations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem_cost(int item_cost) {
        this.item_cost = item_cost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricable_id(int pricable_id) {
        this.pricable_id = pricable_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnavailability_type(String unavailability_type) {
        this.unavailability_type = unavailability_type;
    }

    public void setUnavailable(String unavailable) {
        this.unavailable = unavailable;
    }
}
