/*
 * Holds one page of reviews as parsed by Gson: a page marker, a more-pages indicator, the review
 * list and a total count.
 */
package com.zalvilix.purplle.model.reviews;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Reviews {

    private String page;

    /**
     * Accepts both the has_more and hasMore keys, and stores the value as an int rather than a
     * boolean.
     */
    @SerializedName(value = "has_more", alternate = "hasMore")
    private int has_more;

    private ArrayList<ReviewDetails> review;

    private int totalCount;

    public int getHas_more() {
        return has_more;
    }

    public String getPage() {
        return page;
    }

    public ArrayList<ReviewDetails> getReview() {
        return review;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setHas_more(int has_more) {
        this.has_more = has_more;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setReview(ArrayList<ReviewDetails> review) {
        this.review = review;
    }
}
