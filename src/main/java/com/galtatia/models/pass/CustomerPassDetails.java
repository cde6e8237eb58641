/*
 * Holds a customer's pass status as parsed by Gson, with each field bound to a JSON key through
 * @SerializedName.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;

public class CustomerPassDetails {

    /**
     * Int fields stay 0 when their key is missing from the JSON, so a zero can mean either a real
     * zero or an absent value.
     */
    @SerializedName("days_left")
    private int daysLeft;

    @SerializedName("money_saved")
    private int moneySaved;

    @SerializedName("orders_left")
    private int ordersLeft;

    /**
     * Filled from the "stage_heading" key, so the field name and the JSON key differ.
     */
    @SerializedName("stage_heading")
    private String passMessage;

    @SerializedName("pass_name")
    private String passName;

    @SerializedName("stage")
    private String stage;

    public int getDaysLeft() {
        return daysLeft;
    }

    public int getMoneySaved() {
        return moneySaved;
    }

    public int getOrdersLeft() {
        return ordersLeft;
    }

    public String getPassMessage() {
        return passMessage;
    }

    public String getPassName() {
        return passName;
    }

    public String getStage() {
        return stage;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setMoneySaved(int moneySaved) {
        this.moneySaved = moneySaved;
    }

    public void setOrdersLeft(int ordersLeft) {
        this.ordersLeft = ordersLeft;
    }

    public void setPassMessage(String passMessage) {
        this.passMessage = passMessage;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

}
