/*
 * Carries details about who created an item and when, filled by Gson through @SerializedName keys
 * that match the field names exactly. Values are kept just as read: createdOn stays a String and
 * nothing here parses or checks it. Each getter returns the stored field and each setter replaces
 * it.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class CreationDetails {

    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("creatorId")
    private String creatorId;
    @SerializedName("creatorName")
    private String creatorName;
    @SerializedName("creatorThumb")
    private String creatorThumb;
    @SerializedName("creatorType")
    private String creatorType;
    /**
     * hasImage and isFollow are boxed Integers, so they stay null when the key is missing or null
     * in the JSON; unboxing them without a null check throws NullPointerException.
     */
    @SerializedName("hasImage")
    private Integer hasImage;
    @SerializedName("isFollow")
    private Integer isFollow;
    @SerializedName("slug")
    private String slug;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorThumb() {
        return creatorThumb;
    }

    public String getCreatorType() {
        return creatorType;
    }

    /**
     * Can return null, as described on the field.
     */
    public Integer getHasImage() {
        return hasImage;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public String getSlug() {
        return slug;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorThumb(String creatorThumb) {
        this.creatorThumb = creatorThumb;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public void setHasImage(Integer hasImage) {
        this.hasImage = hasImage;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
