/*
 * Carries the primary, thumb and small image URLs for a product, each bound by Gson to the
 * camel-case key in its annotation. objectFromData builds an instance from a JSON string, and
 * OfferProducts holds a list of these.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import com.google.gson.annotations.SerializedName;

public class Images {


    @SerializedName("primaryImage")
    private String primaryImage;

    @SerializedName("thumbImage")
    private String thumbImage;

    @SerializedName("smallImage")
    private String smallImage;

    /**
     * Passes the string and this class to PathBuilderUtils.parseJson and returns its result.
     */
    public static Images objectFromData(String str) {

        return PathBuilderUtils.parseJson(Images.class, str);
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
