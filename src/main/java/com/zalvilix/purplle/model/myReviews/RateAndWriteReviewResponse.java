/*
 * Top of the reviews response: Gson fills status and the widgets list by field name, without
 * annotations.
 */
package com.zalvilix.purplle.model.myReviews;

import java.util.ArrayList;

public class RateAndWriteReviewResponse {
    private String status;
    private ArrayList<Widgets> widgets;

    public String getStatus() {
        return status;
    }

    public ArrayList<Widgets> getWidgets() {
        return widgets;
    }
}
