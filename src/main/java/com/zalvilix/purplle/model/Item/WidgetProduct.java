package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.common.Items;

import java.util.ArrayList;

import ne.b_2;

public class WidgetProduct {
    /**
     * Package-private and never initialised, so getItems may return null.
     */
    @b_2("items")
    ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }
}
