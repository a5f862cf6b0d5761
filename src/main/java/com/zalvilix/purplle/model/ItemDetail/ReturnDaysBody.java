/*
 * One entry inside ReturnDays: a header, a body text and an image URL, each read by Gson from a
 * camelCase key spelled like the field; a missing key leaves that field null.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class ReturnDaysBody {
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

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
