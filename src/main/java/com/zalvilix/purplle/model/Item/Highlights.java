package com.zalvilix.purplle.model.Item;

import ne.b_2;

/**
 * One highlight: an entity name paired with an image URL.
 */
public class Highlights {

    @b_2("image_url")
    private String imageUrl;

    @b_2("entity_name")
    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
