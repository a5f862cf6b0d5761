package com.zalvilix.purplle.model.story;

import java.util.ArrayList;
import java.util.List;

import ne.b_2;

/**
 * Only queryType has a setter. The other fields are read-only here.
 */
public class StoryWidgets {

    @b_2("status")
    private String status;

    @b_2("primary_title")
    private String primaryTitle;

    /**
     * hasMore is an int flag and stays 0 when the key is absent.
     */
    @b_2("has_more")
    private int hasMore;

    @b_2("query_type")
    private String queryType;

    /**
     * This starts as an empty list, so getWidgets is non-null unless the field is replaced with
     * null.
     */
    @b_2("widgets")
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
