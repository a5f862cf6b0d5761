package com.zalvilix.purplle.model.recommendation;

import com.google.gson.annotations.SerializedName;

/**
 * One recommendation block of the mega-menu response; its value names the URL that loads the block.
 */
public class RecommendationResult {

    @SerializedName("value")
    private RecommendationValue value;

    public RecommendationValue getValue() {
        return value;
    }
}
