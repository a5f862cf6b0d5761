/*
 * Describes one widget slot in a listing as Gson maps it: view type, style, title, target url and
 * deeplink, group numbers and position, with the raw data payload kept as a JsonObject. Slots nest
 * through subSlot, which holds further ListingView objects of the same shape, so a widget can
 * carry its own child widgets to any depth.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListingView {
    @SerializedName("view_type")
    private String viewType;
    private int position;
    @SerializedName("style_variant")
    private String styleVariant;
    private String style;
    private String title;
    private String type;
    private String url;
    /**
     * Public, so callers may read it directly or through getData; both give the same JsonObject
     * instance, which is null when the response has no data.
     */
    public JsonObject data;
    @SerializedName("additional_params")
    private String additionalParams;
    @SerializedName("user_group")
    private int userGroup;
    @SerializedName("view_group")
    private int viewGroup;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("link_deeplink")
    private String linkDeepLink;
    @SerializedName("sub_slot")
    private ArrayList<ListingView> subSlot;
    private List<ListingItem> subSlotList;

    public String getAdditionalParams() {
        return additionalParams;
    }

    public JsonObject getData() {
        return data;
    }

    public String getLinkDeepLink() {
        return linkDeepLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleVariant() {
        return styleVariant;
    }

    public ArrayList<ListingView> getSubSlot() {
        return subSlot;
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

    public int getUserGroup() {
        return userGroup;
    }

    public int getViewGroup() {
        return viewGroup;
    }

    public String getViewType() {
        return viewType;
    }

    public void setAdditionalParams(String additionalParams) {
        this.additionalParams = additionalParams;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubSlot(ArrayList<ListingView> subSlot) {
        this.subSlot = subSlot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserGroup(int userGroup) {
        this.userGroup = userGroup;
    }

    public void setViewGroup(int viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
