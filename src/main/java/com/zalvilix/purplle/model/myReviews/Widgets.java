/*
 * Pairs one widget's Properties with its list of Items; Gson fills both by field name, and
 * setItems lets callers replace the list.
 */
package com.zalvilix.purplle.model.myReviews;

import java.util.ArrayList;

public class Widgets {
    private Properties properties;
    private ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }
}
