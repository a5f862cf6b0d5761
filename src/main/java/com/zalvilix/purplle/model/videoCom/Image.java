/*
 * Holds the primaryImage, smallImage and thumbImage strings plus a type string for one image, read
 * by Gson under @SerializedName keys that match the field names. Each getter returns the stored
 * string and each setter replaces it.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("primaryImage")
    private String primaryImage;
    @SerializedName("smallImage")
    private String smallImage;
    @SerializedName("thumbImage")
    private String thumbImage;
    /**
     * Kept as a free string; nothing here checks it against any set of allowed values.
     */
    @SerializedName("type")
    private String type;

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getType() {
        return type;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
