/*
 * Describes one menu entry by id, name and deep link URL, with its child entries; JSON keys
 * deeplinkurl and childs map onto deepLinkUrl and child.
 */
package com.zalvilix.purplle.bean.model.megaMenu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Menu {
    private String id;
    private String name;
    @SerializedName("deeplinkurl")
    private String deepLinkUrl;

    @SerializedName("childs")
    private ArrayList<Child> child;

    /**
     * Type is the only field with a setter, so it can be changed after loading.
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Child> getChild() {
        return child;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }
}
