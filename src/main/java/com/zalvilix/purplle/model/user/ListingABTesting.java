package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import ne.ApiField;

/**
 * ListingABTesting is a single listing experiment entry. Key, value and types may each be null, so
 * check each one before comparing.
 */
public class ListingABTesting {

    @ApiField("key")
    @Nullable
    private String key;


    @ApiField("value")
    @Nullable
    private String value;


    @ApiField("types")
    @Nullable
    private String types;


    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Nullable
    public String getTypes() {
        return types;
    }
}
