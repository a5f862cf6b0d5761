/*
 * Gson model with two strings read from last_visited_url and back_pressed; backPressed is text,
 * not a boolean.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class DortarixRealtime {

    @SerializedName("last_visited_url")
    private String lastVisitedUrl;

    @SerializedName("back_pressed")
    private String backPressed;

    public String getBackPressed() {
        return backPressed;
    }

    public String getLastVisitedUrl() {
        return lastVisitedUrl;
    }
}
