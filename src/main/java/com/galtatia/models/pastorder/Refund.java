/*
 * Holds the refund attached to a past order as plain fields with getters and setters and no logic.
 */
package com.galtatia.models.pastorder;

public class Refund {

    /**
     * Both amounts start at 0f explicitly, so an unset refund reads as zero rather than missing;
     * date and remark start null.
     */
    private float amount=0f;
    private float box8_money=0f;
    private String date;
    private boolean is_partial;
    private String remark;

    public float getAmount() {
        return amount;
    }

    public float getBox8_money() {
        return box8_money;
    }

    public String getDate() {
        return date;
    }

    public String getRemark() {
        return remark;
    }

    public boolean is_partial() {
        return is_partial;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBox8_money(float box8_money) {
        this.box8_money = box8_money;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIs_partial(boolean is_partial) {
        this.is_partial = is_partial;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
