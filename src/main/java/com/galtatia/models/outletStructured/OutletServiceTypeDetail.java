/*
 * Plain mutable holder for three boolean flags and two strings, accessed only through its getters
 * and setters.
 */
package com.galtatia.models.outletStructured;

public class OutletServiceTypeDetail {
    /**
     * Both strings start empty rather than null, so getters return "" until a setter stores
     * something else; the three flags start false.
     */
    private String defaultDeliveryText="";
    private boolean isDelivery;
    private boolean isDineIn;
    private boolean isTakeAway;

    private String takeDineId="";

    public String getDefaultDeliveryText() {
        return defaultDeliveryText;
    }

    public String getTakeDineId() {
        return takeDineId;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public boolean isDineIn() {
        return isDineIn;
    }

    public boolean isTakeAway() {
        return isTakeAway;
    }

    public void setDefaultDeliveryText(String defaultDeliveryText) {
        this.defaultDeliveryText = defaultDeliveryText;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public void setDineIn(boolean dineIn) {
        isDineIn = dineIn;
    }

    public void setTakeAway(boolean takeAway) {
        isTakeAway = takeAway;
    }

    public void setTakeDineId(String takeDineId) {
        this.takeDineId = takeDineId;
    }

}
