/*
 * Gson model of a similar-products response: status and x_id strings plus the items array, read as
 * Item objects from the videoCom package rather than as Recommendation.
 */
package com.zalvilix.purplle.model.videoCom.similarProducts;

import com.zalvilix.purplle.model.videoCom.Item;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SimilarProducts {

    @SerializedName("status")
    private String status;
    @SerializedName("x_id")
    private String xId;
    /**
     * Starts null and stays null when items is absent, so getRecommendations can return null.
     */
    @SerializedName("items")
    private List<Item> recommendations = null;

    public SimilarProducts() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getXId() {
        return xId;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public List<Item> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<Item> recommendations) {
        this.recommendations = recommendations;
    }
}
