/*
 * Wraps a hashtag search reply, holding a status string and a list of suggestions parsed by Gson.
 */
package com.zalvilix.purplle.model.story;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HashTagSearch {

    /**
     * Starts as an empty list, so a reply without a "suggestions" key gives an empty list rather
     * than null. setSuggestions can still replace it with null.
     */
    @SerializedName("suggestions")
    private List<SearchSuggestions> suggestions = new ArrayList<>();

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public List<SearchSuggestions> getSuggestions() {
        return suggestions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestions(List<SearchSuggestions> suggestions) {
        this.suggestions = suggestions;
    }
}
