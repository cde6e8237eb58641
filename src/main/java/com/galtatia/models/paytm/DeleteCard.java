package com.galtatia.models.paytm;

public class DeleteCard {
    private String mid;
    private String custId;
    private String cardId;
    private String checksum;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
