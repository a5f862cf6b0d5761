package com.zalvilix.purplle.model.recommendation;

import com.google.gson.annotations.SerializedName;

/**
 * Where a mega-menu recommendation block is fetched from.
 */
public class RecommendationValue {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
