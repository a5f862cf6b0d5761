/*
 * Gson target for one key_name and key_val string pair, both read-only and null when their key is
 * absent.
 */
package com.zalvilix.purplle.model.Item;

import com.google.gson.annotations.SerializedName;

public class ProductGroup {

    @SerializedName("key_name")
    private String keyName;

    @SerializedName("key_val")
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
