/*
 * A single highlight entry with a group name, an entity name and an image URL, bound by Gson from
 * snake_case keys and exposed read-only.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.SerializedName;

public class Highlights {
    @SerializedName("group_name")
    private String groupName;

    @SerializedName("entity_name")
    private String entityName;

    @SerializedName("image_url")
    private String imageUrl;

    public String getGroupName() {
        return groupName;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
