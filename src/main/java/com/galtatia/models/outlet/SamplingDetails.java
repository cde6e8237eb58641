package com.galtatia.models.outlet;

import java.util.List;

/**
 * Plain holder that is not Parcelable, so unlike Product or ProductSize it cannot be written into
 * a Parcel directly.
 */
public class SamplingDetails {

    private String multi_item_strip_text;
    private String popup_header;
    private String popup_body;
    private String popup_footer;
    private List<SamplingItem> items;

    /**
     * Returns the stored list itself, or null if it was never set; callers that edit it change
     * this object.
     */
    public List<SamplingItem> getItems() {
        return items;
    }

    public void setItems(List<SamplingItem> items) {
        this.items = items;
    }

    public String getMulti_item_strip_text() {
        return multi_item_strip_text;
    }

    public void setMulti_item_strip_text(String multi_item_strip_text) {
        this.multi_item_strip_text = multi_item_strip_text;
    }

    public String getPopup_body() {
        return popup_body;
    }

    public void setPopup_body(String popup_body) {
        this.popup_body = popup_body;
    }

    public String getPopup_footer() {
        return popup_footer;
    }

    public void setPopup_footer(String popup_footer) {
        this.popup_footer = popup_footer;
    }

    public String getPopup_header() {
        return popup_header;
    }

    public void setPopup_header(String popup_header) {
        this.popup_header = popup_header;
    }
}
