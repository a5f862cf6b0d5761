package com.zalvilix.purplle.model.reviews;

/** One bar of the rating breakdown: the star rating, how many gave it, and its share out of 100. */
public class RateSlot {
    private int rating;
    private int count;
    private int normalised;

    public int getRating() {
        return rating;
    }

    public int getCount() {
        return count;
    }

    public int getNormalised() {
        return normalised;
    }
}
