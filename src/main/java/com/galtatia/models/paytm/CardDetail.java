package com.galtatia.models.paytm;

/**
 * One saved card: its gateway id, masked number and scheme.
 */
public class CardDetail {
    private long cardId;
    private String cardNumber;
    private String cardScheme;

    public long getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }
}
