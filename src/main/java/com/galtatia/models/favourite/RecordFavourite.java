package com.galtatia.models.favourite;

import java.util.List;

// body of the favourites POST
public class RecordFavourite {
    private List<ValueFavourite> records;

    public void setRecords(List<ValueFavourite> records) {
        this.records = records;
    }
}
