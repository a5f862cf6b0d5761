package com.zalvilix.purplle.model.ItemDetail;

/**
 * One entry of the product-details popup: type says how value is shown (simple_string,
 * iterate_text, bullet_string).
 */
public class ProductDetailWidget<T> {
    String key;
    String type;
    T value;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public T getValue() {
        return value;
    }
}
