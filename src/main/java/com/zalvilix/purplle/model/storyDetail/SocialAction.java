/*
 * Holds a story's like, share and view counts as strings. like_count and share_count bind to JSON
 * by their own field names and viewCount binds to view_count. Setters let each count be updated in
 * place.
 */
package com.zalvilix.purplle.model.storyDetail;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SocialAction implements Serializable {
    private String like_count;
    private String share_count;
    @SerializedName("view_count")
    private String viewCount;

    public String getLike_count() {
        return like_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
