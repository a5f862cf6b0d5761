/*
 * Holds one item for a story detail list and is filled entirely through setters, since no field is
 * annotated for Gson. It pairs a bare int type with an untyped item list, so this class does not
 * fix the list's element type. Readers must cast each element to whatever the builder put in.
 * Alongside these sit the linked UserStoryWidgets and display values such as title, footer, deep
 * link and aspect ratio.
 */
package com.zalvilix.purplle.model.story;

import java.util.List;

public class StoryDetailItem {

    private int type;

    /**
     * Stays 0 until set, and dividing a width by it then gives Infinity in float arithmetic.
     */
    private float aspectRatio;

    /**
     * Wildcard type: setItemList accepts a list of any element type, so the compiler cannot check
     * what getItemList returns.
     */
    private List<?> itemList;

    private String title;

    private boolean isListVisible;

    private String moreProducts;

    private UserStoryWidgets widgets;

    private String experimentalId;

    private String deepLink;

    private String footer;

    private String widgetId;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getFooter() {
        return footer;
    }

    public List<?> getItemList() {
        return itemList;
    }

    public String getMoreProducts() {
        return moreProducts;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public UserStoryWidgets getWidgets() {
        return widgets;
    }

    public boolean isListVisible() {
        return isListVisible;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setIsListVisible(boolean listVisible) {
        isListVisible = listVisible;
    }

    public void setItemList(List<?> itemList) {
        this.itemList = itemList;
    }

    public void setMoreProducts(String moreProducts) {
        this.moreProducts = moreProducts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgets(UserStoryWidgets widgets) {
        this.widgets = widgets;
    }
}
