/*
 * Holds one persona entry from JSON: a group name from "group_name" and its value from
 * "ev_values". There are no setters.
 */
package com.zalvilix.purplle.bean.model.reviews;

import com.google.gson.annotations.SerializedName;

public class UserPersonaItem {

    public String getValue() {
        return value;
    }

    @SerializedName(value = "ev_values")
    private String value;

    public String getGroupName() {
        return groupName;
    }

    @SerializedName(value = "group_name")
    private String groupName;
}
