/*
 * Holds an order's tracking view as a mutable record: status, ids, customer address, items,
 * charges, payment options and the price fields, each read and written through a plain accessor.
 * Many fields mirror CustomerOrder, but rider details, outlet address, delivery confirmation and
 * OTP are absent here. created_at, prebooked and transaction_id exist only in this class. items,
 * outlet_service_charges and bill_details start as empty lists, so they stay non-null until a
 * setter stores null; every other reference field starts null.
 */
package com.galtatia.models.order;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so callers fill fields one by one through
 * setters.
 */
public class TrackOrder {
	
	/**
	 * Unlike the other flags, its getter has no "is" or "get" prefix. Code written against
	 * CustomerOrder's isIs_order_cancellable will not find it here.
	 */
	private boolean is_order_cancellable;

	private OrderStatus status;

	private String order_time;
	/**
	 * An int like CustomerOrder.placed_at, so it cannot exceed 2147483647.
	 */
	private int created_at;
	private int gross_total;
	private int id;
	/**
	 * Present only here, not in CustomerOrder; it is read through isPrebooked.
	 */
	private boolean prebooked;
	private String tracking_id;
	private String transaction_id;
	private Address customer_address;
	private int total_payable;
	private float total_payable_with_credit;
	/**
	 * Starts empty, so getItems on a fresh instance returns an empty list rather than null;
	 * setItems(null) undoes that.
	 */
	private List<Item> items = new ArrayList<>();
	/**
	 * Declared as List here but as ArrayList in CustomerOrder, so passing this value to
	 * CustomerOrder.setOutlet_service_charges needs an ArrayList.
	 */
	private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();


	private String delivery_boy_contact;
	private int no_of_items;
	/**
	 * Unlike the three pre-filled lists, this one starts null.
	 */
	private ArrayList<PaymentMethod> allowed_payment_methods;
	/**
	 * A float, whereas gross_total, total_payable and total_due are int, so a fractional amount
	 * fits here but would be cut off by a cast into those.
	 */
	private float net_total;
	private String order_service_type;
	private boolean pay_on_delivery;

	private int allowed_cashback;

	private float discount;

	private int cashback_amount;
	private int applicable_credit;
	private float round_off;

	private String discount_code;

	private int eta_order;

	private float subscription_saving;
	private int total_due;
	private int total_payable_without_discount;
	private int currency_redeem;
	private boolean discount_applied;
	private float total_saving_amount;

	private String remark;
	private List<OutletServiceCharge> bill_details = new ArrayList<>();
	/**
	 * Starts null, unlike bill_details just above.
	 */
	private List<DiscountDetails> discount_details;
	/**
	 * An ArrayList as in CustomerOrder, so setTotal_saving will not take a plain List.
	 */
	private ArrayList<OutletServiceCharge> total_saving;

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

	public int getCashback_amount() {
		return cashback_amount;
	}

	public int getCreated_at() {
		return created_at;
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

	public int getEta_order() {
		return eta_order;
	}

	public int getGross_total() {
		return gross_total;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the live list, so adding to it changes this order without any setter call, and
	 * no_of_items is not updated.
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

	public String getOrder_time() {
		return order_time;
	}

	public List<OutletServiceCharge> getOutlet_service_charges() {
		return outlet_service_charges;
	}

	public String getRemark() {
		return remark;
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

	public boolean isDiscount_applied() {
		return discount_applied;
	}

	public boolean isPay_on_delivery() {
		return pay_on_delivery;
	}

	public boolean isPrebooked() {
		return prebooked;
	}

	public void setAllowed_cashback(int allowed_cashback) {
		this.allowed_cashback = allowed_cashback;
	}

	public void setAllowed_payment_methods(ArrayList<PaymentMethod> allowed_payment_methods) {
		this.allowed_payment_methods = allowed_payment_methods;
	}

	public void setApplicable_credit(int applicable_credit) {
		this.applicable_credit = applicable_credit;
	}

	public void setBill_details(List<OutletServiceCharge> bill_details) {
		this.bill_details = bill_details;
	}

	public void setCashback_amount(int cashback_amount) {
		this.cashback_amount = cashback_amount;
	}

	public void setCreated_at(int created_at) {
		this.created_at = created_at;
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

	public void setEta_order(int eta_order) {
		this.eta_order = eta_order;
	}

	public void setGross_total(int gross_total) {
		this.gross_total = gross_total;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_order_cancellable(boolean is_order_cancellable) {
		this.is_order_cancellable = is_order_cancellable;
	}

	/**
	 * Replaces the pre-filled empty list with the caller's reference, which may be null.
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

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
		this.outlet_service_charges = outlet_service_charges;
	}

	public void setPay_on_delivery(boolean pay_on_delivery) {
		this.pay_on_delivery = pay_on_delivery;
	}

	public void setPrebooked(boolean prebooked) {
		this.prebooked = prebooked;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRound_off(float round_off) {
		this.round_off = round_off;
	}

	public void setStatus(OrderStatus status) {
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


	/**
	 * Getter for the flag stored by setIs_order_cancellable, named after the field rather than
	 * with an accessor prefix.
	 */
	public boolean is_order_cancellable() {
		return is_order_cancellable;
	}
}
