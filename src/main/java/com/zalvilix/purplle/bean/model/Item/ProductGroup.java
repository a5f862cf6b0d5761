/*
 * One key and value pair in a product group, read by Gson from key_name and key_val and exposed
 * read-only.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.SerializedName;

public class ProductGroup {

    @SerializedName("key_val")
    private String keyValue;

    @SerializedName("key_name")
    private String keyName;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
