/*
 * Gson-mapped list of sort options from sort_array, plus the index of the chosen one.
 */
package com.zalvilix.purplle.model.filter;

import com.zalvilix.purpllebase.model.common.Option;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SortItem {

    @SerializedName("sort_array")
    private ArrayList<Option> sortArray;

    private int sortedIndex;

    /**
     * Starts with an empty list, so getSortArray is non-null until setSortArray or a JSON value
     * replaces it; sortedIndex starts at 0.
     */
    public SortItem() {
        sortArray = new ArrayList<Option>();
    }

    public ArrayList<Option> getSortArray() {
        return sortArray;
    }

    public int getSortedIndex() {
        return sortedIndex;
    }

    public void setSortArray(ArrayList<Option> sortArray) {
        this.sortArray = sortArray;
    }

    public void setSortedIndex(int sortedIndex) {
        this.sortedIndex = sortedIndex;
    }
}
