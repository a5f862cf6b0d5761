/*
 * Holds the review form's data: the status, the message, the product, the questions, and the
 * user's title, comment and rating. Gson fills it from JSON, and setters let the screen write the
 * user's input back before reuse.
 */
package com.zalvilix.purplle.model.writeReview;

import com.google.gson.annotations.SerializedName;

public class WriteReview {

    private String status;
    @SerializedName("is_reviewed")
    private int isReviewed;
    private String message;
    private Product product;
    /**
     * Null when the response has no "questions" key, so callers of getQuestions must check for
     * null before iterating.
     */
    private Questions[] questions;
    private String title;
    private String comment;
    /**
     * Held as a String, not a number, so any numeric use needs parsing by the caller.
     */
    private String rating;

    public String getStatus() {
        return status;
    }

    public int isReviewed() {
        return isReviewed;
    }

    public String getMessage() {
        return message;
    }

    public Product getProduct() {
        return product;
    }

    public Questions[] getQuestions() {
        return questions;
    }

    public String getComment() {
        return comment;
    }

    public String getTitle() {
        return title;
    }

    public String getRating() {
        return rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setQuestions(Questions[] questions) {
        this.questions = questions;
    }
}
