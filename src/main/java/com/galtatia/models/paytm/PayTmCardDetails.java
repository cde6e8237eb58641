package com.galtatia.models.paytm;

/**
 * A card tokenised by the gateway: its type (CC/DC) and token.
 */
public class PayTmCardDetails {
    private String cardType;
    private String TOKEN;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
