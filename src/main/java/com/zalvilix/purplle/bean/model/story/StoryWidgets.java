/*
 * Wraps one page of story widgets from the JSON response, together with its status, its query type
 * and an int has_more value. The widgets list starts out empty, and only queryType has a setter.
 */
package com.zalvilix.purplle.bean.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoryWidgets {

    @Expose
    @SerializedName("widgets")
    private List<UserStoryWidgets> widgets = new ArrayList<>();

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    @SerializedName("query_type")
    private String queryType;

    public List<UserStoryWidgets> getWidgets() {
        return widgets;
    }


    @Expose
    @SerializedName("status")
    private String status;


    @Expose
    @SerializedName("has_more")
    private int hasMore;

    public String getStatus() {
        return status;
    }



    public int getHasMore() {
        return hasMore;
    }

}
