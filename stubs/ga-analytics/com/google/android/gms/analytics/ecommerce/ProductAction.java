/*
 * Stand-in for Google Analytics v4's ecommerce ProductAction: its fields for a hit.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("&pa", action);
    }

    private ProductAction put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return put("&pal", list);
    }

    public ProductAction setCheckoutStep(int step) {
        return put("&cos", Integer.toString(step));
    }

    public ProductAction setCheckoutOptions(String options) {
        return put("&col", options);
    }

    public ProductAction setTransactionId(String id) {
        return put("&ti", id);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", Double.toString(revenue));
    }

    public ProductAction setTransactionTax(double tax) {
        return put("&tt", Double.toString(tax));
    }

    public ProductAction setTransactionCouponCode(String coupon) {
        return put("&tcc", coupon);
    }
}
