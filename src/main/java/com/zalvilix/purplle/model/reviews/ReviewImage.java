package com.zalvilix.purplle.model.reviews;

/** One photo of a review; interactionSent marks that its view was already reported. */
public class ReviewImage {
    private String imageId;
    private String url;
    private int interactionSent;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

    public int getInteractionSent() {
        return interactionSent;
    }

    public void setInteractionSent(int interactionSent) {
        this.interactionSent = interactionSent;
    }
}
