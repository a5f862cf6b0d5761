package com.zalvilix.purplle.model;

import app.callbacks.ItemTyped;

/**
 * A section title row in the variant sheet's list. getItemType is 1, which ItemGroupAdapter shows
 * as a header.
 */
public class Header implements ItemTyped {

    private final String name;

    public Header(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return name;
    }
}
