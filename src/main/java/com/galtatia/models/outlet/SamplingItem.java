package com.galtatia.models.outlet;

/**
 * Plain holder without Parcelable support. Every field keeps its Java default (null, 0 or false)
 * until a setter runs.
 */
public class SamplingItem {
    private String item_type;
    private int product_size_id;
    private int product_id;
    /**
     * new_customer and sign_in both read false unless they are set explicitly.
     */
    private boolean new_customer;
    private boolean sign_in;
    /**
     * last_order_days and min_cart_amount are stored as given, with no range or sign check here.
     */
    private int last_order_days;
    private int min_cart_amount;
    private String strip_text;
    /**
     * cart_has_item and operator are free-form strings; nothing in this class restricts their
     * values.
     */
    private String cart_has_item;
    private String label;
    private String operator;

    public String getCart_has_item() {
        return cart_has_item;
    }

    public void setCart_has_item(String cart_has_item) {
        this.cart_has_item = cart_has_item;
    }



    public String getItem_type() {
        return item_type;
    }
    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }
    public int getProduct_size_id() {
        return product_size_id;
    }
    public void setProduct_size_id(int product_size_id) {
        this.product_size_id = product_size_id;
    }
    public int getProduct_id() {
        return product_id;
    }
    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
    public boolean isNew_customer() {
        return new_customer;
    }
    public void setNew_customer(boolean new_customer) {
        this.new_customer = new_customer;
    }
    public boolean isSign_in() {
        return sign_in;
    }
    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }
    public int getLast_order_days() {
        return last_order_days;
    }
    public void setLast_order_days(int last_order_days) {
        this.last_order_days = last_order_days;
    }
    public int getMin_cart_amount() {
        return min_cart_amount;
    }
    public void setMin_cart_amount(int min_cart_amount) {
        this.min_cart_amount = min_cart_amount;
    }



    public String getStrip_text() {
        return strip_text;
    }

    public void setStrip_text(String strip_text) {
        this.strip_text = strip_text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
