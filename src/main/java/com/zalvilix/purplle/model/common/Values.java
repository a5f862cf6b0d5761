/*
 * Gson model exposing one string from the "entity_name" key; it stays null when that key is
 * absent.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.annotations.SerializedName;

public class Values {
    @SerializedName("entity_name")
    private String entityName;

    public String getEntityName() {
        return entityName;
    }
}
