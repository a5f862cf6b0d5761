package com.zalvilix.purplle.model.writeReview;

/** The answer to submitting a review: its status ("success" or "error") and the server's message. */
public class WriteReviewResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
