/*
 * Describes one section of a thread detail reply, decoded from a mix of snake_case keys named by
 * @SerializedName and fields bound by their own names. A section can carry a single widget, a list
 * of widgets, or both. Every field has a getter and a setter, so values can be changed after
 * decoding.
 */
package com.zalvilix.purplle.model.threadDetail;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Sections {
    private String description;
    /**
     * if_active is kept as a string, so callers compare text rather than test a boolean.
     */
    @SerializedName("if_active")
    private String ifActive;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * No annotation: it binds to a lastPosition key if one is present, otherwise it stays 0 until
     * setLastPosition; tabPosition behaves the same way.
     */
    private int lastPosition;
    @SerializedName("more_desc")
    private String moreDesc;
    @SerializedName("section_id")
    private String sectionId;
    private int tabPosition;
    private String title;
    private String type;

    /**
     * widget and widgets are independent fields; neither setter touches the other, so one may be
     * null while the other is set.
     */
    private Widgets widget;
    private ArrayList<Widgets> widgets;

    public String getDescription() {
        return description;
    }

    public String getIfActive() {
        return ifActive;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Widgets getWidget() {
        return widget;
    }

    public ArrayList<Widgets> getWidgets() {
        return widgets;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIfActive(String ifActive) {
        this.ifActive = ifActive;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidget(Widgets widget) {
        this.widget = widget;
    }

    public void setWidgets(ArrayList<Widgets> widgets) {
        this.widgets = widgets;
    }
}
