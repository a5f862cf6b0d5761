/*
 * Holds three image path strings. Only thumbImage has a setter; primaryImage and smallImage are
 * never assigned within this class.
 */
package com.zalvilix.purplle.model;

public class Images {

    public String getPrimaryImage() {

        return primaryImage;
    }

    public String getSmallImage() {

        return smallImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    private String primaryImage;
    private String smallImage;
    private String thumbImage;
}
