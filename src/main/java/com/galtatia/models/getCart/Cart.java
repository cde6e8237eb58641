/*
 * Holds the whole state of one cart: its items, coupons, charge and saving lines, totals, flags
 * and allowed payment methods, all through getters and setters that store and return values
 * unchanged. Nothing here computes a total or checks that the totals agree with the items; each
 * amount is just the value last set. Collections are returned by reference, so a caller that adds
 * to the list from getItems changes this cart.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.order.DiscountDetails;
import com.galtatia.models.pass.UpgradedPass;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    /**
     * The money fields mix types. allowed_cashback, applicable_credit, cashback_amount,
     * gross_total and the two total_payable ints hold whole numbers only, while discount,
     * net_total, round_off, the savings and total_payable_with_credit are floats, so code that
     * combines them must convert between the two.
     */
    private int allowed_cashback;

    private int applicable_credit;

    /**
     * Stays null unless setCart_change_error is called, so callers must check for null before
     * reading its lists.
     */
    private CartChangeError cart_change_error;

    private String cart_session;

    private int cashback_amount;

    /**
     * Unlike items and the charge lists, coupons starts as null rather than empty. So do
     * discount_details, total_saving and upgrade_subscription_savings, so any loop over them needs
     * a null check.
     */
    private List<Coupon> coupons;

    private float discount;

    private String discount_code;

    private List<DiscountDetails> discount_details;

    private int gross_total;

    private String id;

    /**
     * items, outlet_service_charges, bill_details and payment_methods start as empty lists, so
     * reading them before any setter yields an empty list, not null. Passing null to their setters
     * removes that guarantee.
     */
    private List<Item> items = new ArrayList<>();

    private float net_total;

    private int no_of_items;

    private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();

    /**
     * Uses the same OutletServiceCharge type as outlet_service_charges and total_saving, so one
     * line type serves charges, bill lines and savings.
     */
    private List<OutletServiceCharge> bill_details = new ArrayList<>();

    private float round_off;

    private float subscription_saving;

    private int total_payable;

    private int total_payable_without_discount;

    private float total_payable_with_credit;

    /**
     * A single float kept apart from the total_saving list; nothing here keeps it equal to the sum
     * of that list's entries.
     */
    private float total_saving_amount;

    private ArrayList<OutletServiceCharge> total_saving;

    private ArrayList<UpgradedPass> upgrade_subscription_savings;

    /**
     * These five flags start false, so a cart built without setting them reports all five
     * conditions as absent.
     */
    private boolean discount_applied = false;

    private boolean is_promo_camp_id = false;

    private boolean is_ola_offer = false;

    private boolean cart_updated = false;

    private boolean currency_applicable_with_coupon = false;

    private ArrayList<String> payment_methods = new ArrayList<>();

    /**
     * Starts as an empty string rather than null, so it can be shown or compared without a null
     * check until a setter passes null.
     */
    private String subscription_message = "";

    public int getAllowed_cashback() {
        return allowed_cashback;
    }

    public int getApplicable_credit() {
        return applicable_credit;
    }

    public List<OutletServiceCharge> getBill_details() {
        return bill_details;
    }

    public CartChangeError getCart_change_error() {
        return cart_change_error;
    }

    public String getCart_session() {
        return cart_session;
    }

    public int getCashback_amount() {
        return cashback_amount;
    }

    public List<Coupon> getCoupons() {
        return coupons;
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

    public int getGross_total() {
        return gross_total;
    }

    public String getId() {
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

    public List<OutletServiceCharge> getOutlet_service_charges() {
        return outlet_service_charges;
    }

    public ArrayList<String> getPayment_methods() {
        return payment_methods;
    }

    public float getRound_off() {
        return round_off;
    }

    public String getSubscription_message() {
        return subscription_message;
    }

    public float getSubscription_saving() {
        return subscription_saving;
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

    public ArrayList<UpgradedPass> getUpgrade_subscription_savings() {
        return upgrade_subscription_savings;
    }

    public boolean isCart_updated() {
        return cart_updated;
    }

    public boolean isCurrency_applicable_with_coupon() {
        return currency_applicable_with_coupon;
    }

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    /**
     * Named after their fields with no added prefix, unlike isCart_updated and the other flag
     * getters.
     */
    public boolean is_ola_offer() {
        return is_ola_offer;
    }

    public boolean is_promo_camp_id() {
        return is_promo_camp_id;
    }

    public void setAllowed_cashback(int allowed_cashback) {
        this.allowed_cashback = allowed_cashback;
    }

    public void setApplicable_credit(int applicable_credit) {
        this.applicable_credit = applicable_credit;
    }

    public void setBill_details(List<OutletServiceCharge> bill_details) {
        this.bill_details = bill_details;
    }

    public void setCart_change_error(CartChangeError cart_change_error) {
        this.cart_change_error = cart_change_error;
    }

    public void setCart_session(String cart_session) {
        this.cart_session = cart_session;
    }

    public void setCart_updated(boolean cart_updated) {
        this.cart_updated = cart_updated;
    }

    public void setCashback_amount(int cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setCurrency_applicable_with_coupon(boolean currency_applicable_with_coupon) {
        this.currency_applicable_with_coupon = currency_applicable_with_coupon;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_ola_offer(boolean is_ola_offer) {
        this.is_ola_offer = is_ola_offer;
    }

    public void setIs_promo_camp_id(boolean is_promo_camp_id) {
        this.is_promo_camp_id = is_promo_camp_id;
    }

    /**
     * Replaces the list reference itself: the previous list is not copied or merged, and
     * no_of_items is not updated to match.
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

    public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
        this.outlet_service_charges = outlet_service_charges;
    }

    public void setPayment_methods(ArrayList<String> payment_methods) {
        this.payment_methods = payment_methods;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public void setSubscription_message(String subscription_message) {
        this.subscription_message = subscription_message;
    }

    public void setSubscription_saving(float subscription_saving) {
        this.subscription_saving = subscription_saving;
    }

    /**
     * Takes an int, so the caller must round or truncate any fractional amount before storing it.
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

    public void setUpgrade_subscription_savings(ArrayList<UpgradedPass> upgrade_subscription_savings) {
        this.upgrade_subscription_savings = upgrade_subscription_savings;
    }
}
