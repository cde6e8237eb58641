package com.galtatia.models.outlet;

// same JSON object as outletTimings.DeliveryCharges; read here as strings
public class DeliveryCharges {
    private String minimum_delivery_charge;
    private String preorder_minimum_delivery_charge;

    public String getMinimum_delivery_charge() {
        return minimum_delivery_charge;
    }

    public String getPreorder_minimum_delivery_charge() {
        return preorder_minimum_delivery_charge;
    }
}
