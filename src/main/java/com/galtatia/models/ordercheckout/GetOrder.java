package com.galtatia.models.ordercheckout;

import com.galtatia.models.meta.Meta;

public class GetOrder {
    private Meta meta;
    private Order order;

    public Meta getMeta() {
        return meta;
    }

    public Order getOrder() {
        return order;
    }
}
