package com.galtatia.models;

import android.view.View;

import com.galtatia.R;
import com.galtatia.fragments.HomeFragment;
import com.galtatia.fragments.OrderFragment;

public class DrawerMenuItem {
    private int id;//integer: View ID
    private String title;//string: Title

    public DrawerMenuItem() {
    }

    public DrawerMenuItem(int id) {
        this.id = id;
        this.title = title;
    }

    public static DrawerMenuItem getDrawerItem(View view) {

        // A null view produces the home item. Every non-null view produces an item for its id.
        if (view == null)
            return new DrawerMenuItem(R.id.drawer_menu_item_home);

        return new DrawerMenuItem(view.getId());
    }

    public static DrawerMenuItem getHomeDrawerItem() {
        return new DrawerMenuItem(R.id.drawer_menu_item_home);
    }

    //Returns the fragment class name for this menu item
    public String getLayoutClassName() {
        // Home is the default, so any id not matched below yields HomeFragment. This includes 0
        // from the no-arg constructor.
        String layout = HomeFragment.class.getName();
        switch (id) {
            case R.id.drawer_menu_item_home:
                layout = HomeFragment.class.getName();
                break;
            case R.id.drawer_menu_item_order:
                layout = OrderFragment.class.getName();
                break;
        }
        return layout;
    }
}
