/*
 * One row of a filter list, flagged as a header or not, carrying display strings, a checked state,
 * price-range bounds and a product count. Equality and hashing use only value, compared without
 * letter case, so HashSet, HashMap and List.indexOf treat items by value alone. The hash reuses
 * FilterParentItem.caseInsensitiveHash so that two items equal under equalsIgnoreCase land in the
 * same bucket.
 */
package com.zalvilix.purplle.model.filter;

import com.google.gson.annotations.SerializedName;

public class FilterChildItem {
    /**
     * These seven Strings carry no SerializedName and are filled through their setters.
     */
    private String parent,displayValue,childName,showCount,value,headerText,displayTYpe;
    private boolean isHeader,isChecked;
    /**
     * min, max, selected_min and selected_max all arrive as ints; an absent key leaves a field at
     * 0.
     */
    @SerializedName("min")
    private int minPrice;
    @SerializedName("max")
    private int maxPrice;
    @SerializedName("selected_min")
    private int selectedMininum;
    @SerializedName("selected_max")
    private int selectedMaximum;
    @SerializedName("count")
    private int count;
    @SerializedName("isCountHide")
    private int isCountHide;
    /**
     * Plain int with no JSON key, set through setType and 0 until then.
     */
    private int type;

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getParent() {
        return parent;
    }

    public String getShowCount() {
        return showCount;
    }

    public String getChildName() {
        return childName;
    }

    public String getValue() {
        return value;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * Setter names differ from the boolean fields: setHeader sets isHeader, and setIsChecked sets
     * isChecked.
     */
    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getDisplayTYpe() {
        return displayTYpe;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setDisplayTYpe(String displayTYpe) {
        this.displayTYpe = displayTYpe;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedMininum() {
        return selectedMininum;
    }

    public void setSelectedMininum(int selectedMininum) {
        this.selectedMininum = selectedMininum;
    }

    public int getCount() {
        return count;
    }

    public int getSelectedMaximum() {
        return selectedMaximum;
    }

    public void setSelectedMaximum(int selectedMaximum) {
        this.selectedMaximum = selectedMaximum;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getIsCountHide() {
        return isCountHide;
    }

    public void setIsCountHide(int isCountHide) {
        this.isCountHide = isCountHide;
    }


    /**
     * The hash depends only on value. For example, with value null the result is 17 * 7 + 0 = 119.
     * Otherwise it is 119 plus a hash of value that ignores letter case, and that sum can wrap around in int.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (this.value != null ? FilterParentItem.caseInsensitiveHash(this.value) : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a FilterChildItem, including null, falls through to false.
        boolean result = false;
        if (obj instanceof FilterChildItem) {
            FilterChildItem ref = (FilterChildItem) obj;
            // Compares only value: null matches only null, and otherwise equalsIgnoreCase decides,
            // so "Red" and "RED" are equal even under different parents, and a HashSet keeps just
            // one of them.
            result = ref.value == null ? this.value == null : ref.value.equalsIgnoreCase(this.value);
        }
        return result;
    }
}
