package com.zalvilix.purplle.model.estimateddelivery;

import com.google.gson.annotations.SerializedName;

/** Image URLs of a product in the estimated-delivery response; the list shows the mobile one. */
public class Images {
    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
