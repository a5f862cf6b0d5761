package com.zalvilix.purplle.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One widget of a view (banner, slider...): its items, or for an async widget ("load_type" other
 * than "sync") the api url that loads them, with the skeleton's aspect ratio; the view group it
 * is shown to (2 for everyone) and its experiment id.
 */
public class Widgets {
    @SerializedName("widget_items")
    private ArrayList<WidgetItems> widgetItems;
    @SerializedName("ex_id")
    private String exId;
    @SerializedName("view_group")
    private int viewGroup;
    @SerializedName("api_url")
    private String apiUrl;
    @SerializedName("load_type")
    private String loadType;
    @SerializedName("skeleton_aspect_ratio")
    private String skeletonAspectRatio;

    public ArrayList<WidgetItems> getWidgetItems() {
        return widgetItems;
    }

    public String getExId() {
        return exId;
    }

    public int getViewGroup() {
        return viewGroup;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getSkeletonAspectRatio() {
        return skeletonAspectRatio;
    }
}
