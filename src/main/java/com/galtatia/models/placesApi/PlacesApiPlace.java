/*
 * Holds one place result, binding the name, formatted_address, place_id and geometry JSON keys to
 * its fields through Gson's @SerializedName, and exposes coordinates through the nested geometry
 * object.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

public class PlacesApiPlace {
    @SerializedName("name")
    private String name;
    @SerializedName("formatted_address")
    private String address;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("geometry")
    private PlacesApiGeometry geometry;

    public String getAddress() {
        return address;
    }

    /**
     * Delegates to geometry, so it throws NullPointerException when geometry was absent or never
     * set; there is no getter for geometry itself.
     */
    public PlacesApiLatLong getLatLong() {
        return geometry.getLatLong();
    }

    public String getName() {
        return name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGeometry(PlacesApiGeometry geometry) {
        this.geometry = geometry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
