/*
 * Bundles a Cart, a message string and a Meta object, each null until set, with no logic beyond
 * plain getters and setters; getters return the stored references directly.
 */
package com.galtatia.models;

import com.galtatia.models.getCart.Cart;
import com.galtatia.models.meta.Meta;

public class ValidateOrder {
    private Cart cart;
    private String dg_message;
    private Meta meta;

    public Cart getCart() {
        return cart;
    }

    public String getDg_message() {
        return dg_message;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setDg_message(String dg_message) {
        this.dg_message = dg_message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
