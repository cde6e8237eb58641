package com.galtatia.models.paytm;

/**
 * Request to delete a saved card at the gateway (sent as JSON).
 */
public class DeleteCard {
    private String cardId;
    private String checksum;
    private String custId;
    private String mid;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
