package com.zalvilix.purplle.model.reviews;

import java.util.ArrayList;

/** A page of the reviews that carry photos, with the total photo count and whether more pages follow. */
public class ReviewImages {
    private ArrayList<ReviewDetails> reviewImage;
    private int hasMore;
    private int totalImageCount;
    private String status;

    /** The response's status, "success" when the page came back. */
    public String getStatus() {
        return status;
    }

    public ArrayList<ReviewDetails> getReviewImage() {
        return reviewImage;
    }

    public void setReviewImage(ArrayList<ReviewDetails> reviewImage) {
        this.reviewImage = reviewImage;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalImageCount() {
        return totalImageCount;
    }
}
