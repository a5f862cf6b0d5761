/*
 * Describes one recommendation block. The annotated fields come from snake_case JSON keys, and
 * most of them have only getters. The unannotated fields match by their Java names and have
 * setters, so the list of Items, a title and the display flags can be filled or changed after
 * parsing.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.zalvilix.purplle.model.common.Items;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecoUrls {

    @SerializedName("reco_name")
    private String recoName;

    @SerializedName("reco_url")
    private String recoUrl;

    private String recTitle;
    private List<Items> items;
    /**
     * Two corner flags declared together; both default to false, and their getters are named
     * hasTopRadius and hasBottomRadius rather than get or is.
     */
    private boolean hasTopRadius, hasBottomRadius;
    private String widgetId;
    /**
     * Plain int that stays 0 when neither the JSON key type nor setType supplies it.
     */
    private int type;
    private String experimentalId;

    @SerializedName("link_deeplink")
    private String linkDeeplink;

    @SerializedName("reco_type")
    private String recoType;

    /**
     * Kept as an int rather than a boolean; a missing key leaves it 0.
     */
    @SerializedName("is_wishlist")
    private int isWishList;

    /**
     * The JSON key is the singular additional_param even though the field and its accessors use
     * the plural name.
     */
    @SerializedName("additional_param")
    private String additionalParams;

    public String getLinkDeeplink() {
        return linkDeeplink;
    }

    public int getIsWishList() {
        return isWishList;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getRecoType() {
        return recoType;
    }

    public String getRecoName() {
        return recoName;
    }

    public String getRecoUrl() {
        return recoUrl;
    }

    public String getRecTitle() {
        return recTitle;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setRecTitle(String recTitle) {
        this.recTitle = recTitle;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public boolean hasTopRadius() {
        return hasTopRadius;
    }

    public void setHasTopRadius(boolean hasTopRadius) {
        this.hasTopRadius = hasTopRadius;
    }

    public boolean hasBottomRadius() {
        return hasBottomRadius;
    }

    public void setHasBottomRadius(boolean hasBottomRadius) {
        this.hasBottomRadius = hasBottomRadius;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLinkDeeplink(String linkDeeplink) {
        this.linkDeeplink = linkDeeplink;
    }

    public void setAdditionalParams(String additionalParams) {
        this.additionalParams = additionalParams;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }
}
