/*
 * Gson data holder pairing the story_id string with a nested VideoUrl read from video_urls; either
 * stays null when its key is missing, so callers check getVideoUrls() before reading from it.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class VideosList {
    @SerializedName("story_id")
    private String storyId;
    @SerializedName("video_urls")
    private VideoUrl videoUrls;

    public VideosList() {
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public VideoUrl getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(VideoUrl videoUrls) {
        this.videoUrls = videoUrls;
    }
}
