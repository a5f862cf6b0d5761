/*
 * Image reference parsed by Gson: a main image URL, a mobile image URL and the deeplink to open.
 */
package com.zalvilix.purplle.model.home;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Filled from "mobile_image_url" or, if that key is absent, from "mobile_image"; when both
     * appear Gson keeps the last one it reads.
     */
    @SerializedName(value = "mobile_image_url", alternate = {"mobile_image"})
    private String mobileImageUrl;

    @SerializedName("deeplink")
    private String deepLink;

    public String getDeepLink() {
        return deepLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
