/*
 * Holds a banner's image and text, filled when the response is deserialized, and exposes only
 * getters.
 */
package com.zalvilix.purplle.bean.model.findMyFit;

public class Banner {

    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

}
