/*
 * Holds one customer order as a plain mutable record: its status and status history, item lists,
 * price breakdown, discount and payment choices, rider and outlet contacts, delivery confirmation
 * and OTP, and feedback. Nothing is computed here. Each getter returns its field and each setter
 * overwrites it, so whoever builds the object must fill in every total and flag. Lists are stored
 * and returned by reference, so changing a returned list changes the order itself. Apart from
 * init_chat_with, every field starts at Java's default of null, zero or false.
 */
package com.galtatia.models.order;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.RiderDetails;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.pastorder.Refund;
import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance built with it has null lists.
 * Callers must null-check items, bill_details and the other collections before iterating.
 */
public class CustomerOrder {
    /**
     * Accessor names repeat the snake_case field names as written, so this flag is read through
     * isAllowed_to_repeat and the next one through isIs_order_cancellable.
     */
    private boolean allowed_to_repeat;
    private boolean is_order_cancellable;
    /**
     * status and order_status_history are separate fields; setting one does not update the other.
     */
    private OrderStatus status;
    private float subscription_saving;
    private RiderDetails delivery_boy_details;
    /**
     * Amount fields mix int (gross_total, total_payable, total_due, cashback_amount) and float
     * (net_total, discount, round_off, total_saving_amount). Putting a fractional value into an
     * int field needs a cast that drops the fraction, so 149.75 becomes 149.
     */
    private int gross_total;
    private int id;
    private int delivery_time;
    /**
     * Held as an int, so it cannot exceed 2147483647. DeliveryConfirmation.marked_at uses long
     * instead.
     */
    private int placed_at;
    /**
     * tracking_id and encrypted_tracking_id are independent strings; nothing here derives one from
     * the other, so each is set on its own.
     */
    private String tracking_id;
    private String encrypted_tracking_id;
    private Address customer_address;
    private int total_payable;
    private float total_payable_with_credit;
    /**
     * Typed order lines. cart_items below is a separate list of plain strings and is not built
     * from this one.
     */
    private List<Item> items;
    /**
     * Declared as ArrayList rather than List, so setOrder_status_history accepts only an
     * ArrayList. The same holds for outlet_service_charges, allowed_payment_methods, total_saving
     * and ads, while items, cart_items, bill_details and discount_details take any List.
     */
    private ArrayList<OrderStatus> order_status_history;
    private ArrayList<OutletServiceCharge> outlet_service_charges;
    private String delivery_boy_contact;
    /**
     * Stored apart from items, so it is not recomputed when the items list grows or shrinks.
     */
    private int no_of_items;
    private ArrayList<PaymentMethod> allowed_payment_methods;
    private float net_total;
    private boolean feedback_received;
    /**
     * A list of OutletServiceCharge entries, separate from the float total_saving_amount. The
     * class never sums one into the other.
     */
    private ArrayList<OutletServiceCharge> total_saving;
    private boolean discount_applied;
    private String order_service_type;
    private boolean pay_on_delivery;
    private Refund refund;
    private int allowed_cashback;
    /**
     * Kept beside is_order_cancellable with no link between them; neither value is derived from
     * the other.
     */
    private float time_to_cancel;
    private DeliveryConfirmation delivery_confirmation;
    /**
     * Single discount figure held alongside discount_code, discount_applied and the per-code
     * discount_details list. Nothing checks that they agree, so discount_applied may be false
     * while discount is non-zero.
     */
    private float discount;
    private boolean early_delivery;
    private boolean running_order;
    private float total_saving_amount;
    private int cashback_amount;
    private int applicable_credit;
    private float round_off;
    private List<String> cart_items;
    private String discount_code;
    private String payment_option;
    private int eta_order;
    private OutletAddress outlet_address;
    /**
     * The only field with an initializer, so getInit_chat_with returns an empty string rather than
     * null on a new object. This lasts until setInit_chat_with stores something else, including
     * null.
     */
    private String init_chat_with = "";
    private RestaurantManagerDetails restaurant_manager_details;
    /**
     * Same element type as outlet_service_charges and total_saving, but held in its own list with
     * no copying between them.
     */
    private List<OutletServiceCharge> bill_details;
    /**
     * Like the other int fields it starts at 0, so a reading of 0 cannot be told apart from a
     * value never set.
     */
    private int food_rating_feedback;
    private String remark;
    private int total_due;
    private ArrayList<Advertisement> ads;
    /**
     * Separate from total_payable; the gap between the two is not computed anywhere in this class.
     */
    private int total_payable_without_discount;
    private int currency_redeem;
    /**
     * Kept as text, unlike the int placed_at and eta_order. No parsing or formatting happens in
     * this class.
     */
    private String order_time;
    private int early_delivery_time;
    private DeliveryOtp delivery_otp;
    private List<DiscountDetails> discount_details;

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this order's ads.
     */
    public ArrayList<Advertisement> getAds() {
        return ads;
    }

    public int getAllowed_cashback() {
        return allowed_cashback;
    }

    public ArrayList<PaymentMethod> getAllowed_payment_methods() {
        return allowed_payment_methods;
    }

    public int getApplicable_credit() {
        return applicable_credit;
    }

    public List<OutletServiceCharge> getBill_details() {
        return bill_details;
    }

