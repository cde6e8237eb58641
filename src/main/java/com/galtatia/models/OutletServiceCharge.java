/*
 * Describes a charge: three float amounts, identifying and message strings, and a list of
 * sub-charges of the same type, so charges can nest to any depth.
 */
package com.galtatia.models;

import java.util.List;

public class OutletServiceCharge {

    /**
     * Stored as float, so amounts are binary approximations: a value such as 0.1 is not held
     * exactly, and comparing amounts with == can fail.
     */
    private float amount, gross_total, amount_with_credit;
    private String code, name, type, message;
    /**
     * Null until set; code walking the nested charges has to handle a null list as well as an
     * empty one.
     */
    private List<OutletServiceCharge> sub_charges;

    public float getAmount() {
        return amount;
    }

    public float getAmount_with_credit() {
        return amount_with_credit;
    }

    public String getCode() {
        return code;
    }

    public float getGross_total() {
        return gross_total;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public List<OutletServiceCharge> getSub_charges() {
        return sub_charges;
    }

    public String getType() {
        return type;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAmount_with_credit(float amount_with_credit) {
        this.amount_with_credit = amount_with_credit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGross_total(float gross_total) {
        this.gross_total = gross_total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_charges(List<OutletServiceCharge> sub_charges) {
        this.sub_charges = sub_charges;
    }

    public void setType(String type) {
        this.type = type;
    }
}
