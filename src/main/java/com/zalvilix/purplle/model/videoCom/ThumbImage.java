/*
 * Gson data holder for a pair of image strings read from the keys desktopImage and mobileImage; a
 * missing key leaves its field null, and the setters allow filling without JSON.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class ThumbImage {
    @SerializedName("desktopImage")
    private String desktopImage;
    @SerializedName("mobileImage")
    private String mobileImage;

    public ThumbImage() {
    }

    public String getDesktopImage() {
        return desktopImage;
    }

    public void setDesktopImage(String desktopImage) {
        this.desktopImage = desktopImage;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }
}
