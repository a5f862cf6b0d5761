/*
 * Gson model for one onboarding entry: an image URL, a Lottie file URL, a model position, a video
 * URL with its thumbnail icon, and a deeplink, all as strings with getters and setters.
 * OnboardData holds a list of these under the "OnBoardFive" key.
 */
package com.zalvilix.purplle.model.config.onBoard;

import com.google.gson.annotations.SerializedName;

public class OnBoardFive {

    @SerializedName("image_url")
    private String imageUrl;
    /**
     * The JSON key starts with a capital L, "Lottie_file_url". Gson matches keys case-sensitively,
     * so a lowercase "lottie_file_url" would leave this field null.
     */
    @SerializedName("Lottie_file_url")
    private String lottieFileUrl;
    /**
     * The model position arrives as a string, not a number, so any numeric use needs parsing by
     * the caller.
     */
    @SerializedName("model_position")
    private String modelPosition;
    @SerializedName("video_thumbnail_icon")
    private String videoThumbnailIcon;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("deeplink")
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLottieFileUrl() {
        return lottieFileUrl;
    }

    public String getModelPosition() {
        return modelPosition;
    }

    public String getVideoThumbnailIcon() {
        return videoThumbnailIcon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLottieFileUrl(String lottieFileUrl) {
        this.lottieFileUrl = lottieFileUrl;
    }

    public void setModelPosition(String modelPosition) {
        this.modelPosition = modelPosition;
    }

    public void setVideoThumbnailIcon(String videoThumbnailIcon) {
        this.videoThumbnailIcon = videoThumbnailIcon;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
