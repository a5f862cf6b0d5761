/*
 * Holds a response status string and one Menu, readable through getters only.
 */
package com.zalvilix.purplle.bean.model.megaMenu;

public class DetailMegaMenuResponse {
    private String status;
    private Menu menu;

    public String getStatus() {
        return status;
    }

    public Menu getMenu() {
        return menu;
    }
}
