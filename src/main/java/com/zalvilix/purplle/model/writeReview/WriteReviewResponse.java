package com.zalvilix.purplle.model.writeReview;

/** The answer to submitting a review: its status ("success" or "error"). */
public class WriteReviewResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
