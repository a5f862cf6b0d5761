package com.zalvilix.purplle.model.Item;

import ne.b_2;

/**
 * Search metadata for a listing. Every field is a string and may be null.
 */
public class SearchData {

    @b_2("image_url")
    private String imageUrl;

    @b_2("suggestion_text")
    private String suggestionText;

    @b_2("x_id")
    private String xId;

    @b_2("search_id")
    private String searchId;

    @b_2("search_type")
    private String searchType;

    @b_2("deep_link")
    private String deepLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSuggestionText() {
        return suggestionText;
    }

    public String getxId() {
        return xId;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
