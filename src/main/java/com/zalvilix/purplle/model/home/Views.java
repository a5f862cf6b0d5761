package com.zalvilix.purplle.model.home;

import java.util.ArrayList;

import ne.b_2;

/**
 * One view section of the home response, holding its widgets.
 */
public class Views {

    /**
     * An int here, while Banner's viewGroup is a String.
     */
    @b_2("view_group")
    private int viewGroup;

    @b_2("title")
    private String title;

    @b_2("description")
    private String description;

    @b_2("image_url")
    private String imageUrl;

    /**
     * Kept as a String, and this class has no getter for it.
     */
    @b_2("view_position")
    private String viewPosition;

    @b_2("view_type")
    private String viewType;

    @b_2("widgets")
    private ArrayList<Widgets> widgets;

    public String getViewType() {
        return viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Widgets> getWidgets() {
        return widgets;
    }

    public int getViewGroup() {
        return viewGroup;
    }
}
