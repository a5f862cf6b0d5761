/*
 * Title and list of Values behind getters; getValues returns the stored list itself, not a copy.
 */
package com.zalvilix.purplle.model.common;

import java.util.ArrayList;

public class Entities {

    private String title;
    private ArrayList<Values> values;

    public String getTitle() {
        return title;
    }

    public ArrayList<Values> getValues() {
        return values;
    }
}
