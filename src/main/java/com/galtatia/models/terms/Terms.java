package com.galtatia.models.terms;

public class Terms {
    private String description;

    public String getDescription() {
        return description;
    }
}
