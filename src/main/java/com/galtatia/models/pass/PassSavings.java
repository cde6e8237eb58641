/*
 * Holds pass savings figures: money saved, the pass name, and the days and orders left, with plain
 * getters and setters.
 */
package com.galtatia.models.pass;

public class PassSavings {
    /**
     * A double here, while CustomerPassDetails.moneySaved is an int, so values copied between the
     * two need an explicit conversion.
     */
    private double money_saved;
    private String pass_name;
    private int days_left;
    private int orders_left;

    public int getDays_left() {
        return days_left;
    }

    public double getMoney_saved() {
        return money_saved;
    }

    public int getOrders_left() {
        return orders_left;
    }

    public String getPass_name() {
        return pass_name;
    }

    public void setDays_left(int days_left) {
        this.days_left = days_left;
    }

    public void setMoney_saved(double money_saved) {
        this.money_saved = money_saved;
    }

    public void setOrders_left(int orders_left) {
        this.orders_left = orders_left;
    }

    public void setPass_name(String pass_name) {
        this.pass_name = pass_name;
    }
}
