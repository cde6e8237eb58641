/*
 * Groups a customer's transaction summary: days since the last order, the latest order held as a
 * Feedback, a new-customer flag, a list of Pass subscriptions and the running orders.
 */
package com.galtatia.models;

import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;

import java.util.List;

public class TransactionalDetails {
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit zero.
     */
    private int last_order_number_of_days;
    private Feedback latest_order;
    /**
     * Boxed Boolean, so it stays null when unset; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean new_customer;
    private List<Pass> subscription;
    private RunningOrders running_orders;

    public int getLast_order_number_of_days() {
        return last_order_number_of_days;
    }

    public Feedback getLatest_order() {
        return latest_order;
    }

    public Boolean getNew_customer() {
        return new_customer;
    }

    public RunningOrders getRunning_orders() {
        return running_orders;
    }

    public List<Pass> getSubscription() {
        return subscription;
    }

    public void setLast_order_number_of_days(int last_order_number_of_days) {
        this.last_order_number_of_days = last_order_number_of_days;
    }

    public void setLatest_order(Feedback latest_order) {
        this.latest_order = latest_order;
    }

    public void setNew_customer(Boolean new_customer) {
        this.new_customer = new_customer;
    }

    public void setRunning_orders(RunningOrders running_orders) {
        this.running_orders = running_orders;
    }

    public void setSubscription(List<Pass> subscription) {
        this.subscription = subscription;
    }
}
