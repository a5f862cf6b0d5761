package com.zalvilix.purplle.model.ItemDetail;

/**
 * The image urls of one product picture, in the sizes the screens load.
 */
public class Images {

    private String primaryImage;
    private String smallImage;
    private String thumbImage;

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }
}
