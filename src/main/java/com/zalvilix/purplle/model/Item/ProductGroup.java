package com.zalvilix.purplle.model.Item;

import ne.b_2;

/**
 * A single key name and key value pair, both held as strings.
 */
public class ProductGroup {

    @b_2("key_name")
    private String keyName;

    @b_2("key_val")
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
