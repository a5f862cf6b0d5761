package com.zalvilix.purplle.model.videoCom;

import ne.JsonKey;

public class Images {

    @JsonKey("desktop_image")
    private String desktopImage;
    @JsonKey("high")
    private String high;
    /**
     * image850 maps from the key image_850, and the digits are part of that key.
     */
    @JsonKey("image_850")
    private String image850;
    @JsonKey("low")
    private String low;
    /**
     * lowV maps from low_v and holds a separate value from low.
     */
    @JsonKey("low_v")
    private String lowV;
    @JsonKey("medium")
    private String medium;
    @JsonKey("mobile_image")
    private String mobileImage;
    @JsonKey("sm")
    private String sm;

    public String getDesktopImage() {
        return desktopImage;
    }

    public String getHigh() {
        return high;
    }

    public String getImage850() {
        return image850;
    }

    public String getLow() {
        return low;
    }

    public String getLowV() {
        return lowV;
    }

    public String getMedium() {
        return medium;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getSm() {
        return sm;
    }

    public void setDesktopImage(String desktopImage) {
        this.desktopImage = desktopImage;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setImage850(String image850) {
        this.image850 = image850;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setLowV(String lowV) {
        this.lowV = lowV;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }
}
