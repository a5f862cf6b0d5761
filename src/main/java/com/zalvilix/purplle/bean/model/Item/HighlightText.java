/*
 * Groups two lists of highlight entries read by Gson, one from product_highlights and one from
 * profile_highlights. Either list is null when its key is absent from the JSON.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HighlightText {
    @SerializedName("product_highlights")
    private List<Highlights> productHighlights;
    @SerializedName("profile_highlights")
    private List<Highlights> profileHighlights;

    public List<Highlights> getProductHighlights() {
        return productHighlights;
    }

    public List<Highlights> getProfileHighlights() {
        return profileHighlights;
    }
}
