package com.zalvilix.purplle.model.ItemDetail;

/**
 * One ingredient group of an iterate_image entry: its title and its list of icon entries
 * (read as ProductInfoValue).
 */
public class IngredientTypes {
    String key;
    Object value;

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
