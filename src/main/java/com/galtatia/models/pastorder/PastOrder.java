/*
 * Holds one previously placed order as plain mutable state: every field is private, read through a
 * getter and replaced through a setter, with no validation, computation or cross-field checks
 * anywhere. Nothing ties derived-looking values together, so totals, counts, flags and lists hold
 * exactly what the last setter put in. Three lists start empty, while the payment-method,
 * discount-details and saving lists start null, and refund stays null until set. Lists are stored
 * and handed out by reference, so a caller holding one sees, and can cause, later changes.
 */
package com.galtatia.models.pastorder;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.order.DiscountDetails;
import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PastOrder {

    /**
     * Money fields mix types: allowed_cashback, gross_total, total_payable, total_due and similar
     * are int, while discount, net_total, round_off and the savings are float. Arithmetic
     * combining them is done in float, so a result such as 450 + 0.5f is 450.5, not an integer.
     */
    private int allowed_cashback;
    /**
     * No initializer, so getAllowed_payment_methods returns null until setAllowed_payment_methods
     * runs; discount_details and total_saving start null the same way, and callers iterating them
     * must check first.
     */
    private ArrayList<PaymentMethod> allowed_payment_methods;
    /**
     * The explicit false equals Java's default for boolean, so an order built with the no-argument
     * constructor is not repeatable, not discounted, without feedback and not pay-on-delivery
     * until a setter says otherwise.
     */
    private boolean allowed_to_repeat = false;
    private int applicable_credit;
    private int cashback_amount;
    /**
     * Starts as an empty list, as items and outlet_service_charges do, so these getters return a
     * list rather than null unless a setter has stored null.
     */
    private List<OutletServiceCharge> bill_details = new ArrayList<>();
    private int currency_redeem;
    private Address customer_address;
    private String delivery_boy_contact;
    private float discount;
    private boolean discount_applied = false;
    private String discount_code;
    private List<DiscountDetails> discount_details;
    private String encrypted_tracking_id;
    private boolean feedback_received = false;
    private int gross_total;
    private int id;
    private ArrayList<PastOrderItem> items = new ArrayList<>();
    private float net_total;
    /**
     * Kept apart from items: setItems never updates it, so no_of_items can differ from
     * items.size(), for example 3 entries in the list while this still reads 0.
     */
    private int no_of_items;
    private String order_service_type;
    /**
     * Time appears twice, as the order_time string and the placed_at long; no code here converts
     * one to the other or keeps them in step.
     */
    private String order_time;
    private boolean pay_on_delivery = false;
    private String payment_option;
    private long placed_at;
    private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();
    private float subscription_saving;
    /**
     * Null until setRefund runs, so getRefund().getAmount() throws NullPointerException for an
     * order with no refund stored.
     */
    private Refund refund;
    private String remark;
    private float round_off;
    private String status;
    private int total_due;
    private int total_payable;
    private float total_payable_with_credit;
    private int total_payable_without_discount;
    /**
     * A list of OutletServiceCharge entries, separate from the float total_saving_amount; nothing
     * here sums the list into that amount, so both must be set.
     */
    private ArrayList<OutletServiceCharge> total_saving;
    private float total_saving_amount;
    private String transaction_id;
    private String tracking_id;

    public int getAllowed_cashback() {
        return allowed_cashback;
    }

    public ArrayList<PaymentMethod> getAllowed_payment_methods() {
        return allowed_payment_methods;
    }

    public int getApplicable_credit() {
        return applicable_credit;
    }

    /**
     * Returns the stored list itself, not a copy: adding to it changes this order's bill_details
     * directly, and the other list getters behave the same way.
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

    public String getDelivery_boy_contact() {
        return delivery_boy_contact;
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

    public String getEncrypted_tracking_id() {
        return encrypted_tracking_id;
    }

    public int getGross_total() {
        return gross_total;
    }

    public int getId() {
        return id;
    }

    public ArrayList<PastOrderItem> getItems() {
        return items;
    }

    public float getNet_total() {
        return net_total;
    }

    public int getNo_of_items() {
        return no_of_items;
    }

    public String getOrder_service_type() {
        return order_service_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public List<OutletServiceCharge> getOutlet_service_charges() {
        return outlet_service_charges;
    }

    public String getPayment_option() {
        return payment_option;
    }

    public long getPlaced_at() {
        return placed_at;
    }

    public Refund getRefund() {
        return refund;
    }

    public String getRemark() {
        return remark;
    }

    public float getRound_off() {
        return round_off;
    }

    public String getStatus() {
        return status;
    }

    public float getSubscription_saving() {
        return subscription_saving;
    }

    public int getTotal_due() {
        return total_due;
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
     * Boolean fields use the is prefix for getters and the set prefix for setters, unlike the get
     * prefix used for every other field.
     */
    public boolean isAllowed_to_repeat() {
        return allowed_to_repeat;
    }

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    public boolean isFeedback_received() {
        return feedback_received;
    }

    public boolean isPay_on_delivery() {
        return pay_on_delivery;
    }

    public void setAllowed_cashback(int allowed_cashback) {
        this.allowed_cashback = allowed_cashback;
    }

    public void setAllowed_payment_methods(ArrayList<PaymentMethod> allowed_payment_methods) {
        this.allowed_payment_methods = allowed_payment_methods;
    }

    public void setAllowed_to_repeat(boolean allowed_to_repeat) {
        this.allowed_to_repeat = allowed_to_repeat;
    }

    public void setApplicable_credit(int applicable_credit) {
        this.applicable_credit = applicable_credit;
    }

    /**
     * Stores the reference as given, including null, so later edits to the caller's list appear
     * here and a null replaces the initial empty list.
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

    public void setDelivery_boy_contact(String delivery_boy_contact) {
        this.delivery_boy_contact = delivery_boy_contact;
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

    public void setEncrypted_tracking_id(String encrypted_tracking_id) {
        this.encrypted_tracking_id = encrypted_tracking_id;
    }

    public void setFeedback_received(boolean feedback_received) {
        this.feedback_received = feedback_received;
    }

    public void setGross_total(int gross_total) {
        this.gross_total = gross_total;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Does not touch no_of_items; a caller replacing items must set that count separately if it is
     * to match.
     */
    public void setItems(ArrayList<PastOrderItem> items) {
        this.items = items;
    }

    public void setNet_total(float net_total) {
        this.net_total = net_total;
    }

    public void setNo_of_items(int no_of_items) {
        this.no_of_items = no_of_items;
    }

    public void setOrder_service_type(String order_service_type) {
        this.order_service_type = order_service_type;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
        this.outlet_service_charges = outlet_service_charges;
    }

    public void setPay_on_delivery(boolean pay_on_delivery) {
        this.pay_on_delivery = pay_on_delivery;
    }

    public void setPayment_option(String payment_option) {
        this.payment_option = payment_option;
    }

    public void setPlaced_at(long placed_at) {
        this.placed_at = placed_at;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscription_saving(float subscription_saving) {
        this.subscription_saving = subscription_saving;
    }

    public void setTotal_due(int total_due) {
        this.total_due = total_due;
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
