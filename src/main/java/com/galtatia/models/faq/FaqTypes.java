/*
 * Names one group of Faq entries.
 */
package com.galtatia.models.faq;

import java.util.ArrayList;

public class FaqTypes {
    /**
     * Starts as an empty list, so getFaqs returns a list rather than null unless setFaqs is passed
     * null.
     */
    private ArrayList<Faq> faqs = new ArrayList<>();
    private String name ;

    public ArrayList<Faq> getFaqs() {
        return faqs;
    }

    public String getName() {
        return name;
    }

    public void setFaqs(ArrayList<Faq> faqs) {
        this.faqs = faqs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
