/*
 * Holds a set of image address strings, one per JSON key, read by Gson through @SerializedName.
 * Several keys use snake_case or short forms, so the Java field names differ from the JSON keys,
 * and renaming a field is harmless as long as its annotation stays. Each getter returns its stored
 * string, and any key missing from the JSON leaves its field null.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Images {

    /**
     * desktop_image, image_850, low_v and mobile_image map onto the camelCase fields desktopImage,
     * image850, lowV and mobileImage.
     */
    @SerializedName("desktop_image")
    private String desktopImage;
    @SerializedName("high")
    private String high;
    @SerializedName("image_850")
    private String image850;
    @SerializedName("low")
    private String low;
    @SerializedName("low_v")
    private String lowV;
    @SerializedName("medium")
    private String medium;
    @SerializedName("mobile_image")
    private String mobileImage;
    /**
     * The key "sm" is kept exactly as it appears in the JSON.
     */
    @SerializedName("sm")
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
