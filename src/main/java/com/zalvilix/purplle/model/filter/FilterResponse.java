package com.zalvilix.purplle.model.filter;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of filters/v2: the filters of a listing, each with its options and top picks.
 */
public class FilterResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("x_id")
    private String xId;

    @SerializedName("filters")
    private FilterDetails[] filters;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getxId() {
        return xId;
    }

    public FilterDetails[] getFilters() {
        return filters;
    }
}
