/*
 * Defines the six order status values as lowercase string constants, so status checks share one
 * spelling.
 */
package com.galtatia.util;

public class OrderUtils {
    public static final String ORDER_PLACED = "placed";
    public static final String ORDER_PREORDERED = "preordered";
    public static final String ORDER_PREPARING = "preparing";
    public static final String ORDER_PREPARED = "prepared";
    public static final String ORDER_DISPATCHED = "dispatched";
    public static final String ORDER_DELIVERED = "delivered";

}
