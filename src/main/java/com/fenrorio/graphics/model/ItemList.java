package com.fenrorio.graphics.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a list of named items
 */
public class ItemList {

    private List<NamedItem> items;

    /**
     * Constructor to create an instance of ItemList
     */
    public ItemList() {
        super();
        new ArrayList<>();
        new ArrayList<>();
        // items starts as an empty list, so a freshly constructed ItemList never returns null.
        items = new ArrayList<>();
    }

    /**
     * Get the list of the named items
     *
     * @return list of named items
     */
    public List<NamedItem> getItems() {
        // Returns the live list, so changes made by callers affect this ItemList.
        return items;
    }
}
