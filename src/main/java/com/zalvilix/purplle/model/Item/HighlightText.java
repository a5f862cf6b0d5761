/*
 * Gson target pairing two lists of Highlights, one from product_highlights and one from
 * profile_highlights, sharing one element type and read-only after parsing.
 */
package com.zalvilix.purplle.model.Item;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HighlightText {

    @SerializedName("product_highlights")
    private List<Highlights> productHighlights;

    @SerializedName("profile_highlights")
    private List<Highlights> profileHighlights;

    /**
     * Either list is null when its key is missing from the JSON.
     */
    public List<Highlights> getProductHighlights() {
        return productHighlights;
    }

    public List<Highlights> getProfileHighlights() {
        return profileHighlights;
    }
}
