/*
 * Holds one autocomplete prediction whose fields bind to the JSON keys description, place_id,
 * types and structured_formatting through Gson's @SerializedName. Primary and secondary text are
 * not stored here but read through the nested formatting object.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesApiAutoCompletePrediction {

    @SerializedName("description")
    private String fullText;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("types")
    private List<String> placeTypes;
    @SerializedName("structured_formatting")
    private PlacesApiStructureFormatting structureFormatting;

    public String getFullText() {
        return fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getPlaceTypes() {
        return placeTypes;
    }

    /**
     * Delegates to structureFormatting, which must be non-null: a prediction whose
     * structured_formatting was absent or never set throws NullPointerException here and in
     * getSecondaryText.
     */
    public String getPrimaryText() {
        return structureFormatting.getMainText();
    }

    public String getSecondaryText() {
        return structureFormatting.getSecondaryText();
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceTypes(List<String> placeTypes) {
        this.placeTypes = placeTypes;
    }

    public void setStructureFormatting(PlacesApiStructureFormatting structureFormatting) {
        this.structureFormatting = structureFormatting;
    }

}
