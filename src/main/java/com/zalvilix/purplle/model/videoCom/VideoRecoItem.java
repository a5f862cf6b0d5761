/*
 * Gson model of a recommendation widget: a list of Item entries under the items key plus paging
 * and display fields such as has_more, page_type, title, listing_style, x_id and widget_id. Only
 * plain getters and setters sit on the fields, so every value is exactly what the JSON held or
 * what a setter put there.
 */
package com.zalvilix.purplle.model.videoCom;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VideoRecoItem {
    @SerializedName("items")
    private ArrayList<Item> item = null;
    @SerializedName("has_more")
    private int hasMore;
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("title")
    private String title;
    @SerializedName("listing_style")
    private String listingStyle;
    @SerializedName("x_id")
    private String xId;

    @SerializedName("widget_id")
    private String widgetId;

    public VideoRecoItem() {
    }

    public ArrayList<Item> getRecItems() {
        return item;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getListingStyle() {
        return listingStyle;
    }

    public void setListingStyle(String listingStyle) {
        this.listingStyle = listingStyle;
    }

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
