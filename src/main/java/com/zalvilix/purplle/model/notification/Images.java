/*
 * Carries the image URLs of a notification entry, a full image and the lsimg and rsimg variants,
 * plus their aspect ratio, all read by Gson from the snake-case keys in the annotations.
 */
package com.zalvilix.purplle.model.notification;

import com.google.gson.annotations.SerializedName;

public class Images {

    /**
     * A missing key leaves the ratio at 0.0.
     */
    @SerializedName("aspect_ratio")
    private float aspectRatio;

    @SerializedName("fullimg")
    private String fullImg;

    @SerializedName("lsimg")
    private String lsImg;

    @SerializedName("rsimg")
    private String rsImg;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getFullImg() {
        return fullImg;
    }

    public String getLsImg() {
        return lsImg;
    }

    public String getRsImg() {
        return rsImg;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setFullImg(String fullImg) {
        this.fullImg = fullImg;
    }

    public void setLsImg(String lsImg) {
        this.lsImg = lsImg;
    }

    public void setRsImg(String rsImg) {
        this.rsImg = rsImg;
    }

}
