package com.galtatia.models.favourite;

public class ValueFavourite {
    private ContactFavourites value;

    public void setValue(ContactFavourites value) {
        this.value = value;
    }
}
