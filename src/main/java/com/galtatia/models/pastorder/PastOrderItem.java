/*
 * Holds one line of a past order as mutable fields with a getter and setter for each and no logic;
 * customizations starts as an empty list, and every other value is whatever was last set.
 */
package com.galtatia.models.pastorder;

import java.util.ArrayList;

public class PastOrderItem {


    /**
     * cost and item_cost are separate ints and nothing here relates either to quantity, so a line
     * of 2 at item_cost 100 keeps whatever cost was set, not 200.
     */
    private int cost;
    private ArrayList<PastOrdetItemCutsomizations> customizations = new ArrayList<>();
    private int id;
    private int item_cost;
    private String name;
    private int pricable_id;
    private int quantity;
    private String remark;
    private String type;
    private String veg;

    public int getCost() {
        return cost;
    }

    /**
     * Returns the live list, so adding a customization through it changes this item;
     * setCustomizations can replace it with null.
     */
    public ArrayList<PastOrdetItemCutsomizations> getCustomizations() {
        return customizations;
    }

    public int getId() {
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

    public String getVeg() {
        return veg;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCustomizations(ArrayList<PastOrdetItemCutsomizations> customizations) {
        this.customizations = customizations;
    }

    public void setId(int id) {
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

    public void setVeg(String veg) {
        this.veg = veg;
    }
}
