/*
 * Carries the profile counters nested in UserAccountDetails: collections, followers, following,
 * loves, ratings, reviews and story. Each count is a String with plain accessors, so number
 * handling, empty values and nulls are left to whoever reads them.
 */
package com.zalvilix.purplle.model.accountDetails;

public class ProfileSates {

    private String countCollections;
    private String countFollowers;
    private String countFollowing;

    /**
     * The likes accessor pair reads and writes countLoves, so likes and loves are one stored
     * value, and there is no separate getter named for loves.
     */
    public String getCountLikes() {
        return countLoves;
    }

    public void setCountLikes(String countLikes) {
        this.countLoves = countLikes;
    }

    /**
     * Set only through setCountLikes and read only through getCountLikes.
     */
    private String countLoves;
    private String countRatings;
    private String countReviews;
    private String countStory;

    public String getCountCollections() {
        return countCollections;
    }

    public void setCountCollections(String countCollections) {
        this.countCollections = countCollections;
    }

    public String getCountFollowers() {
        return countFollowers;
    }

    public void setCountFollowers(String countFollowers) {
        this.countFollowers = countFollowers;
    }

    public String getCountFollowing() {
        return countFollowing;
    }

    public void setCountFollowing(String countFollowing) {
        this.countFollowing = countFollowing;
    }

    public String getCountRatings() {
        return countRatings;
    }

    public void setCountRatings(String countRatings) {
        this.countRatings = countRatings;
    }

    public String getCountReviews() {
        return countReviews;
    }

    public void setCountReviews(String countReviews) {
        this.countReviews = countReviews;
    }

    public String getCountStory() {
        return countStory;
    }

    public void setCountStory(String countStory) {
        this.countStory = countStory;
    }

}
