/*
 * Pairs one Cart with a Meta object. Both stay null until set, so callers must check before
 * reaching into the cart.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.meta.Meta;

public class GetCart {
    private Cart cart;
    private Meta meta;

    public Cart getCart() {
        return cart;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
