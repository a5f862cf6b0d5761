package com.zalvilix.purplle.model.myReviews;

import ne.b_2;

/**
 * Rating state for one module. hasRatings is a boxed Integer, so it can be null. Unboxing it into
 * an int throws NullPointerException when it is null.
 */
public class StarRatings {

    @b_2("status")
    private String status;
    @b_2("rating")
    private String rating;
    @b_2("module")
    private String module;
    @b_2("moduleId")
    private String moduleId;
    @b_2("hasRatings")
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
