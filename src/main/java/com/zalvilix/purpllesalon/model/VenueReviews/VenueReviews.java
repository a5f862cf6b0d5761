/*
 * Holds one page of venue review data as read from JSON by Gson: a UserReviews object, a list of
 * UserAllReview entries and a has_more value. There is no logic beyond plain getters and setters.
 */
package com.zalvilix.purpllesalon.model.VenueReviews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VenueReviews {
    @SerializedName(value = "user_reviews")
    @Expose
    private UserReviews userReviews;
    /**
     * The list starts empty, so a response without "user_all_reviews" leaves an empty list instead
     * of null. setUserAllReviews can still store null.
     */
    @SerializedName(value = "user_all_reviews")
    @Expose
    private List<UserAllReview> userAllReviews = new ArrayList<>();
    /**
     * hasMore is a boxed Integer that stays null when its key is absent, so unboxing it in a
     * comparison throws NullPointerException.
     */
    @SerializedName(value = "has_more")
    @Expose
    private Integer hasMore;

    public UserReviews getUserReviews() {
        return userReviews;
    }

    public void setUserReviews(UserReviews userReviews) {
        this.userReviews = userReviews;
    }

    public List<UserAllReview> getUserAllReviews() {
        return userAllReviews;
    }

    public void setUserAllReviews(List<UserAllReview> userAllReviews) {
        this.userAllReviews = userAllReviews;
    }

    public Integer getHasMore() {
        return hasMore;
    }

    public void setHasMore(Integer hasMore) {
        this.hasMore = hasMore;
    }
}
