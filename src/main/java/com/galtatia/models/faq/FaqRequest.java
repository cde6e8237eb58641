/*
 * Pairs a list of FaqTypes groups with a Meta object; the getters and setters store and return the
 * references as given, with no copying or checks.
 */
package com.galtatia.models.faq;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class FaqRequest {
    private ArrayList<FaqTypes> faq_types ;
    private Meta meta ;

    public ArrayList<FaqTypes> getFaq_types() {
        return faq_types;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setFaq_types(ArrayList<FaqTypes> faq_types) {
        this.faq_types = faq_types;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
