package com.galtatia.models.paytm;

import java.util.List;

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
