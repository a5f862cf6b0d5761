/*
 * Gson fills catId and catName from the same-named JSON keys, and catId stays 0 when the key is
 * absent.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import com.google.gson.annotations.SerializedName;

/** A listed product's category. */
public class Category {
    @SerializedName("catId")
    private int catId;

    @SerializedName("catName")
    private String catName;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
