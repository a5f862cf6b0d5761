/*
 * Wraps a page of story widgets from JSON: a status, primary title, has-more flag, query type and
 * the widget list. Only queryType has a setter, so the other fields change only through parsing.
 */
package com.zalvilix.purplle.model.story;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StoryWidgets {

    @SerializedName("status")
    private String status;

    @SerializedName("primary_title")
    private String primaryTitle;

    /**
     * Int flag, 0 when the key is absent, so a missing key reads the same as an explicit 0.
     */
    @SerializedName("has_more")
    private int hasMore;

    @SerializedName("query_type")
    private String queryType;

    /**
     * Starts empty, so a reply without "widgets" gives an empty list, not null.
     */
    @SerializedName("widgets")
    private List<UserStoryWidgets> widgets = new ArrayList<>();

    public int getHasMore() {
        return hasMore;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getStatus() {
        return status;
    }

    public List<UserStoryWidgets> getWidgets() {
        return widgets;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
