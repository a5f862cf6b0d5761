package com.zalvilix.purplle.model.myReviews;

import ne.b_2;

/**
 * Paging data for one review widget. hasMore is an int rather than a boolean, so callers must
 * compare it as a number.
 */
public class Properties {
    @b_2("total_count")
    private int totalCount;
    @b_2("current_count")
    private int currentCount;
    @b_2("has_more")
    private int hasMore;
    @b_2("review_type")
    private String reviewType;
    @b_2("title_text")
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
