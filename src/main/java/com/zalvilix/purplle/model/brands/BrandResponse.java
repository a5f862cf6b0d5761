/*
 * Holds a brand-listing reply: status, type, a status message, the full brands array and a
 * separate top-brands list read from the "top_brands" key.
 */
package com.zalvilix.purplle.model.brands;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BrandResponse {

    private String status;
    private String type;
    /**
     * Kept as an array while topBrands is a List, so callers handle the two collections
     * differently, and either stays null when absent from the JSON.
     */
    private BrandDetails[] brands;

    @SerializedName("top_brands")
    private List<BrandDetails> topBrands;

    public BrandDetails[] getBrands() {
        return brands;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Declared among the methods but still an ordinary instance field with its own getter and
     * setter.
     */
    private String statusMessage;

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<BrandDetails> getTopBrands() {
        return topBrands;
    }

    public String getType() {
        return type;
    }

    public void setBrands(BrandDetails[] brands) {
        this.brands = brands;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTopBrands(List<BrandDetails> topBrands) {
        this.topBrands = topBrands;
    }

    public void setType(String type) {
        this.type = type;
    }
}
