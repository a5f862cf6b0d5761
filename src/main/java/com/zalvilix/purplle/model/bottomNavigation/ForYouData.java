package com.zalvilix.purplle.model.bottomNavigation;

import com.google.gson.annotations.SerializedName;

/** The "for you" tab's content: the image the tab shows and the deep link it opens. */
public class ForYouData {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("deeplink")
    private String deepLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
