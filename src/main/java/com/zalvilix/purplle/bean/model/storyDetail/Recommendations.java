/*
 * Holds a block of recommended items read by Gson: experiment and widget ids mapped from "x_id"
 * and "widget_id", plus a redirect URL, a rest_items string, a title and the items. The
 * unannotated fields match JSON keys by their own names, and everything but the two ids has a
 * setter.
 */
package com.zalvilix.purplle.bean.model.storyDetail;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.offer.RecItem;

import java.util.List;

public class Recommendations {

    @SerializedName("x_id")
    private String experimentalId;
    @SerializedName("widget_id")
    private String widgetId;
    private String redirect_url;

    /**
     * Kept as a String, so callers that need a number must parse it themselves.
     */
    private String rest_items;

    private String title;

    private List<RecItem> recItems;

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getRest_items() {
        return rest_items;
    }

    public void setRest_items(String rest_items) {
        this.rest_items = rest_items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RecItem> getRecItems() {
        return recItems;
    }

    public void setRecItems(List<RecItem> recItems) {
        this.recItems = recItems;
    }

    @Override
    public String toString() {
        // Prints redirect_url, rest_items, title and recItems under the label "ClassPojo";
        // experimentalId and widgetId are left out.
        return "ClassPojo [redirect_url = " + redirect_url + ", rest_items = " + rest_items + ", title = " + title + ", recItems = " + recItems + "]";
    }


    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
