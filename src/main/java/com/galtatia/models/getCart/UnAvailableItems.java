package com.galtatia.models.getCart;

import java.util.List;

/**
 * An entry of cart_change_error.unavailable_items: the cart line id, its name, the kind of
 * unavailability ("customization" or the whole item) and the sold-out customization names.
 */
public class UnAvailableItems {
    private String id;
    private String name;
    private String type;
    private List<String> customizations;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<String> getCustomizations() {
        return customizations;
    }
}
