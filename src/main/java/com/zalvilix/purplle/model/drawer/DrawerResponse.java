/*
 * Holds a drawer menu reply parsed by Gson: the list of DrawerItem entries comes from the JSON key
 * menus, while status has no annotation and is matched by its field name.
 */
package com.zalvilix.purplle.model.drawer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DrawerResponse {
    private String status;
    @SerializedName(value = "menus")
    private List<DrawerItem> drawerItems;

    public List<DrawerItem> getDrawerItems() {
        return drawerItems;
    }

    public String getStatus() {
        return status;
    }

    public void setDrawerItems(List<DrawerItem> drawerItems) {
        this.drawerItems = drawerItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
