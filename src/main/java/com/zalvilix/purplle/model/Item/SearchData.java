/*
 * Gson target for the search_data block of a listing response: image URL, suggestion text, x_id,
 * search id, search type and deep link, all plain strings read through getters and null when
 * absent.
 */
package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

public class SearchData {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("suggestion_text")
    private String suggestionText;

    @SerializedName("x_id")
    private String xId;

    @SerializedName("search_id")
    private String searchId;

    @SerializedName("search_type")
    private String searchType;

    @SerializedName("deep_link")
    private String deepLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSuggestionText() {
        return suggestionText;
    }

    /**
     * The getter name getxId follows the field name xId.
     */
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
