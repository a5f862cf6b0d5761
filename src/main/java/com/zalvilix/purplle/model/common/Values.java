package com.zalvilix.purplle.model.common;

import ne.ApiKey;

/**
 * Holds just the name read from the "entity_name" key.
 */
public class Values {
    @ApiKey("entity_name")
    private String entityName;

    public String getEntityName() {
        return entityName;
    }
}
