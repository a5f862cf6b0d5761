/*
 * Mutable holder for one titled, keyed entry that carries a view type plus two lists: structured
 * ProductInfoValue items and plain strings. The setters store the given lists by reference, so
 * later changes the caller makes to a list show through the getters.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.ArrayList;

public class ChildData {
    private String title;

    private String key;

    /**
     * Never given a starting value, so it reads 0 until setViewType is called.
     */
    private int viewType;

    private  ArrayList<ProductInfoValue> value;

    private ArrayList<String> stringArrayList;


    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public int getViewType() {
        return viewType;
    }

    public ArrayList<ProductInfoValue> getValue() {
        return value;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setValue(ArrayList<ProductInfoValue> value) {
        this.value = value;
    }

    public void setStringArrayList(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
    }
}
