/*
 * One banner block parsed by Gson, holding its "view_group" and "user_group" strings and its list
 * of WidgetItems.
 */
package com.zalvilix.purplle.model.home;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("view_group")
    private String viewGroup;

    @SerializedName("user_group")
    private String userGroup;

    /**
     * Stays null when the response has no "items" key, so callers must check for null before
     * looping.
     */
    private List<WidgetItems> items = null;

    public String getViewGroup() {
        return viewGroup;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public List<WidgetItems> getItems() {
        return items;
    }

}
