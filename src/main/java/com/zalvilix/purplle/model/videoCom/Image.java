package com.zalvilix.purplle.model.videoCom;

import ne.JsonKey;

public class Image {

    @JsonKey("primaryImage")
    private String primaryImage;
    @JsonKey("smallImage")
    private String smallImage;
    @JsonKey("thumbImage")
    private String thumbImage;
    @JsonKey("type")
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
