/*
 * Holds paging and heading data for one review widget, read by Gson from snake_case keys. hasMore
 * is an int rather than a boolean, so a missing has_more key reads as 0, as do the two counts.
 */
package com.zalvilix.purplle.model.myReviews;

import com.google.gson.annotations.SerializedName;

public class Properties {
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("current_count")
    private int currentCount;
    @SerializedName("has_more")
    private int hasMore;
    @SerializedName("review_type")
    private String reviewType;
    @SerializedName("title_text")
    private String titleText;

    public int getCurrentCount() {
        return currentCount;
    }

    public int getHasMore() {
        return hasMore;
    }

    public String getReviewType() {
        return reviewType;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
