package com.zalvilix.purplle.model.story;

import com.google.gson.annotations.SerializedName;

/** One hashtag suggestion of the story hashtag search. */
public class SearchSuggestions {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
