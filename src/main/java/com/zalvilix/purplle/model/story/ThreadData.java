/*
 * Holds a titled list of thread widgets that Gson fills from the key "items". The list starts
 * empty, so a missing key yields an empty list, and the package-private title maps by field name.
 */
package com.zalvilix.purplle.model.story;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ThreadData {

    String title;

    @SerializedName("items")
    private List<ThreadWidget> threadWidgets = new ArrayList<>();

    public List<ThreadWidget> getThreadWidgets() {
        return threadWidgets;
    }

    public String getTitle() {
        return title;
    }
}
