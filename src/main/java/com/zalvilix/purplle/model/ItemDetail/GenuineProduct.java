/*
 * Gson-mapped header, body and image URL with getters but no setters, so the values come from
 * deserialization or reflection.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class GenuineProduct {

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("bodyText")
    private String bodyText;

    @SerializedName("imageUrl")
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
