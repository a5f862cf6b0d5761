/*
 * Holds one section of a thread-detail payload as read by Gson. Snake_case JSON keys reach
 * camelCase fields through @SerializedName, and the other fields match by their own names. A
 * section can carry a single widget, a list of widgets, or both. tabPosition and lastPosition have
 * setters, so a caller can record positions on the object after parsing.
 */
package com.zalvilix.purplle.bean.model.threadDetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Sections {

    private String title;
    @SerializedName(value = "image_url")
    private String imageUrl;
    private String description;
    @SerializedName(value = "section_id")
    private String sectionId;
    @SerializedName(value = "if_active")
    private String ifActive;
    private String type;
    /**
     * widget and widgets come from separate JSON keys, "widget" and "widgets". Either is null when
     * the payload omits it.
     */
    private Widgets widget;
    private ArrayList<Widgets> widgets;
    @SerializedName(value = "more_desc")
    private String moreDesc;
    /**
     * Both position ints are 0 when the JSON lacks "tabPosition" or "lastPosition" and no setter
     * has been called.
     */
    private int tabPosition;
    private int lastPosition;

    public ArrayList<Widgets> getWidgets() {
        return widgets;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getIfActive() {
        return ifActive;
    }

    public String getType() {
        return type;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setWidgets(ArrayList<Widgets> widgets) {
        this.widgets = widgets;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setIfActive(String ifActive) {
        this.ifActive = ifActive;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public Widgets getWidget() {
        return widget;
    }

    public void setWidget(Widgets widget) {
        this.widget = widget;
    }
}
