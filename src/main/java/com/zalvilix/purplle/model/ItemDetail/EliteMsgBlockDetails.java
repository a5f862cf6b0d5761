/*
 * Gson-mapped content of a message strip: icon URL, primary and secondary text, button text,
 * background and border colours, and a deep link. Each field comes from the JSON key named in its
 * annotation, and each is read and replaced through a plain accessor.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Extending EliteMessageResponse adds an inherited status and a nested block field, so a parsed
 * block can itself hold another block under pdp_strip.
 */
public class EliteMsgBlockDetails extends EliteMessageResponse {

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("secondary_text")
    private String secondaryText;

    @SerializedName("primary_button_text")
    private String primaryButtonText;

    /**
     * Colours are kept as raw strings; no parsing or checking happens here.
     */
    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("border_color")
    private String borderColor;

    @SerializedName("deepLink")
    private String deepLink;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
