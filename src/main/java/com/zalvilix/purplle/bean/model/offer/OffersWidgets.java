/*
 * Holds the parsed list of offer widgets under the "widgets" key, empty rather than null when the
 * key is absent.
 */
package com.zalvilix.purplle.bean.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OffersWidgets {

    @Expose
    @SerializedName(value = "widgets")
    private List<Widget> widgets = new ArrayList<>();

    public List<Widget> getWidgets() {
        return widgets;
    }
}
