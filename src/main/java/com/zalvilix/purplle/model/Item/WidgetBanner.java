package com.zalvilix.purplle.model.Item;

import ne.b_2;

public class WidgetBanner {

    @b_2("mobile_image_bg")
    private String mobileImage;

    /**
     * Colours are stored as strings, so a malformed value fails where it is parsed, not here.
     */
    @b_2("start_color")
    private String startColor;

    @b_2("end_color")
    private String endColor;

    /**
     * The aspect ratio is also a string and needs parsing before it can be used in layout.
     */
    @b_2("aspect_ratio")
    private String aspectRatio;

    @b_2("text_primary")
    private String textPrimary;

    @b_2("text_secondary")
    private String textSecondary;

    @b_2("link_text")
    private String linkText;

    @b_2("text_tertiary")
    private String textTertiary;

    @b_2("link_bottom_text")
    private String linkBottomText;

    @b_2("link")
    private String link;

    @b_2("link_bottom")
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
