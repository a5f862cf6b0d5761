package com.zalvilix.purplle.model.offer;

import java.util.ArrayList;
import java.util.List;

import json.JsonKey;

public class OffersWidgets {

    /**
     * Starts as an empty list, so getWidgets returns an empty list unless the field is replaced.
     */
    @JsonKey("widgets")
    private List<Widget> widgets = new ArrayList<>();

    @JsonKey("x_id")
    String xId;


    public List<Widget> getWidgets() {
        return widgets;
    }

    public String getxId() {
        return xId;
    }
}
