/*
 * Wraps a widgets list and an x_id string from an offers response.
 */
package com.zalvilix.purplle.model.offer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OffersWidgets {

    /**
     * Starts as an empty list, so it stays non-null when the key is missing; an explicit JSON null
     * would still replace it.
     */
    @SerializedName("widgets")
    private List<Widget> widgets = new ArrayList<>();

    @SerializedName("x_id")
    String xId;


    public List<Widget> getWidgets() {
        return widgets;
    }

    public String getxId() {
        return xId;
    }
}
