/*
 * Top-level home screen response parsed by Gson: an x_id and the ordered list of Views that make
 * up the screen.
 */
package com.zalvilix.purplle.model.home;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeResponse {

    @SerializedName("x_id")
    private String xId;

    private ArrayList<Views> views;

    public ArrayList<Views> getViews() {
        return views;
    }

    public String getxId() {
        return xId;
    }
}
