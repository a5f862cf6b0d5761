/*
 * Gson target for a banner widget: a background image, start and end colors, an aspect ratio,
 * three text lines and two link and label pairs, all raw strings with read-only getters.
 */
package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

public class WidgetBanner {

    @SerializedName("mobile_image_bg")
    private String mobileImage;

    /**
     * Colors stay unparsed strings; turning them into color values is left to the code that draws
     * the banner.
     */
    @SerializedName("start_color")
    private String startColor;

    @SerializedName("end_color")
    private String endColor;

    /**
     * aspect_ratio is a string too, so callers must parse it before use.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;

    @SerializedName("text_primary")
    private String textPrimary;

    @SerializedName("text_secondary")
    private String textSecondary;

    /**
     * linkText labels link and linkBottomText labels linkBottom; each half is read separately and
     * either may be null.
     */
    @SerializedName("link_text")
    private String linkText;

    @SerializedName("text_tertiary")
    private String textTertiary;

    @SerializedName("link_bottom_text")
    private String linkBottomText;

    @SerializedName("link")
    private String link;

    @SerializedName("link_bottom")
    private String linkBottom;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getLink() {
        return link;
    }

    public String getLinkBottom() {
        return linkBottom;
    }

    public String getLinkBottomText() {
        return linkBottomText;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getTextPrimary() {
        return textPrimary;
    }

    public String getTextSecondary() {
        return textSecondary;
    }

    public String getTextTertiary() {
        return textTertiary;
    }
}
