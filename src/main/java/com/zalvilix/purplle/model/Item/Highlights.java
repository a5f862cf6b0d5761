/*
 * Gson target for a single highlight entry carrying an image URL and an entity name, both plain
 * strings left null when absent.
 */
package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

public class Highlights {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("entity_name")
    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
