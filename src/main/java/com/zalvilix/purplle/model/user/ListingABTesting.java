/*
 * Holds one entry of the listing_ab_testing list in ScreenABTesting: a key, a value and a types
 * string, each nullable and bound by Gson from the same-named JSON keys, with no setters.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ListingABTesting {

    @SerializedName("key")
    @Nullable
    private String key;


    @SerializedName("value")
    @Nullable
    private String value;


    @SerializedName("types")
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
