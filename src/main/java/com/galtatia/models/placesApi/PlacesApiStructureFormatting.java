package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

public class PlacesApiStructureFormatting {
    @SerializedName("main_text")
    private String mainText;
    @SerializedName("secondary_text")
    private String secondaryText;

    public String getMainText() {
        return mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
