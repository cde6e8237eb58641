/*
 * Holds the delivery record for one order: flags for delivery and for customer confirmation, the
 * record's id and the order's id, and creation and update times.
 */
package com.galtatia.models.feedback;

public class DeliveryStatus {
    /**
     * Both timestamps stay strings, and nothing here parses or checks their format.
     */
    private String created_at;
    private boolean customer_confirmation;
    private int id;
    private boolean order_delivered;
    /**
     * order_id is a long while the record's own id is an int, so order ids beyond the int range
     * still fit here.
     */
    private long order_id;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isCustomer_confirmation() {
        return customer_confirmation;
    }

    public boolean isOrder_delivered() {
        return order_delivered;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_confirmation(boolean customer_confirmation) {
        this.customer_confirmation = customer_confirmation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_delivered(boolean order_delivered) {
        this.order_delivered = order_delivered;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
