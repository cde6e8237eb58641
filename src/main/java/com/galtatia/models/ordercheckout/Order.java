/*
 * Holds the figures and contents of one placed order: identifiers, amounts stored as a mix of int
 * and float, discount and saving data, the customer address, the items and the charge lists. It is
 * a plain data holder with one getter and setter per field and no logic tying fields together, so
 * nothing recomputes net_total, total_payable or the savings when another amount changes, and a
 * caller that changes one amount must set the related ones itself. Three lists start empty and
 * order_time and transaction_id start as empty strings, while total_saving, discount_details,
 * customer_address and the other strings stay null until set.
 */
package com.galtatia.models.ordercheckout;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.DiscountDetails;

import java.util.ArrayList;
import java.util.List;

public class Order {

    private int id;
    /**
     * Amounts are split between int and float fields, so the int ones hold whole numbers only and
     * a caller passing a computed float must cast it, dropping any fraction.
     */
    private int total_payable_without_discount;
    private float net_total;
    private int no_of_items;
    private long placed_at;
    private int total_payable;
    private float total_payable_with_credit;
    private float discount;
    private int currency_redeem;
    private int cashback_amount;
    private int gross_total;
    private float round_off;
    private int applicable_credit;
    private String discount_code;
    private float time_to_cancel;
    private String tracking_id;
    private String dg_message;
    private float subscription_saving;
    /**
     * Starts as an empty string rather than null, so the getter returns non-null until a setter
     * passes null.
     */
    private String order_time = "";
    private String transaction_id = "";
    private boolean discount_applied = false;
    /**
     * Declared as ArrayList, unlike the other lists, so setTotal_saving accepts only an ArrayList;
     * it stays null until set.
     */
    private ArrayList<OutletServiceCharge> total_saving;
    private float total_saving_amount;
    /**
     * Starts null, so callers reading it before setDiscount_details has run must handle null.
     */
    private List<DiscountDetails> discount_details;
    /**
     * Starts as an empty list, so getBill_details returns non-null until a setter replaces it.
     */
    private List<OutletServiceCharge> bill_details = new ArrayList<>();

    public int getApplicable_credit() {
        return applicable_credit;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this order.
     */
    public List<OutletServiceCharge> getBill_details() {
        return bill_details;
    }

    public int getCashback_amount() {
        return cashback_amount;
    }

    public int getCurrency_redeem() {
        return currency_redeem;
    }

    public Address getCustomer_address() {
        return customer_address;
    }

    public String getDg_message() {
        return dg_message;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public List<DiscountDetails> getDiscount_details() {
        return discount_details;
    }

    /**
     * Widens the stored int to float; because setGross_total takes an int, the value returned
     * never has a fractional part.
     */
    public float getGross_total() {
        return gross_total;
    }

    public int getId() {
        return id;
    }

    public List<Item> getItems() {
        return items;
    }

    public float getNet_total() {
        return net_total;
    }

    public int getNo_of_items() {
        return no_of_items;
    }

    public String getOrder_time() {
        return order_time;
    }

    public List<OutletServiceCharge> getOutlet_service_charges() {
        return outlet_service_charges;
    }

    public long getPlaced_at() {
        return placed_at;
    }

    public float getRound_off() {
        return round_off;
    }

    public float getSubscription_saving() {
        return subscription_saving;
    }

    public float getTime_to_cancel() {
        return time_to_cancel;
    }

    public int getTotal_payable() {
        return total_payable;
    }

    public float getTotal_payable_with_credit() {
        return total_payable_with_credit;
    }

    public int getTotal_payable_without_discount() {
        return total_payable_without_discount;
    }

    public ArrayList<OutletServiceCharge> getTotal_saving() {
        return total_saving;
    }

    public float getTotal_saving_amount() {
        return total_saving_amount;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    /**
     * Stays null until setCustomer_address is called.
     */
    private Address customer_address;

    /**
     * Package-private with an empty default, so code in this package can read or replace it
     * without going through getItems or setItems.
     */
    List<Item> items = new ArrayList<>();

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    /**
     * Package-private like items and also starts empty; it is a separate list from bill_details,
     * and setting one leaves the other unchanged.
     */
    List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();

    public void setApplicable_credit(int applicable_credit) {
        this.applicable_credit = applicable_credit;
    }

    /**
     * Stores the given reference as is, replacing the default empty list; passing null makes
     * getBill_details return null.
     */
    public void setBill_details(List<OutletServiceCharge> bill_details) {
        this.bill_details = bill_details;
    }

    public void setCashback_amount(int cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public void setCurrency_redeem(int currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public void setCustomer_address(Address customer_address) {
        this.customer_address = customer_address;
    }

    public void setDg_message(String dg_message) {
        this.dg_message = dg_message;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscount_applied(boolean discount_applied) {
        this.discount_applied = discount_applied;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public void setDiscount_details(List<DiscountDetails> discount_details) {
        this.discount_details = discount_details;
    }

    public void setGross_total(int gross_total) {
        this.gross_total = gross_total;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show up in this order.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setNet_total(float net_total) {
        this.net_total = net_total;
    }

    public void setNo_of_items(int no_of_items) {
        this.no_of_items = no_of_items;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
        this.outlet_service_charges = outlet_service_charges;
    }

    public void setPlaced_at(long placed_at) {
        this.placed_at = placed_at;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public void setSubscription_saving(float subscription_saving) {
        this.subscription_saving = subscription_saving;
    }

    public void setTime_to_cancel(float time_to_cancel) {
        this.time_to_cancel = time_to_cancel;
    }

    public void setTotal_payable(int total_payable) {
        this.total_payable = total_payable;
    }

    public void setTotal_payable_with_credit(float total_payable_with_credit) {
        this.total_payable_with_credit = total_payable_with_credit;
    }

    public void setTotal_payable_without_discount(int total_payable_without_discount) {
        this.total_payable_without_discount = total_payable_without_discount;
    }

    public void setTotal_saving(ArrayList<OutletServiceCharge> total_saving) {
        this.total_saving = total_saving;
    }

    public void setTotal_saving_amount(float total_saving_amount) {
        this.total_saving_amount = total_saving_amount;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
