package com.zalvilix.purplle.model.Item;

import java.util.List;

import ne.b_2;

/**
 * Product and profile highlights are separate lists, and either one may be null on its own.
 */
public class HighlightText {

    @b_2("product_highlights")
    private List<Highlights> productHighlights;

    @b_2("profile_highlights")
    private List<Highlights> profileHighlights;

    public List<Highlights> getProductHighlights() {
        return productHighlights;
    }

    public List<Highlights> getProfileHighlights() {
        return profileHighlights;
    }
}
