/*
 * Holds three image URLs (thumbnail, primary and small) under the Gson keys named in the
 * annotations. Values are set either by deserialization or through the setters.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import com.google.gson.annotations.SerializedName;

/**
 * Same three image keys as Images but has no objectFromData; TalvavikResponse uses this class.
 */
public class Image {
    /**
     * The fields carry an m prefix, but the JSON keys stay thumbImage, primaryImage and
     * smallImage.
     */
    @SerializedName("thumbImage")
    private String mThumbImage;
    @SerializedName("primaryImage")
    private String mPrimaryImage;
    @SerializedName("smallImage")
    private String mSmallImage;

    public String getPrimaryImage() {
        return mPrimaryImage;
    }

    public String getSmallImage() {
        return mSmallImage;
    }

    public String getThumbImage() {
        return mThumbImage;
    }

    public void setPrimaryImage(String primaryImage) {
        mPrimaryImage = primaryImage;
    }

    public void setSmallImage(String smallImage) {
        mSmallImage = smallImage;
    }

    public void setThumbImage(String thumbImage) {
        mThumbImage = thumbImage;
    }
}
