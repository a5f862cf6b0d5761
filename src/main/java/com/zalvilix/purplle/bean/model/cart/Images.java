/*
 * Holds a single smallImage string with a plain getter and setter.
 */
package com.zalvilix.purplle.bean.model.cart;

public class Images {
    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    private String smallImage;
}
