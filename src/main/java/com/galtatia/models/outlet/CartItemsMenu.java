package com.galtatia.models.outlet;

import java.util.List;

// reply of the product specific catalog: one outlet menu per brand
public class CartItemsMenu {
    private List<Outlet> menus;

    public List<Outlet> getMenus() {
        return menus;
    }
}
