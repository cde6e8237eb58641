/*
 * Holds a Meta object and a list of Terms through plain getters and setters; the list starts
 * empty, so getTerms returns an empty list until setTerms replaces it.
 */
package com.galtatia.models.terms;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class TermsRequest {

    private Meta meta;

    private ArrayList<Terms> terms = new ArrayList<>();

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<Terms> getTerms() {
        return terms;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setTerms(ArrayList<Terms> terms) {
        this.terms = terms;
    }
}
