/*
 * Describes one widget inside a thread section: its title, links, view-all text and target, and
 * its content as a product list or a story list. Fields without @SerializedName bind to JSON keys
 * that match their own names. The lists, id, view type and loaded flag have setters so the widget
 * can be filled or adjusted after decoding, while size, title, type and the link fields are
 * read-only.
 */
package com.zalvilix.purplle.model.threadDetail;

import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Widgets {
    private String experimentalId;
    private ArrayList<ListingItem> productList;
    /**
     * Holds UserStoryWidgets, whose equals compares ids ignoring case, so contains or indexOf on
     * this list match stories that way.
     */
    private List<UserStoryWidgets> storyList;
    @SerializedName("web_url")
    private String webUrl;
    private String widgetId;
    private String title;
    private String type;
    private String url;
    private String viewAllTarget;
    private String viewAllText;
    @SerializedName("widget_image_url")
    private String widgetImageUrl;
    /**
     * Reads 0 when the key is absent and has no setter.
     */
    private int size;
    /**
     * Starts at 3: the initializer runs when Gson uses the implicit no-argument constructor, so a
     * missing viewType key keeps 3 until setViewType changes it.
     */
    private int viewType = 3;
    /**
     * Starts false and changes only through setItemsLoaded.
     */
    private boolean isItemsLoaded;


    public String getExperimentalId() {
        return experimentalId;
    }

    public ArrayList<ListingItem> getProductList() {
        return productList;
    }

    public int getSize() {
        return size;
    }

    public List<UserStoryWidgets> getStoryList() {
        return storyList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getViewAllTarget() {
        return viewAllTarget;
    }

    public String getViewAllText() {
        return viewAllText;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetImageUrl() {
        return widgetImageUrl;
    }

    public boolean isItemsLoaded() {
        return isItemsLoaded;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public void setItemsLoaded(boolean itemsLoaded) {
        isItemsLoaded = itemsLoaded;
    }

    public void setProductList(ArrayList<ListingItem> productList) {
        this.productList = productList;
    }

    public void setStoryList(List<UserStoryWidgets> storyList) {
        this.storyList = storyList;
    }

    public void setViewAllTarget(String viewAllTarget) {
        this.viewAllTarget = viewAllTarget;
    }

    public void setViewAllText(String viewAllText) {
        this.viewAllText = viewAllText;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
