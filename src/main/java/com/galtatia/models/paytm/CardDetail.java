package com.galtatia.models.paytm;

public class CardDetail {
    private String cardId;
    private String cardNumber;
    private String cardScheme;

    public String getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }
}
