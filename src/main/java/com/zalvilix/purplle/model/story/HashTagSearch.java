package com.zalvilix.purplle.model.story;

import java.util.ArrayList;
import java.util.List;

import ne.b_2;

public class HashTagSearch {

    /**
     * This starts as an empty list, so getSuggestions returns non-null until setSuggestions is
     * handed null.
     */
    @b_2("suggestions")
    private List<SearchSuggestions> suggestions = new ArrayList<>();

    @b_2("status")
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
