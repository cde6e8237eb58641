/*
 * Stand-in for Google Analytics v4's ecommerce Product: its fields for a hit.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setPrice(double price) {
        return put("pr", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", Integer.toString(quantity));
    }
}
