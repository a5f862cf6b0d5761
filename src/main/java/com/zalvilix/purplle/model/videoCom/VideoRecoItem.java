package com.zalvilix.purplle.model.videoCom;

import java.util.ArrayList;

import ne.b_2;

/**
 * The item list starts null and stays null when never set, so getRecItems can return null rather
 * than an empty list.
 */
public class VideoRecoItem {
    @b_2("items")
    private ArrayList<Item> item = null;
    @b_2("has_more")
    private int hasMore;
    @b_2("page_type")
    private String pageType;
    @b_2("title")
    private String title;
    @b_2("listing_style")
    private String listingStyle;
    @b_2("x_id")
    private String xId;

    @b_2("widget_id")
    private String widgetId;

    public VideoRecoItem() {
    }

    public ArrayList<Item> getRecItems() {
        return item;
    }

    /**
     * hasMore is a plain int, so it reads 0 both when set to 0 and when never set.
     */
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
