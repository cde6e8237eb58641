/*
 * Records one delivery confirmation as a long marked_at and a String response, through plain
 * accessors; a new instance holds 0 and null.
 */
package com.galtatia.models.order;

public class DeliveryConfirmation {

    private long marked_at;
    private String response;

    public long getMarked_at() {
        return marked_at;
    }

    public String getResponse() {
        return response;
    }

    public void setMarked_at(long marked_at) {
        this.marked_at = marked_at;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
