/*
 * One section of the home screen response parsed by Gson: its group number, title, description,
 * image URL, position, view type and widgets.
 */
package com.zalvilix.purplle.model.home;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Views {

    /**
     * Parsed as an int here, while Banner reads the same key as a String, so a non-numeric value
     * in this response makes Gson fail.
     */
    @SerializedName("view_group")
    private int viewGroup;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Both position and view type are kept as Strings, so callers must parse them before doing any
     * numeric comparison.
     */
    @SerializedName("view_position")
    private String viewPosition;

    @SerializedName("view_type")
    private String viewType;

    @SerializedName("widgets")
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
