/*
 * Wraps the list of MenuItem entries, exposed through its getter.
 */
package com.zalvilix.purplle.bean.model.megaMenu;

import java.util.ArrayList;

public class MegaMenuResponse {

    private ArrayList<MenuItem> menus;

    public ArrayList<MenuItem> getMenus() {
        return menus;
    }
}
