/*
 * Holds a search-suggestion response parsed by Gson: a status, a deep link for the search, an x_id
 * value and the list of suggestions to show.
 */
package com.zalvilix.purplle.model.search;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchSuggest {

    /**
     * Filled from search_deeplink. The xId field comes from x_id and can be read through getxId,
     * but this class gives it no setter.
     */
    @SerializedName(value = "search_deeplink")
    private String searchDeepLink;

    private String status;

    @SerializedName(value = "x_id")
    private String xId;

    private ArrayList<Suggestion> suggestions;

    public String getSearchDeepLink() {
        return searchDeepLink;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Suggestion> getSuggestions() {
        return suggestions;
    }

    public String getxId() {
        return xId;
    }

    public void setSearchDeepLink(String searchDeepLink) {
        this.searchDeepLink = searchDeepLink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestions(ArrayList<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }
}
