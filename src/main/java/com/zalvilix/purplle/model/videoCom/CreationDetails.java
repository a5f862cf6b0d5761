package com.zalvilix.purplle.model.videoCom;

import ne.JsonKey;

public class CreationDetails {

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @JsonKey("createdOn")
    private String createdOn;
    @JsonKey("creatorId")
    private String creatorId;
    @JsonKey("creatorName")
    private String creatorName;
    @JsonKey("creatorThumb")
    private String creatorThumb;
    @JsonKey("creatorType")
    private String creatorType;
    /**
     * hasImage and isFollow are boxed Integers, so an unset value is null and auto-unboxing it
     * into an int throws NullPointerException.
     */
    @JsonKey("hasImage")
    private Integer hasImage;
    @JsonKey("isFollow")
    private Integer isFollow;
    @JsonKey("slug")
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
