/*
 * Holds a header text and a list of ReturnDaysBody entries that Gson reads from the headerText and
 * body keys; either field stays null when its key is absent.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReturnDays {

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("body")
    private List<ReturnDaysBody> body;

    public String getHeaderText() {
        return headerText;
    }

    public List<ReturnDaysBody> getBody() {
        return body;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setBody(List<ReturnDaysBody> body) {
        this.body = body;
    }
}
