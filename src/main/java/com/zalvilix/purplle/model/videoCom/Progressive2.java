/*
 * Wraps one url string that Gson reads from the "url" key.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Progressive2 {
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
