/*
 * Holds a story's share, like and view counts as strings, read by Gson and changed through the
 * setters. share_count and like_count match JSON keys by their field names, while viewCount maps
 * from "view_count".
 */
package com.zalvilix.purplle.bean.model.storyDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialAction implements Serializable {

    private String share_count;

    private String like_count;

    @Expose
    @SerializedName("view_count")
    private String viewCount;

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }


}
