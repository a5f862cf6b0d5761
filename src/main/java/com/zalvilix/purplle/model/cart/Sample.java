/*
 * Holds a group of samples: a count kept as a string, an Integer added count that may be null, a
 * list of SampleItem and a title. Only count has a setter; nothing in the class changes the other
 * fields.
 */
package com.zalvilix.purplle.model.cart;

import java.util.ArrayList;

public class Sample {

    private String count;
    private Integer addedSamples;
    private ArrayList<SampleItem> items;
    private String title;

    public Integer getAddedSamples() {
        return addedSamples;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<SampleItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
