/*
 * Holds one page of past orders, its meta and the next_page number as plain settable fields;
 * orders starts empty.
 */
package com.galtatia.models.pastorder;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class PastOrderRequest {


    private Meta meta;
    /**
     * Has no private modifier, so classes in this package can read and write it without the
     * accessors.
     */
    int next_page;
    private ArrayList<PastOrder> orders = new ArrayList<>();

    public Meta getMeta() {
        return meta;
    }

    public int getNext_page() {
        return next_page;
    }

    public ArrayList<PastOrder> getOrders() {
        return orders;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public void setOrders(ArrayList<PastOrder> orders) {
        this.orders = orders;
    }
}
