package com.zalvilix.purplle.bean.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Holds three image strings, read from the JSON keys fullimg, rsimg and lsimg, and an aspect ratio
 * read from aspect_ratio.
 */
public class Images {
    @SerializedName("fullimg")
    private String fullImg;
    @SerializedName("rsimg")
    private String rsImg;
    @SerializedName("lsimg")
    private String lsImg;
    @SerializedName("aspect_ratio")
    private float aspectRatio;

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * The setter takes an int that widens to float, so 2 is stored as 2.0 and a fractional ratio
     * such as 1.5 cannot be set through it.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getRsImg() {
        return rsImg;
    }

    public void setRsImg(String rsImg) {
        this.rsImg = rsImg;
    }

    public String getFullImg() {
        return fullImg;
    }

    public void setFullImg(String fullImg) {
        this.fullImg = fullImg;
    }

    public String getLsImg() {
        return lsImg;
    }

    public void setLsImg(String lsImg) {
        this.lsImg = lsImg;
    }
}
