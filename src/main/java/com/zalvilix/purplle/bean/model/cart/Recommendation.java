/*
 * Holds a recommendation block: a list of RecItem entries, their count, and two identifiers read
 * from the x_id and widget_id keys. It exposes getters only.
 */
package com.zalvilix.purplle.bean.model.cart;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.offer.RecItem;

import java.util.ArrayList;

public class Recommendation {
    private ArrayList<RecItem> items;
    /**
     * count is a separate field, not derived from items.size().
     */
    private int count;
    @SerializedName("x_id")
    private String experimentalId;
    @SerializedName("widget_id")
    private String widgetId;

    public ArrayList<RecItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
