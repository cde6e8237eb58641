package com.fenrorio.graphics.model;

/**
 * Represents a named item
 */
public class NamedItem {
    /**
     * There is no setter or constructor argument, so this stays null unless assigned reflectively.
     */
    private String name;

    /**
     * Get the name of the named item
     *
     * @return name of the item
     */
    public String getName() {
        return name;
    }
}
