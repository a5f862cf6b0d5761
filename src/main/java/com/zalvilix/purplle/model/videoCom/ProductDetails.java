/*
 * Groups a titled list of Items under a widget id, as Gson maps them from the JSON keys "items",
 * "title" and "widgetId". items stays null when the key is absent, so callers should null-check
 * before iterating.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails {
    @SerializedName("items")
    private List<Item> items = null;
    @SerializedName("title")
    private String title;
    @SerializedName("widgetId")
    private String widgetId;

    public List<Item> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
