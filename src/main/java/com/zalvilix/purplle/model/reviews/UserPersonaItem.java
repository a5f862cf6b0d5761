package com.zalvilix.purplle.model.reviews;

import ne.b_2;

public class UserPersonaItem {

    /**
     * Keyed as "group_name" through b_2.
     */
    @b_2("group_name")
    private String groupName;

    /**
     * Keyed as "ev_values" through b_2, not "value".
     */
    @b_2("ev_values")
    private String value;

    public String getGroupName() {
        return groupName;
    }

    public String getValue() {
        return value;
    }
}
