/*
 * A plain mutable holder for one item of a story detail view, built with setters rather than by
 * Gson since no field is annotated and the class is not Serializable. It can carry a
 * UserStoryWidgets, a list of any element type, an int type, display flags, an aspect ratio and
 * the experiment and widget ids that the Gson models expose. Every getter returns the field as
 * last set, with Java defaults (null, 0, false) until then.
 */
package com.zalvilix.purplle.bean.model.story;

import java.util.List;

public class StoryDetailItem {
    private String deepLink;
    private String footer;
    /**
     * type is stored and returned as given; nothing in this class checks its value or links it to
     * the contents of itemList.
     */
    private int type;
    /**
     * The wildcard type lets any list be stored, so a reader cannot add to it without an unchecked
     * cast and must know from context what element type was put in.
     */
    private List<?> itemList;
    private String title;
    /**
     * Defaults to false; the getter is named isListVisible() but the setter is setIsListVisible,
     * so bean tools that pair accessors by name may not treat them as one property.
     */
    private boolean isListVisible;
    private UserStoryWidgets widgets;
    /**
     * Stays 0f until setAspectRatio is called, so a reader that divides by it must check for zero.
     */
    private float aspectRatio;
    private String moreProducts;
    private String experimentalId;
    private String widgetId;

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getFooter() {
        return footer;
    }

    public String getMoreProducts() {
        return moreProducts;
    }

    public void setMoreProducts(String moreProducts) {
        this.moreProducts = moreProducts;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<?> getItemList() {
        return itemList;
    }

    public void setItemList(List<?> itemList) {
        this.itemList = itemList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isListVisible() {
        return isListVisible;
    }

    public void setIsListVisible(boolean isListVisible) {
        this.isListVisible = isListVisible;
    }

    public UserStoryWidgets getWidgets() {
        return widgets;
    }

    public void setWidgets(UserStoryWidgets widgets) {
        this.widgets = widgets;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
