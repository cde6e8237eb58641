/*
 * Reports what changed in a cart: charge changes and outlet changes as strings, plus the items
 * that became unavailable.
 */
package com.galtatia.models.getCart;

import java.util.ArrayList;
import java.util.List;

public class CartChangeError {
    private String charge_changes;
    private String outlet_changes;
    /**
     * Starts as an empty list, so callers can loop over it at once; it becomes null only if
     * setUnavailable_items is passed null.
     */
    private List<UnAvailableItems> unavailable_items = new ArrayList<>();

    public String getCharge_changes() {
        return charge_changes;
    }

    public String getOutlet_changes() {
        return outlet_changes;
    }

    public List<UnAvailableItems> getUnavailable_items() {
        return unavailable_items;
    }

    public void setCharge_changes(String charge_changes) {
        this.charge_changes = charge_changes;
    }

    public void setOutlet_changes(String outlet_changes) {
        this.outlet_changes = outlet_changes;
    }

    public void setUnavailable_items(List<UnAvailableItems> unavailable_items) {
        this.unavailable_items = unavailable_items;
    }
}
