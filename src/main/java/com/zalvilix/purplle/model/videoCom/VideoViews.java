/*
 * Gson model of a whole video page: a list of VideoViewItem blocks under views, a second list
 * myList, and the page_title, page_type_value and x_id strings.
 */
package com.zalvilix.purplle.model.videoCom;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoViews {
    /**
     * views and myList have no SerializedName, so Gson fills them only from keys named views and
     * myList; a missing key leaves the list null.
     */
    private List<VideoViewItem> views;

    private List<VideoViewItem> myList;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_type_value")
    private String pageTypeValue;

    @SerializedName("x_id")
    private String xID;

    public VideoViews() {
    }

    public List<VideoViewItem> getViews() {
        return views;
    }

    public void setViews(List<VideoViewItem> views) {
        this.views = views;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public List<VideoViewItem> getMyList() {
        return myList;
    }

    public void setMyList(List<VideoViewItem> myList) {
        this.myList = myList;
    }

    public String getPageTypeValue() {
        return pageTypeValue;
    }

    public void setPageTypeValue(String pageTypeValue) {
        this.pageTypeValue = pageTypeValue;
    }

    public String getxID() {
        return xID;
    }

    public void setxID(String xID) {
        this.xID = xID;
    }
}