    public List<String> getCart_items() {
        return cart_items;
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

    public RiderDetails getDelivery_boy_details() {
        return delivery_boy_details;
    }

    public DeliveryConfirmation getDelivery_confirmation() {
        return delivery_confirmation;
    }

    public DeliveryOtp getDelivery_otp() {
        return delivery_otp;
    }

    public int getDelivery_time() {
        return delivery_time;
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

    public int getEarly_delivery_time() {
        return early_delivery_time;
    }

    public String getEncrypted_tracking_id() {
        return encrypted_tracking_id;
    }

    public int getEta_order() {
        return eta_order;
    }

    public int getFood_rating_feedback() {
        return food_rating_feedback;
    }

    public int getGross_total() {
        return gross_total;
    }

    public int getId() {
        return id;
    }

    public String getInit_chat_with() {
        return init_chat_with;
    }

    /**
     * Returns null if setItems was never called, because the field has no initializer.
     */
    public List<Item> getItems() {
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

    public ArrayList<OrderStatus> getOrder_status_history() {
        return order_status_history;
    }

    public String getOrder_time() {
        return order_time;
    }

    public OutletAddress getOutlet_address() {
        return outlet_address;
    }

    public ArrayList<OutletServiceCharge> getOutlet_service_charges() {
        return outlet_service_charges;
    }

    public String getPayment_option() {
        return payment_option;
    }

    public int getPlaced_at() {
        return placed_at;
    }

    public Refund getRefund() {
        return refund;
    }

    public String getRemark() {
        return remark;
    }

    public RestaurantManagerDetails getRestaurant_manager_details() {
        return restaurant_manager_details;
    }

    public float getRound_off() {
        return round_off;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public float getSubscription_saving() {
        return subscription_saving;
    }

    public float getTime_to_cancel() {
        return time_to_cancel;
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

    public boolean isAllowed_to_repeat() {
        return allowed_to_repeat;
    }

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    public boolean isEarly_delivery() {
        return early_delivery;
    }

    public boolean isFeedback_received() {
        return feedback_received;
    }

    /**
     * The doubled "is" comes from the field name is_order_cancellable. TrackOrder exposes the same
     * flag as is_order_cancellable() instead.
     */
    public boolean isIs_order_cancellable() {
        return is_order_cancellable;
    }

    public boolean isPay_on_delivery() {
        return pay_on_delivery;
    }

    public boolean isRunning_order() {
        return running_order;
    }

    public void setAds(ArrayList<Advertisement> ads) {
        this.ads = ads;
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

    public void setBill_details(List<OutletServiceCharge> bill_details) {
        this.bill_details = bill_details;
    }

    public void setCart_items(List<String> cart_items) {
        this.cart_items = cart_items;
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

    public void setDelivery_boy_details(RiderDetails delivery_boy_details) {
        this.delivery_boy_details = delivery_boy_details;
    }

    public void setDelivery_confirmation(DeliveryConfirmation delivery_confirmation) {
        this.delivery_confirmation = delivery_confirmation;
    }

    public void setDelivery_otp(DeliveryOtp delivery_otp) {
        this.delivery_otp = delivery_otp;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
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

    public void setEarly_delivery(boolean early_delivery) {
        this.early_delivery = early_delivery;
    }

    public void setEarly_delivery_time(int early_delivery_time) {
        this.early_delivery_time = early_delivery_time;
    }

    public void setEncrypted_tracking_id(String encrypted_tracking_id) {
        this.encrypted_tracking_id = encrypted_tracking_id;
    }

    public void setEta_order(int eta_order) {
        this.eta_order = eta_order;
    }

    public void setFeedback_received(boolean feedback_received) {
        this.feedback_received = feedback_received;
    }

    public void setFood_rating_feedback(int food_rating_feedback) {
        this.food_rating_feedback = food_rating_feedback;
    }

    public void setGross_total(int gross_total) {
        this.gross_total = gross_total;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setInit_chat_with(String init_chat_with) {
        this.init_chat_with = init_chat_with;
    }

    public void setIs_order_cancellable(boolean is_order_cancellable) {
        this.is_order_cancellable = is_order_cancellable;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes show through getItems.
     * no_of_items keeps its old value.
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

    public void setOrder_service_type(String order_service_type) {
        this.order_service_type = order_service_type;
    }

    public void setOrder_status_history(ArrayList<OrderStatus> order_status_history) {
        this.order_status_history = order_status_history;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOutlet_address(OutletAddress outlet_address) {
        this.outlet_address = outlet_address;
    }

    public void setOutlet_service_charges(ArrayList<OutletServiceCharge> outlet_service_charges) {
        this.outlet_service_charges = outlet_service_charges;
    }

    public void setPay_on_delivery(boolean pay_on_delivery) {
        this.pay_on_delivery = pay_on_delivery;
    }

    public void setPayment_option(String payment_option) {
        this.payment_option = payment_option;
    }

    public void setPlaced_at(int placed_at) {
        this.placed_at = placed_at;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRestaurant_manager_details(RestaurantManagerDetails restaurant_manager_details) {
        this.restaurant_manager_details = restaurant_manager_details;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public void setRunning_order(boolean running_order) {
        this.running_order = running_order;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setSubscription_saving(float subscription_saving) {
        this.subscription_saving = subscription_saving;
    }

    public void setTime_to_cancel(float time_to_cancel) {
        this.time_to_cancel = time_to_cancel;
    }

    public void setTotal_due(int total_due) {
        this.total_due = total_due;
    }

    /**
     * Leaves total_payable_with_credit, total_due and total_payable_without_discount untouched;
     * each has its own setter.
     */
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
}
