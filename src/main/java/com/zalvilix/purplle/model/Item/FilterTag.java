package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

/**
 * One applied filter of a listing (filtered_array): its filter type and the id of the chosen value.
 */
public class FilterTag {

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
