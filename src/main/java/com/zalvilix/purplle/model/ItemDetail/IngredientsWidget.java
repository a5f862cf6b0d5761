package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

/**
 * One entry of the ingredients popup: a simple_string entry carries its text in value, an
 * iterate_image entry its ingredient groups in values.
 */
public class IngredientsWidget<T> {
    String key;
    String type;
    T value;
    List<IngredientTypes> values;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public List<IngredientTypes> getValues() {
        return values;
    }
}
