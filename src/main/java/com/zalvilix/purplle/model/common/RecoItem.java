package com.zalvilix.purplle.model.common;

import java.util.List;

import ne.ApiKey;

public class RecoItem {

    @ApiKey("title")
    private String title;
    private String deeplink;
    /**
     * Filled from the "items" key, or from "recitems" or "recItems" when one of those keys appears
     * instead.
     */
    @ApiKey(alternate = {"recitems", "recItems"}, value = "items")
    private List<Items> recItems;
    @ApiKey("widget_name")
    private String widgetName;
    @ApiKey("widget_id")
    private String widgetId;
    @ApiKey("redirect_url")
    private String redirectUrl;
    @ApiKey("x_id")
    private String experimentalId;
    @ApiKey("image_url")
    private String imageUrl;
    /**
     * Takes "widget_view_type" as the main key, with "widget_type" as the alternate.
     */
    @ApiKey(alternate = "widget_type", value = "widget_view_type")
    private String widgetType;
    /**
     * Kept as a raw String, not a list.
     */
    @ApiKey("rest_items")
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
