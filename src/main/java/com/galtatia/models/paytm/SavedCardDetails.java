package com.galtatia.models.paytm;

import java.util.List;

/**
 * Saved cards answered by the card gateway: its http code ("200" when fine) and the cards.
 */
public class SavedCardDetails {
    private String httpCode;
    private List<CardDetail> response;

    public String getHttpCode() {
        return httpCode;
    }

    public List<CardDetail> getResponse() {
        return response;
    }
}
