/*
 * Extends MergedItem with a recommendation widget's title, image, type, link text and list of
 * recommended items, filled only by Gson since there are no setters.
 */
package com.zalvilix.purplle.bean.model.offer;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.Item.MergedItem;

import java.util.ArrayList;

public class RecommendationsDetails extends MergedItem {
    @SerializedName(value = "title_text")
    private String title;
    /**
     * Not initialized, so getRecItems returns null rather than an empty list when "items" is
     * absent.
     */
    @SerializedName(value = "items")
    private ArrayList<RecItem> recItems;
    @SerializedName(value = "image_url")
    private String imageUrl;
    @SerializedName(value = "widget_type")
    private String widgetType;
    /**
     * text and deeplink have no key annotation and map from JSON keys spelled exactly as the field
     * names.
     */
    private String text;
    private String deeplink;
    @SerializedName(value = "x_id")
    private String experimentalId;
    @SerializedName(value = "widget_id")
    private String widgetId;

    public String getTitle() {
        return title;
    }

    public ArrayList<RecItem> getRecItems() {
        return recItems;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public String getText() {
        return text;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
