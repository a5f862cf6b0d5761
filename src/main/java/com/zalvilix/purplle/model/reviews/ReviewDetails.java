package com.zalvilix.purplle.model.reviews;

import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.translate.TranslationStatus;

import java.util.ArrayList;

/**
 * One customer review: its text, rating, votes, reviewer, highlight tags, the product and user
 * photos it carries and the shade it was written for. translationStatus is local state of the
 * reviews screen, not part of the answer.
 */
public class ReviewDetails {
    private String reviewId;
    private String createdOn;
    private String rating;
    private String title;
    private String body;
    private String countLike;
    private String countDislike;
    private int isLiked;
    private int certifiedBuyerReview;
    private boolean isVoted;
    private UserDetails userDetails;
    private ArrayList<HighlightChartItem> highlightChart;
    private ArrayList<ReviewImage> reviewProductImagesList;
    private ArrayList<ReviewImage> reviewUserImagesList;
    private MultipleVariants variant;
    private transient TranslationStatus translationStatus = TranslationStatus.UNTRANSLATED;

    public String getReviewId() {
        return reviewId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public String getCountDislike() {
        return countDislike;
    }

    public void setCountDislike(String countDislike) {
        this.countDislike = countDislike;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getCertifiedBuyerReview() {
        return certifiedBuyerReview;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public ArrayList<HighlightChartItem> getHighlightChart() {
        return highlightChart;
    }

    public ArrayList<ReviewImage> getReviewProductImagesList() {
        return reviewProductImagesList;
    }

    public ArrayList<ReviewImage> getReviewUserImagesList() {
        return reviewUserImagesList;
    }

    public MultipleVariants getVariant() {
        return variant;
    }

    public TranslationStatus getTranslationStatus() {
        return translationStatus;
    }

    public void setTranslationStatus(TranslationStatus translationStatus) {
        this.translationStatus = translationStatus;
    }
}
