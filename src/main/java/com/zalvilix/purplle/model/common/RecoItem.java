/*
 * Gson model for one recommendation widget, holding its title, link fields, widget identifiers and
 * the list of Items it shows. Apart from the also-viewed flag, which has a setter, every value
 * comes only from JSON parsing. That flag has no annotation, so its JSON key is "isAlsoViewed",
 * and it defaults to false.
 */
package com.zalvilix.purplle.model.common;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecoItem {

    @SerializedName("title")
    private String title;
    private String deeplink;
    /**
     * Gson fills this list from "items", "recitems" or "recItems", whichever the payload uses; if
     * more than one is present, the last one read wins.
     */
    @SerializedName(alternate = {"recitems", "recItems"}, value = "items")
    private List<Items> recItems;
    @SerializedName("widget_name")
    private String widgetName;
    @SerializedName("widget_id")
    private String widgetId;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("x_id")
    private String experimentalId;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Read from "widget_view_type", or from "widget_type" as the alternate key.
     */
    @SerializedName(alternate = "widget_type", value = "widget_view_type")
    private String widgetType;
    @SerializedName("rest_items")
    private String restItems;
    private boolean isAlsoViewed;


    public String getDeeplink() {
        return deeplink;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Items> getRecItems() {
        return recItems;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getRestItems() {
        return restItems;
    }

    public String getTitle() {
        return title;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public boolean isAlsoViewed() {
        return isAlsoViewed;
    }

    public void setAlsoViewed(boolean alsoViewed) {
        isAlsoViewed = alsoViewed;
    }
}
