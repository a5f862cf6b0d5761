/*
 * Holds a profile's activity counts as strings, one field per count, each with a getter and
 * setter. Nothing here parses or checks the values.
 */
package com.zalvilix.purplle.bean.model.accountDetails;

public class ProfileSates {
    private String countLoves;
    private String countReviews;
    private String countRatings;
    private String countCollections;
    private String countFollowers;
    private String countFollowing;
    private String countStory;

    /**
     * Named for likes but backed by countLoves. Any mapper that binds by field name fills this
     * value from countLoves, not from a name about likes.
     */
    public String getCountLikes() {
        return countLoves;
    }

    /**
     * Writes the same countLoves field that getCountLikes returns.
     */
    public void setCountLikes(String countLoves) {
        this.countLoves = countLoves;
    }

    public String getCountReviews() {
        return countReviews;
    }

    public void setCountReviews(String countReviews) {
        this.countReviews = countReviews;
    }

    public String getCountRatings() {
        return countRatings;
    }

    public void setCountRatings(String countRatings) {
        this.countRatings = countRatings;
    }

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

    public String getCountStory() {
        return countStory;
    }

    public void setCountStory(String countStory) {
        this.countStory = countStory;
    }

}
