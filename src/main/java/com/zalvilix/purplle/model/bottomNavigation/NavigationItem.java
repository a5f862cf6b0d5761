/*
 * Describes one bottom-navigation entry as read from JSON: its label, icon URLs for the normal and
 * active states, text colours, target URLs, tooltip settings and an extra parameter. Beside the
 * parsed fields it carries state that callers set: decoded bitmaps for both icon states and a flag
 * recording that the item's impression was reported. Setters exist only for the bitmaps, the
 * impression flag, the two colours and the deep link. The other fields can only be read once
 * parsed.
 */
package com.zalvilix.purplle.model.bottomNavigation;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class NavigationItem {

    private String type;
    private String name;
    private String img;
    private String url;
    @SerializedName("api_url")
    private String apiUrl;
    @SerializedName("is_active")
    private boolean isActive;
    /**
     * Set through setBitmap, independently of img; this class never derives it from the URL.
     */
    private Bitmap bitmap;
    private boolean isNavItemImpressionSent;
    @SerializedName("active_img")
    private String activeImg;
    @SerializedName("selected_text_color")
    private String activeTextColor;
    @SerializedName("text_color")
    private String inActiveTextColor;
    /**
     * Counterpart of bitmap for the active state, paired with activeImg in the same way.
     */
    private Bitmap activeBitmap;
    @SerializedName("additional_param")
    private String additionalParam;
    /**
     * Despite the name, this is a Tooltip object with a header and a body, not plain text.
     */
    @SerializedName("tooltip_text")
    private Tooltip tooltipText;
    @SerializedName("show_tooltip")
    private boolean showTooltip;
    /**
     * Kept as a String, so callers must parse it to a number and handle a missing or non-numeric
     * value.
     */
    @SerializedName("tooltip_time_in_seconds")
    private String tooltipTimeInSeconds;
    @SerializedName("deeplink_by_url")
    private String deeplinkByUrl;

    public Bitmap getActiveBitmap() {
        return activeBitmap;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public String getActiveTextColor() {
        return activeTextColor;
    }

    public String getAdditionalParam() {
        return additionalParam;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getDeeplinkByUrl() {
        return deeplinkByUrl;
    }

    public String getImg() {
        return img;
    }

    public String getInActiveTextColor() {
        return inActiveTextColor;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public boolean getShowTooltip() {
        return showTooltip;
    }

    public Tooltip getTooltipText() {
        return tooltipText;
    }

    public String getTooltipTimeInSeconds() {
        return tooltipTimeInSeconds;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNavItemImpressionSent() {
        return isNavItemImpressionSent;
    }

    public void setActiveBitmap(Bitmap activeBitmap) {
        this.activeBitmap = activeBitmap;
    }

    public void setActiveTextColor(String activeTextColor) {
        this.activeTextColor = activeTextColor;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDeeplinkByUrl(String deeplinkByUrl) {
        this.deeplinkByUrl = deeplinkByUrl;
    }

    public void setInActiveTextColor(String inActiveTextColor) {
        this.inActiveTextColor = inActiveTextColor;
    }

    public void setNavItemImpressionSent(boolean navItemImpressionSent) {
        isNavItemImpressionSent = navItemImpressionSent;
    }
}
