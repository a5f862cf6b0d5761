/*
 * Holds two image strings that Gson matches to mobileImage and smallImage keys, with setters for
 * building or changing instances in code.
 */
package com.zalvilix.purplle.model.cart;

public class Images {
    private String mobileImage;
    private String smallImage;

    public String getMobileImage() {
        return mobileImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
