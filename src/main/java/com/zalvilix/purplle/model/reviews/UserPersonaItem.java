/*
 * A group name paired with its value, read by Gson from the group_name and ev_values keys.
 */
package com.zalvilix.purplle.model.reviews;

import com.google.gson.annotations.SerializedName;

public class UserPersonaItem {

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("ev_values")
    private String value;

    public String getGroupName() {
        return groupName;
    }

    public String getValue() {
        return value;
    }
}
