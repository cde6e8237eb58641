package com.belretia.sdk.response;

/**
 * An auto-load subscription: the card it charges, how much it loads when the balance falls to
 * the threshold, and its status ("Active" while on).
 */
public class SubscriptionResponse {

    private String card;
    private String loadAmount;
    private String thresholdAmount;
    private String status;

    public SubscriptionResponse(String card, String loadAmount, String thresholdAmount, String status) {
        this.card = card;
        this.loadAmount = loadAmount;
        this.thresholdAmount = thresholdAmount;
        this.status = status;
    }

    public String getCard() {
        return card;
    }

    public String getLoadAmount() {
        return loadAmount;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public String getStatus() {
        return status;
    }
}
