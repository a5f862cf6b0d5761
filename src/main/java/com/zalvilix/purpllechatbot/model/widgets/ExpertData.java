package com.zalvilix.purpllechatbot.model.widgets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The beauty expert who answers a chat reply ("expert"): shown as the expert row instead of the assistant's. */
public class ExpertData {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
