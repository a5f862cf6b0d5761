/*
 * Holds a rating result with its status and module fields, which Gson maps from the annotated
 * keys; the setters let code build or change one by hand.
 */
package com.zalvilix.purplle.model.myReviews;

import com.google.gson.annotations.SerializedName;

public class StarRatings {

    @SerializedName("status")
    private String status;
    @SerializedName("rating")
    private String rating;
    @SerializedName("module")
    private String module;
    @SerializedName("moduleId")
    private String moduleId;
    /**
     * hasRatings is a boxed Integer, so it stays null when the key is absent, and unboxing it into
     * an int then throws a NullPointerException.
     */
    @SerializedName("hasRatings")
    private Integer hasRatings;

    public Integer getHasRatings() {
        return hasRatings;
    }

    public String getModule() {
        return module;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public void setHasRatings(Integer hasRatings) {
        this.hasRatings = hasRatings;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
