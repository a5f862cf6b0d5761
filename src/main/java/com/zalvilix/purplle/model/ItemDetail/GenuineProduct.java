package com.zalvilix.purplle.model.ItemDetail;

import ne.b_2;

/**
 * No setters, so these fields change only through code that writes them directly.
 */
public class GenuineProduct {

    @b_2("headerText")
    private String headerText;

    @b_2("bodyText")
    private String bodyText;

    @b_2("imageUrl")
    private String imageUrl;

    public String getHeaderText() {
        return headerText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
