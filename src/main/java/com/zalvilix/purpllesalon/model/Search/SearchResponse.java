/*
 * Wraps the search_list array of a search answer; the list is null when that field is missing,
 * since Gson leaves unmatched fields at their default.
 */
package com.zalvilix.purpllesalon.model.Search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The salon search's suggestions. */
public class SearchResponse implements Serializable {
    @SerializedName("search_list")
    private List<SearchItem> searchList;

    public List<SearchItem> getSearchList() {
        return searchList;
    }
}
